/*
 * An interface with no members, so implementers gain no methods from it.
 */
package app.debug

interface DebugMenuActivityInjector
