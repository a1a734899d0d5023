package discovercards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** A discover card showing a bucket; its click opens the bucket's own screen. */
class BucketHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var bucket: DiscoverBucket
}
