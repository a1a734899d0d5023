package discovercards

import android.content.Context
import android.widget.FrameLayout

/** The discover card that leads to the manufacturers' tab. */
class ManufacturerCardView(context: Context) : FrameLayout(context)
