/*
 * Carousel row holder with its binding and change callback, plus a nested RecyclerView and saved
 * layout Parcelable, both starting null.
 */
package app.item.holder

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemMenuCarouselItemsBinding as CarouselBinding

class CarouselViewHolder(
    val binding: CarouselBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseItemViewHolder(binding.root) {
    var mRecyclerView: RecyclerView? = null
    var mSavedRecyclerLayoutState: Parcelable? = null
}
