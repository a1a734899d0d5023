/*
 * Declares an empty interface; implementers gain only the type itself.
 */
package app.pickup

interface PickupActivityInjector
