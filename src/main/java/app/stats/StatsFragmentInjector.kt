/*
 * Declares an empty interface, with no members to implement.
 */
package app.stats

interface StatsFragmentInjector
