/*
 * Holds a city card's binding, rooted at rootCard, and the adapter that owns it.
 */
package app.discover3

import androidx.recyclerview.widget.RecyclerView
import bindings.StoreLoginBindingContent

class CityGuideViewHolder(
    val adapter: CityGuideAdapter,
    val binding: StoreLoginBindingContent,
) : RecyclerView.ViewHolder(binding.rootCard)
