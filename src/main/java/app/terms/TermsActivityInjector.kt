/*
 * Declares an empty interface, with no members to implement.
 */
package app.terms

interface TermsActivityInjector
