/*
 * An empty interface that declares no members.
 */
package app.bundles

interface BundlesFragmentInjector
