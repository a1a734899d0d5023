/*
 * An empty interface that declares no members, so implementing it requires nothing.
 */
package app.discover.adapter

interface DiscoverActivityInjector
