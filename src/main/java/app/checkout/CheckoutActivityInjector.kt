/*
 * An empty interface that declares no members.
 */
package app.checkout

interface CheckoutActivityInjector
