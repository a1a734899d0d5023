package colors

import android.content.Context
import androidx.core.content.ContextCompat

object ColorResolver {

    /** The colour of the colour resource [colorRes]. */
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
