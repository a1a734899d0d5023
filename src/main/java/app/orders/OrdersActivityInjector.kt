/*
 * Declares a member-less interface; implementing it adds no methods or state.
 */
package app.orders

interface OrdersActivityInjector
