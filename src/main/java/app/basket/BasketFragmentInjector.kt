/*
 * An empty interface that declares no members.
 */
package app.basket

interface BasketFragmentInjector
