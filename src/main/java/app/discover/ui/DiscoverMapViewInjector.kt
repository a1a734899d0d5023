/*
 * An empty interface: it carries no members for implementers to provide.
 */
package app.discover.ui

interface DiscoverMapViewInjector
