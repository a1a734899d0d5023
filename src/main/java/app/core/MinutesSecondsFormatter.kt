/*
 * A function object that formats a Long as minutes and seconds through DateFormatUtils; the
 * companion holds one shared instance.
 */
package app.core

class MinutesSecondsFormatter : (Long) -> String {

    companion object {
        val instance: MinutesSecondsFormatter = MinutesSecondsFormatter()
    }

    override fun invoke(p1: Long): String {
        return DateFormatUtils.formatMinutesAndSeconds(p1)
    }

}
