package discovercards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.CityGuide

/** A city guide's cell; a tap hands its city guide to [onCityGuideClicked]. */
class CityGuideHolder(view: View, val onCityGuideClicked: (CityGuide) -> Unit) : RecyclerView.ViewHolder(view)
