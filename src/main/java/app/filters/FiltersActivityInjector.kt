/*
 * An empty interface: implementing it adds no members to a type.
 */
package app.filters

interface FiltersActivityInjector
