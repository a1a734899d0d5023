package discovercards

import android.content.Context
import android.widget.FrameLayout
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** A discover card showing a bucket; its click opens the bucket's own screen. */
class BucketHolder(context: Context) : FrameLayout(context) {
    lateinit var bucket: DiscoverBucket
}
