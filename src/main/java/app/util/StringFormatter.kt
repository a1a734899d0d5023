package app.util

object StringFormatter {

    /**
     * Joins the prefix and the value; a null value is written as "null".
     */
    @JvmStatic
    fun format(prefix: String, value: String?): String {
        return prefix + value
    }

}
