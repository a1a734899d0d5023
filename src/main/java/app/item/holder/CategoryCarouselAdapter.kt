/*
 * Shows each carousel entry as a padded TextView holding the card's title. The selection is an
 * index into entries kept in selected; select finds that index by identity and rebinds every row,
 * so only that row is shown at full opacity.
 */
package app.item.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.CategoryCard

/**
 * The category cards of a menu carousel, each by its title; a tapped card is selected (shown
 * raised) and handed to [onCategoryClick].
 */
class CategoryCarouselAdapter(
    val itemChangedCallback: ItemChangeCallback,
    val entries: List<CarouselEntry>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onCategoryClick: ((CategoryCard) -> Unit)? = null
    var selected = -1

    fun select(card: CategoryCard) {
        // The match is by identity (===), so an equal copy isn't found; a miss gives -1, which no
        // row has, so no row is highlighted.
        selected = entries.indexOfFirst { it.card === card }
        // Rebinds every row, because both the old and the new selected rows change opacity.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = entries[position].card
        val view = holder.itemView as TextView
        view.text = card.title
        view.alpha = if (position == selected) 1f else 0.6f
        // A tap only reports the card; the highlight moves only when select is called.
        view.setOnClickListener { onCategoryClick?.invoke(card) }
    }
}
