/*
 * Declares ConsentActivityInjector, an interface with no members, so implementing it requires no
 * methods.
 */
package app.consent

interface ConsentActivityInjector
