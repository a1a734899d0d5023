/*
 * An empty class that holds no state; DeepLinkViewModel takes one as a dependency.
 */
package data

class ItemStore
