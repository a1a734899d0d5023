/*
 * An empty interface; an implementing type has nothing to provide.
 */
package app.filters

interface FiltersFragmentInjector
