/*
 * An empty class with no constructor parameters, properties or methods.
 */
package data

class CoroutineHelper
