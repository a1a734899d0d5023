/*
 * Declares an empty interface, with no members to implement.
 */
package app.store

interface StoreActivityInjector
