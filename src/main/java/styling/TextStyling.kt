package styling

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Gives the text the font, size and colour of the text appearance style. */
fun TextView.setBasicFontStyle(styleRes: Int) {
    TextViewCompat.setTextAppearance(this, styleRes)
}
