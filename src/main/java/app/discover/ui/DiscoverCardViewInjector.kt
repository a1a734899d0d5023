/*
 * An empty interface: implementing it asks for no methods at all.
 */
package app.discover.ui

interface DiscoverCardViewInjector
