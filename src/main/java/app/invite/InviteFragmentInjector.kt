/*
 * Declares an interface with no members; implementing it adds nothing.
 */
package app.invite

interface InviteFragmentInjector
