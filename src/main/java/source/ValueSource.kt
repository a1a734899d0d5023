/*
 * A singleton whose getInt, marked @JvmStatic so Java can call it on the class, returns 0.
 */
package source

object ValueSource {

    @JvmStatic
    fun getInt(): Int = 0
}
