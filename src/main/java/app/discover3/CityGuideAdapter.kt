/*
 * Lists city guide cards that show a name and picture and report taps through onCityClick. Both
 * cities and onCityClick are lateinit, so the adapter must not be queried or bound before they are
 * assigned. Card width is worked out once, on the first bind, and kept in a companion field that
 * every instance shares.
 */
package app.discover3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemViewUtils
import app.core.ScreenInfo
import bindings.StoreLoginBindingContent
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.CityGuide

class CityGuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var cities: List<CityGuide>
    lateinit var onCityClick: (CityGuide) -> Unit

    companion object {
        private var cardWidth: Int = -1
    }

    override fun getItemCount(): Int = cities.size


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.city_guide_view_item, parent, false)
        return CityGuideViewHolder(this, StoreLoginBindingContent.bind(view))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as CityGuideViewHolder

        val city: CityGuide = cities[position]
        viewHolder.binding.cityName.text = city.city

        ItemViewUtils.loadImage(city.pictureUrl, viewHolder.binding.cityImage)

        city.let { city ->
            viewHolder.binding.card.setOnClickListener {
                viewHolder.adapter.onCityClick.invoke(city)
            }
        }

        val context = viewHolder.itemView.context
        val itemView = viewHolder.itemView
        // -1 marks the width as not yet computed. Example: a 1080 px wide screen gives 810 px,
        // which is kept only if it is at most 250 dp and the device is not a tablet; otherwise 250
        // dp is used.
        if (cardWidth == -1) {
            val maxWidth = ItemViewUtils.dpToPx(250)
            val calculatedWidth = (ScreenInfo.size().width() * .75).toInt()
            cardWidth =
                if (calculatedWidth <= maxWidth && !ItemViewUtils.isTablet(context)) calculatedWidth else maxWidth
        }

        val layoutParams = itemView.layoutParams
        layoutParams?.width = cardWidth
        itemView.layoutParams = layoutParams
    }


}
