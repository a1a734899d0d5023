package text

/** The build tools' shared end of a generated toString (MarkerHapticWave's): the last value and the closing text. */
object ComposableDecorators {

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, end: String): String =
        builder.append(value).append(end).toString()
}
