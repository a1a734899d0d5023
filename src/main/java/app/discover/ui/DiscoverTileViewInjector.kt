/*
 * Declares no members, so a class implements it without adding methods.
 */
package app.discover.ui

interface DiscoverTileViewInjector
