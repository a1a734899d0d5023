package components

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import bindings.RatingItemBinding
import com.app.tgtg.R

/**
 * One row of the item's ratings: an icon, what users liked (or that there are no ratings yet)
 * and an optional line under it. rating is the row's place in the reasons the server sent.
 */
class RatingItemView(
    context: Context,
    icon: Int,
    title: String,
    description: String? = null,
    val rating: Int
) : LinearLayout(context) {

    val binding: RatingItemBinding =
        RatingItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.rating_item_view, this, false).also { addView(it) })

    init {
        binding.icon.setImageResource(icon)
        binding.title.text = title
        binding.description.text = description
        binding.description.isVisible = description != null
    }
}
