/*
 * Declares an interface with no members; implementing it adds nothing.
 */
package app.entrypoint

interface ReceiverEntryPoint
