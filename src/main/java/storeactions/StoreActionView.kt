package storeactions

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The store screen's "find the store" action; a tap opens the store's place in a map app. */
class StoreActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
