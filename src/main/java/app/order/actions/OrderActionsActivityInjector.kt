/*
 * Declares an empty interface with no members, so any type can implement it.
 */
package app.order.actions

interface OrderActionsActivityInjector
