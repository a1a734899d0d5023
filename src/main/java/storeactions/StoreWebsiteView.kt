package storeactions

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The store screen's website action; a tap opens the store's website. */
class StoreWebsiteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
