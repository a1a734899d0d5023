/*
 * An empty interface: implementing it asks for no members at all.
 */
package app.discover2

interface DiscoverFragmentInjector
