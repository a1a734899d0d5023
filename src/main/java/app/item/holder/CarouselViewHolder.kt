package app.item.holder

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarouselBinding

class CarouselViewHolder(
    val binding: CarouselBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseItemViewHolder(binding.root) {
    /**
     * Both are null until assigned from outside this class.
     */
    var recyclerView: RecyclerView? = null
    var recyclerViewState: Parcelable? = null
}
