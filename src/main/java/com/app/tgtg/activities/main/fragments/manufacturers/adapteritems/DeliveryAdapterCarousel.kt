/*
 * Builds one horizontal carousel row of the manufacturer menu. setupItemCarousel reads the items
 * from wrapper.apiItem and gives the row's RecyclerView a horizontal layout. It then installs an
 * adapter that binds each item through MnuItemViewHolder with itemChangedCallback. The category
 * side shares state with this class: onCategoryClick is pushed into categoryAdapter, and the
 * top-level function's lambda selects a card on that same adapter. CarouselListener writes
 * firstVisible whenever the row stops scrolling.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.adapteritems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.item.holder.CategoryCarouselAdapter
import app.item.holder.ItemChangeCallback
import app.item.holder.MenuItemWrapper
import app.item.holder.MnuItemViewHolder
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.CategoryCard
import com.app.tgtg.model.remote.item.response.HighlightedItemCardsCarouselMnuV2
import com.app.tgtg.model.remote.item.response.ItemCarouselMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import databinding.ItemMenuBinding
import databinding.ItemMenuCarouselItemsBinding

/**
 * A carousel row of the manufacturer menu: category cards, or the items of an item carousel in
 * item rows (a highlighted carousel's with their old prices hidden). [firstVisible] is where the
 * carousel was last left (CarouselListener).
 */
class DeliveryAdapterCarousel(
    val wrapper: MenuItemWrapper,
    val binding: ItemMenuCarouselItemsBinding,
    val position: Int,
    val itemChangedCallback: ItemChangeCallback
) {
    /**
     * The carousel keeps this single layout manager, and setupItemCarousel casts it back to
     * LinearLayoutManager.
     */
    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(binding.root.context)
    var categoryAdapter: CategoryCarouselAdapter? = null
    /**
     * The setter copies the listener onto categoryAdapter only if an adapter exists at that
     * moment.
     */
    var onCategoryClick: ((CategoryCard) -> Unit)? = null
        set(value) {
            field = value
            categoryAdapter?.onCategoryClick = value
        }
    /**
     * Starts at 0 and is updated only from CarouselListener when scrolling goes idle.
     */
    var firstVisible = 0

    /**
     * The highlighted flag becomes the adapter's hideOldPrice.
     */
    fun setupItemCarousel(highlighted: Boolean) {
        val element = wrapper.apiItem
        // Any other kind of apiItem gives an empty list, so the row shows no items.
        val items = when (element) {
            is ItemCarouselMnuV2 -> element.items
            is HighlightedItemCardsCarouselMnuV2 -> element.items
            else -> emptyList()
        }
        (layoutManager as LinearLayoutManager).orientation = RecyclerView.HORIZONTAL
        binding.itemsRV.layoutManager = layoutManager
        binding.itemsRV.adapter = ItemsAdapter(items, highlighted)
    }

    /**
     * This class is inner so that it can reach itemChangedCallback.
     */
    private inner class ItemsAdapter(val items: List<BaseItemMnuV2>, val hideOldPrice: Boolean) :
        RecyclerView.Adapter<MnuItemViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MnuItemViewHolder =
            MnuItemViewHolder(ItemMenuBinding.bind(LayoutInflater.from(parent.context).inflate(com.app.tgtg.R.layout.item_menu, parent, false)),
                itemChangedCallback, hideOldPrice)

        override fun onBindViewHolder(holder: MnuItemViewHolder, position: Int) {
            // Each raw item is wrapped in ItemMnuV2 and then MenuItemWrapper, the form that
            // MnuItemViewHolder.bind takes.
            holder.bind(MenuItemWrapper(ItemMnuV2(items[position])))
        }
    }
}

/** A category card's tap in the carousel: the card is selected. */
fun `DeliveryAdapterCarousel$setupCategoryCarousel$1$1$2`(carousel: DeliveryAdapterCarousel): (CategoryCard) -> Unit =
    { card -> carousel.categoryAdapter?.select(card) }
