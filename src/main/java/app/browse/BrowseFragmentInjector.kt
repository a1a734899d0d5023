/*
 * An empty interface that declares no members.
 */
package app.browse

interface BrowseFragmentInjector
