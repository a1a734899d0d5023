/*
 * Wraps any map as a value-compared tag set, and EMPTY shares one instance with no entries.
 */
package imageloader

data class Tags(val tags: Map<*, *>) {

    companion object {
        val EMPTY = Tags(emptyMap<Any?, Any?>())
    }
}
