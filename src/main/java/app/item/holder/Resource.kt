/*
 * Declares a class with no members and a covariant type parameter, so Resource<Sub> can be used as
 * Resource<Super>.
 */
package app.item.holder

class Resource<out T>
