/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package app.discover.ui

interface DiscoverHeaderViewInjector
