/*
 * Shows a vertical menu list whose rows are built from API elements held in MenuItemWrapper
 * entries, each row drawn by a view holder chosen from the element's type. getItemViewType turns
 * an element type into an integer code. onCreateViewHolder inflates the matching layout and holder
 * for that code, and onBindViewHolder fills it, so the two methods must map each code to the same
 * holder class. Carousel rows keep their scroll state across recycling: onViewRecycled saves the
 * layout manager state into the holder, and the next bind of that holder restores it. NPS rows
 * read the adapter's npsRatings, npsRating and npsFeedbackHandler fields, so those must be set
 * before such a row binds.
 */
package app.item.holder

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.core.ItemViewUtils
import app.ui.callbacks.LambdaDispatcher
import pricing.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.adapteritems.CarouselListener
import com.app.tgtg.activities.main.fragments.manufacturers.adapteritems.DeliveryAdapterCarousel
import com.app.tgtg.activities.main.fragments.manufacturers.adapteritems.`DeliveryAdapterCarousel$setupCategoryCarousel$1$1$2`
import com.app.tgtg.activities.main.fragments.manufacturers.adapteritems.DuoItemsBinder
import com.app.tgtg.activities.main.fragments.manufacturers.adapteritems.HighlightedItemBinder
import com.app.tgtg.activities.main.fragments.manufacturers.adapteritems.HighlightedItemNoCtaBinder
import com.app.tgtg.customview.npsratingview.NpsRatingView
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.CategoryCard
import com.app.tgtg.model.remote.item.response.CategoryCarouselMnuV2
import com.app.tgtg.model.remote.item.response.DuoMnuV2
import com.app.tgtg.model.remote.item.response.ElementMnuV2
import com.app.tgtg.model.remote.item.response.HeaderMnuV2
import com.app.tgtg.model.remote.item.response.HighlightedItemCardsCarouselMnuV2
import com.app.tgtg.model.remote.item.response.HighlightedItemMnuV2
import com.app.tgtg.model.remote.item.response.InfoMnuV2
import com.app.tgtg.model.remote.item.response.ItemCarouselMnuV2
import com.app.tgtg.model.remote.item.response.TextMnuV2
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.response.Brand
import com.app.tgtg.model.remote.payment.Price
import databinding.ItemManufacturerStatisticsNpsBinding
import databinding.ItemManufacturerStoryCardBinding
import databinding.ItemMenuBinding
import databinding.ItemMenuCarouselItemsBinding
import databinding.ItemMenuTextBinding
import databinding.ItemMenuV2DuoBinding
import databinding.ItemMenuV2HighlightedBinding
import databinding.ItemMenuV2HighlightedNoCtaBinding
import databinding.ItemMnuHeaderBinding
import nps.NpsFeedbackHandler

/**
 * The item list may be null, in which case the adapter shows no rows. highlightEnabled is passed
 * to every MnuItemViewHolder. ctaMode selects the holder and layout for highlighted rows: only
 * "with_cta" and "without_cta" get dedicated layouts, and any other value, null included, falls
 * back to the plain item layout.
 */
class MenuAdapter(
    val itemChangedCallback: ItemChangeCallback,
    val items: ArrayList<MenuItemWrapper>?,
    val highlightEnabled: Boolean,
    val ctaMode: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. The code 0 is not declared here; it marks an unknown or missing element
     * type and produces a hidden row.
     */
    val viewTypeItem = 1
    val viewTypeHeader = 2
    val viewTypeText = 3
    val viewTypeNps = 4
    val viewTypeStory = 5
    val viewTypeDuo = 6
    val viewTypeSmallCarousel = 7
    val viewTypeItemCarousel = 8
    val viewTypeHighlighted = 9
    val viewTypeHighlightedCarousel = 10
    /**
     * Read only when a text holder is created, so changing it later affects only text holders
     * built after the change, not ones already bound. Any value above 0 selects the smaller
     * vertical padding.
     */
    var textVariant = 0
    /**
     * Must be non-null before any NPS row is bound, because the bind step dereferences it with !!.
     */
    var npsRatings: MutableList<Int>? = null
    var npsRating = 0
    var npsFeedbackHandler: NpsFeedbackHandler? = null

    /**
     * Appends one entry and notifies a one-row insertion at the old size. For example, with 4
     * entries the new one sits at index 4 and notifyItemRangeInserted(4, 1) is sent. Requires a
     * non-null list, because the !! throws on null.
     */
    fun addItem(item: MenuItemWrapper) {
        val items = this.items!!
        val size: Int = items.size
        items.add(item)
        notifyItemRangeInserted(size, 1)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Compares the element type's string form with each AdapterItemType constant's string form, so
     * any object whose toString matches is accepted. For example, a type reading as DUO_ITEMS_V2
     * yields 6. A null list, a null wrapper, a null element or an unmatched type all yield 0.
     */
    override fun getItemViewType(i: Int): Int {
        val elementType: Any? = items?.get(i)?.apiItem?.elementType
        return if (elementType != null) {
            if (elementType.toString() == AdapterItemType.ITEM.toString()) {
                viewTypeItem
            } else if (elementType.toString() == AdapterItemType.ELEMENT_HEADER.toString()) {
                viewTypeHeader
            } else if (elementType.toString() == AdapterItemType.PARCEL_TEXT.toString()) {
                viewTypeText
            } else if (elementType.toString() == AdapterItemType.NPS.toString()) {
                viewTypeNps
            } else if (elementType.toString() == AdapterItemType.MANUFACTURER_STORY_CARD.toString()) {
                viewTypeStory
            } else if (elementType.toString() == AdapterItemType.DUO_ITEMS_V2.toString()) {
                viewTypeDuo
            } else if (elementType.toString() == AdapterItemType.SMALL_CARDS_CAROUSEL.toString()) {
                viewTypeSmallCarousel
            } else if (elementType.toString() == AdapterItemType.ITEM_CARDS_CAROUSEL.toString()) {
                viewTypeItemCarousel
            } else if (elementType.toString() == AdapterItemType.HIGHLIGHTED_ITEM.toString()) {
                viewTypeHighlighted
            } else if (elementType.toString() == AdapterItemType.HIGHLIGHTED_ITEM_CARDS_CAROUSEL.toString()) {
                viewTypeHighlightedCarousel
            } else {
                0
            }
        } else 0
    }

    /**
     * Recomputes the view type for the position and casts the holder to the class
     * onCreateViewHolder built for that type. If the two methods disagree for a type, the cast
     * throws a ClassCastException. Elements of an unexpected class within a matching type are
     * skipped by the is checks and leave the holder as it was.
     */
    public override fun onBindViewHolder(baseItemViewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = baseItemViewHolder as BaseItemViewHolder

        // The type is read again from the list rather than from the holder, so it reflects the
        // current data for this position.
        val viewType = getItemViewType(i)
        when {
            viewType == viewTypeItem -> {
                (holder as MnuItemViewHolder).bind(items?.get(i))
            }
            viewType == viewTypeHeader -> {
                val headerHolder = holder as SimpleViewHolder
                val element: ElementMnuV2? = items?.get(i)?.apiItem
                // Each text field is shown only when present and hidden otherwise. This also
                // clears what a recycled holder showed for a previous header.
                if (element is HeaderMnuV2) {
                    val text = element.text
                    val binding = headerHolder.binding
                    if (text != null) {
                        binding.titleTv.visibility = View.VISIBLE
                        binding.titleTv.text = text
                    } else {
                        binding.titleTv.visibility = View.GONE
                    }
                    val subtext = element.subtext
                    if (subtext != null) {
                        binding.subTitleTv.visibility = View.VISIBLE
                        binding.subTitleTv.text = subtext
                    } else {
                        binding.subTitleTv.visibility = View.GONE
                    }
                }
            }
            viewType == viewTypeText -> {
                val textHolder = holder as PositionViewHolder
                val element: ElementMnuV2? = items?.get(i)?.apiItem
                if (element is TextMnuV2) {
                    val title = element.title
                    val binding = textHolder.binding
                    if (title != null) {
                        binding.itemTextTitleTv.visibility = View.VISIBLE
                        binding.itemTextTitleTv.text = title
                    } else {
                        binding.itemTextTitleTv.visibility = View.GONE
                    }
                    val text = element.text
                    if (text != null) {
                        binding.itemTextBodyTv.visibility = View.VISIBLE
                        binding.itemTextBodyTv.text = text
                    } else {
                        binding.itemTextBodyTv.visibility = View.GONE
                    }
                    // Text variants other than the default use a smaller vertical padding
                    if (textHolder.textVariant > 0) {
                        binding.textContainer.setPadding(
                            ItemViewUtils.dpToPx(26),
                            ItemViewUtils.dpToPx(48),
                            ItemViewUtils.dpToPx(26),
                            ItemViewUtils.dpToPx(48)
                        )
                    } else {
                        binding.textContainer.setPadding(
                            ItemViewUtils.dpToPx(26),
                            ItemViewUtils.dpToPx(96),
                            ItemViewUtils.dpToPx(26),
                            ItemViewUtils.dpToPx(96)
                        )
                    }
                }
            }
            // The rating view's data comes from the adapter's fields, not from the list entry, so
            // every NPS row shows the same ratings. The handler may be null and is passed wrapped
            // in a ForwardingItemListener.
            viewType == viewTypeNps -> {
                val ratings = npsRatings
                val rating = npsRating
                val handler = npsFeedbackHandler
                val ratingView: NpsRatingView = (holder as ListViewHolder).binding.npsRatingView
                ratingView.setup(ratings!!, rating, ForwardingItemListener(handler))
            }
            viewType == viewTypeStory -> {
                val storyHolder = holder as PriceViewHolder
                val element: ElementMnuV2? = items?.get(i)?.apiItem
                // Only InfoMnuV2 elements get the click listener on the about layout. The
                // dispatcher receives the holder itself and a fixed selector value.
                if (element is InfoMnuV2) {
                    val aboutLayout: ConstraintLayout = storyHolder.binding.aboutLayout
                    PriceFormatter.setOnSafeClickListener(aboutLayout, LambdaDispatcher(storyHolder, 19))
                }
            }
            viewType == viewTypeDuo -> {
                val duoHolder = holder as PlainViewHolder
                val element: ElementMnuV2? = items?.get(i)?.apiItem
                // Binds the left item into slot 0 and the right item into slot 1. Either side may
                // be null, and null values are passed straight to the binder.
                if (element is DuoMnuV2) {
                    val itemLeft: BaseItemMnuV2? = element.itemLeft
                    val itemRight: BaseItemMnuV2? = element.itemRight
                    val callback = duoHolder.itemChangedCallback
                    val duoBinder = DuoItemsBinder(itemLeft, itemRight, duoHolder.binding, callback)
                    duoBinder.bindItem(0, itemLeft)
                    duoBinder.bindItem(1, itemRight)
                    // Copies the binder's view map into the callback's views map, so the callback
                    // can later reach the duo views. The cast requires the callback to be an
                    // ItemChangeHandler at runtime.
                    if (callback != null) {
                        (callback as ItemChangeHandler).views.putAll(duoBinder.viewMap)
                    }
                }
            }
            // The three carousel types share one holder class and one layout, and differ only in
            // how the inner list is set up below.
            viewType == viewTypeSmallCarousel ||
                    viewType == viewTypeItemCarousel ||
                    viewType == viewTypeHighlightedCarousel -> {
                val carouselHolder = holder as CarouselViewHolder
                val wrapper = items?.get(i)
                val element: ElementMnuV2? = wrapper?.apiItem
                // Empty carousels are not bound at all
                if ((element !is CategoryCarouselMnuV2 || element.cards.isNotEmpty()) &&
                    (element !is ItemCarouselMnuV2 || element.items.isNotEmpty()) &&
                    (element !is HighlightedItemCardsCarouselMnuV2 || element.items.isNotEmpty())
                ) {
                    if (wrapper != null) {
                        val callback = carouselHolder.itemChangedCallback
                        val binding = carouselHolder.binding
                        // The carousel helper is built fresh on every bind, from the wrapper,
                        // binding, adapter position and the holder's callback.
                        val carousel = DeliveryAdapterCarousel(wrapper, binding, i, callback)
                        val apiItem = wrapper.apiItem
                        if (apiItem is CategoryCarouselMnuV2) {
                            val cards: List<CategoryCard> = apiItem.cards
                            // Each category card becomes a CarouselEntry with a null first
                            // argument and the fixed value 1. An empty list cannot reach here
                            // because of the check above.
                            val list = cards.map { CarouselEntry(null, it, 1) }
                            carousel.categoryAdapter = CategoryCarouselAdapter(carousel.itemChangedCallback, list)
                            binding.root.context
                            carousel.onCategoryClick = `DeliveryAdapterCarousel$setupCategoryCarousel$1$1$2`(carousel)
                            // The scroll listener is added on every bind of this holder, on the
                            // inner RecyclerView.
                            val listener = CarouselListener(carousel, 0)
                            val recyclerView: RecyclerView = binding.itemsRV
                            recyclerView.addOnScrollListener(listener)
                            (carousel.layoutManager as LinearLayoutManager).setOrientation(0)
                            recyclerView.layoutManager = carousel.layoutManager
                            recyclerView.adapter = carousel.categoryAdapter
                        } else if (apiItem is ItemCarouselMnuV2) {
                            // The boolean picks the highlighted variant: false for plain item
                            // carousels, true for highlighted item carousels.
                            carousel.setupItemCarousel(false)
                        } else if (apiItem is HighlightedItemCardsCarouselMnuV2) {
                            carousel.setupItemCarousel(true)
                        }
                        // Kept on the holder so onViewRecycled can reach the inner list's layout
                        // manager and save its state.
                        carouselHolder.mRecyclerView = binding.itemsRV
                    }
                    // The state comes from this holder's last recycle. It is applied after the
                    // adapter and layout manager are set, so the restored scroll position refers
                    // to the new content. The !! assumes mRecyclerView was set, which happens
                    // whenever a wrapper was present.
                    val savedState: Parcelable? = carouselHolder.mSavedRecyclerLayoutState
                    if (savedState != null) {
                        carouselHolder.mRecyclerView!!.layoutManager?.onRestoreInstanceState(savedState)
                    }
                }
            }
            viewType == viewTypeHighlighted -> {
                // Must branch on ctaMode exactly as onCreateViewHolder does, since each branch
                // casts to the holder class created for that mode.
                if (ctaMode == "with_cta") {
                    val highlightedHolder = holder as ActionViewHolder
                    val element: ElementMnuV2? = items?.get(i)?.apiItem
                    if (element is HighlightedItemMnuV2) {
                        val highlightedItem: HighlightedItemMnuV2? = element
                        val binding: ItemMenuV2HighlightedBinding = highlightedHolder.binding
                        // The binder is used here only as the target of the container's click
                        // listener; the fields below are filled directly.
                        val binder = HighlightedItemBinder(
                            highlightedItem,
                            binding,
                            highlightedHolder.itemChangedCallback
                        )
                        val container: View = binding.container
                        if (highlightedItem == null) {
                            container.visibility = View.GONE
                        } else {
                            val item: BaseItemMnuV2 = highlightedItem.item
                            val coverPicture: Picture? = item.coverPicture
                            val coverUrl: String? = coverPicture?.currentUrl
                            val coverImage: ImageView = binding.ivStoreCoverImage
                            // The image view is cleared before the new load starts, so a recycled
                            // holder does not keep showing the previous item's cover while a null
                            // or slow URL loads.
                            ItemViewUtils.clearImage(coverImage)
                            ItemViewUtils.loadImage(coverUrl, coverImage)
                            binding.tvItemName.text = item.itemName
                            val brand: Brand? = item.manufacturerItemProperties.brand
                            val brandLogoView: ImageView = binding.ivBrandLogo
                            // The logo starts hidden and becomes visible only when brand, logo and
                            // URL are all non-null. This keeps a recycled holder from showing a
                            // previous item's logo.
                            brandLogoView.visibility = View.GONE
                            if (brand != null) {
                                val brandLogo: Picture? = brand.brandLogo
                                if (brandLogo != null) {
                                    val currentUrl = brandLogo.currentUrl
                                    if (currentUrl != null) {
                                        brandLogoView.visibility = View.VISIBLE
                                        ItemViewUtils.loadImageWithPlaceholder(currentUrl, brandLogoView, 2131231019)
                                    }
                                }
                            } else {
                                brandLogoView.visibility = View.GONE
                            }
                            binding.tvPrice.text = PriceFormatter.format(item.itemPrice, 1)
                            val itemValue: Price? = item.itemValue
                            val originalPrice: TextView = binding.tvOriginalPrice
                            // The original value is shown only when it exists and is non-zero.
                            // Otherwise its text is cleared and the view hidden, so an item
                            // without a value shows only its price.
                            if (itemValue != null && itemValue.minorUnits != 0) {
                                originalPrice.text = PriceFormatter.format(itemValue, 1)
                                // Strike through the original value
                                originalPrice.paintFlags = originalPrice.paintFlags or 0x10
                                originalPrice.visibility = View.VISIBLE
                            } else {
                                originalPrice.text = ""
                                originalPrice.visibility = View.GONE
                            }
                            // Items that are out of stock are dimmed: availableStock 3 gives alpha
                            // 1.0, while 0 or a negative count gives 0.4. Only the cover and the
                            // original price are dimmed, not the current price or the name.
                            coverImage.alpha = if (item.availableStock > 0) 1.0f else 0.4f
                            originalPrice.alpha = if (item.availableStock > 0) 1.0f else 0.4f
                            // The click handler is built from the binder and a selector value, 14
                            // here and 12 in the no-CTA branch.
                            container.setOnClickListener(com.adyen.checkout.ui.core.a_2(binder, 14))
                        }
                    }
                } else if (ctaMode == "without_cta") {
                    // The no-CTA branch repeats the with-CTA steps on the no-CTA binding, using
                    // the no-CTA binder for the click handler.
                    val highlightedHolder = holder as CloseClickListener
                    val element: ElementMnuV2? = items?.get(i)?.apiItem
                    if (element is HighlightedItemMnuV2) {
                        val highlightedItem: HighlightedItemMnuV2? = element
                        val binding: ItemMenuV2HighlightedNoCtaBinding = highlightedHolder.binding
                        val binder = HighlightedItemNoCtaBinder(
                            highlightedItem,
                            binding,
                            highlightedHolder.itemChangedCallback
                        )
                        val container: View = binding.container
                        if (highlightedItem == null) {
                            container.visibility = View.GONE
                        } else {
                            val item: BaseItemMnuV2 = highlightedItem.item
                            val coverPicture: Picture? = item.coverPicture
                            val coverUrl: String? = coverPicture?.currentUrl
                            val coverImage: ImageView = binding.ivStoreCoverImage
                            ItemViewUtils.clearImage(coverImage)
                            ItemViewUtils.loadImage(coverUrl, coverImage)
                            binding.tvItemName.text = item.itemName
                            val brand: Brand? = item.manufacturerItemProperties.brand
                            val brandLogoView: ImageView = binding.ivBrandLogo
                            // As in the with-CTA branch, the logo is hidden first and shown only
                            // when a logo URL exists.
                            brandLogoView.visibility = View.GONE
                            if (brand != null) {
                                val brandLogo: Picture? = brand.brandLogo
                                if (brandLogo != null) {
                                    val currentUrl = brandLogo.currentUrl
                                    if (currentUrl != null) {
                                        brandLogoView.visibility = View.VISIBLE
                                        ItemViewUtils.loadImageWithPlaceholder(currentUrl, brandLogoView, 2131231019)
                                    }
                                }
                            } else {
                                brandLogoView.visibility = View.GONE
                            }
                            binding.tvPrice.text = PriceFormatter.format(item.itemPrice, 1)
                            val itemValue: Price? = item.itemValue
                            val originalPrice: TextView = binding.tvOriginalPrice
                            // The original price is shown only for a present, non-zero value;
                            // otherwise it is emptied and hidden.
                            if (itemValue != null && itemValue.minorUnits != 0) {
                                originalPrice.text = PriceFormatter.format(itemValue, 1)
                                // Strike through the original value
                                originalPrice.paintFlags = originalPrice.paintFlags or 0x10
                                originalPrice.visibility = View.VISIBLE
                            } else {
                                originalPrice.text = ""
                                originalPrice.visibility = View.GONE
                            }
                            // Out-of-stock items get alpha 0.4 on the cover and the original
                            // price, and in-stock items get 1.0.
                            coverImage.alpha = if (item.availableStock > 0) 1.0f else 0.4f
                            originalPrice.alpha = if (item.availableStock > 0) 1.0f else 0.4f
                            container.setOnClickListener(com.adyen.checkout.ui.core.a_2(binder, 12))
                        }
                    }
                } else {
                    (holder as MnuItemViewHolder).bind(items?.get(i))
                }
            }
            else -> {
                (holder as ProductViewHolder).binding.container.visibility = View.GONE
            }
        }
    }

    /**
     * Each branch inflates a layout with a null parent and attachToRoot false. The root's layout_
     * attributes are therefore not resolved against the RecyclerView, and RecyclerView supplies
     * default layout params when the view is added. The code i matches the values of
     * getItemViewType.
     */
    public override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when {
            i == viewTypeItem -> {
                val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_menu,
                    null,
                    false,
                    null
                ) as ItemMenuBinding
                // This holder, with the item_menu layout, is also used for highlighted rows when
                // ctaMode is neither known mode. For those rows the bind step calls the same bind
                // method.
                val holder =
                    MnuItemViewHolder(binding, this.itemChangedCallback, this.highlightEnabled)
                holder
            }
            i == viewTypeHeader -> {
                val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_mnu_header,
                    null,
                    false,
                    null
                ) as ItemMnuHeaderBinding
                val simpleViewHolder = SimpleViewHolder(binding)
                simpleViewHolder
            }
            i == viewTypeText -> {
                val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_menu_text,
                    null,
                    false,
                    null
                ) as ItemMenuTextBinding
                // The current textVariant is copied into the holder here; the bind step reads the
                // holder's copy, not the adapter field.
                PositionViewHolder(binding, textVariant)
            }
            i == viewTypeNps -> {
                val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_manufacturer_statistics_nps,
                    null,
                    false,
                    null
                ) as ItemManufacturerStatisticsNpsBinding
                ListViewHolder(binding)
            }

            i == viewTypeStory -> {
                val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_manufacturer_story_card,
                    null,
                    false,
                    null
                ) as ItemManufacturerStoryCardBinding
                PriceViewHolder(binding, itemChangedCallback)
            }
            i == viewTypeDuo -> {
                val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_menu_v2_duo,
                    null,
                    false,
                    null
                ) as ItemMenuV2DuoBinding
                PlainViewHolder(binding, itemChangedCallback)
            }
            // The small, item and highlighted carousel codes build the same holder on the same
            // layout, so a holder created for one can be reused for another.
            i == viewTypeSmallCarousel -> {
                val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_menu_carousel_items,
                    null,
                    false,
                    null
                ) as ItemMenuCarouselItemsBinding
                CarouselViewHolder(binding, itemChangedCallback)
            }
            i == viewTypeItemCarousel -> {
                val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_menu_carousel_items,
                    null,
                    false,
                    null
                ) as ItemMenuCarouselItemsBinding
                CarouselViewHolder(binding, itemChangedCallback)
            }
            i == viewTypeHighlightedCarousel -> {
                val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_menu_carousel_items,
                    null,
                    false,
                    null
                ) as ItemMenuCarouselItemsBinding
                CarouselViewHolder(binding, itemChangedCallback)
            }
            // ctaMode is fixed at construction, so every highlighted row in this adapter uses the
            // same layout.
            i == viewTypeHighlighted -> {
                if (ctaMode == "with_cta") {
                    val binding = DataBindingUtil.inflate(
                        LayoutInflater.from(viewGroup.context),
                        R.layout.item_menu_v2_highlighted,
                        null,
                        false,
                        null
                    ) as ItemMenuV2HighlightedBinding
                    ActionViewHolder(binding, itemChangedCallback)
                } else if (ctaMode == "without_cta") {
                    val binding = DataBindingUtil.inflate(
                        LayoutInflater.from(viewGroup.context),
                        R.layout.item_menu_v2_highlighted_no_cta,
                        null,
                        false,
                        null
                    ) as ItemMenuV2HighlightedNoCtaBinding
                    CloseClickListener(binding, itemChangedCallback)
                } else {
                    val binding = DataBindingUtil.inflate(
                        LayoutInflater.from(viewGroup.context),
                        R.layout.item_menu,
                        null,
                        false,
                        null
                    ) as ItemMenuBinding
                    val holder =
                        MnuItemViewHolder(binding, this.itemChangedCallback, this.highlightEnabled)
                    holder
                }
            }
            else -> {
                val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_menu,
                    null,
                    false,
                    null
                ) as ItemMenuBinding
                ProductViewHolder(binding, itemChangedCallback)
            }
        }
    }

    /**
     * Runs when RecyclerView recycles a holder. For carousel holders it saves the inner layout
     * manager's state into the holder. The state belongs to the holder, not to an adapter
     * position, and onBindViewHolder restores whatever state the holder carries.
     */
    override fun onViewRecycled(baseItemViewHolder: RecyclerView.ViewHolder) {
        val holder = baseItemViewHolder as BaseItemViewHolder
        super.onViewRecycled(holder)
        if (holder is CarouselViewHolder) {
            val carouselViewHolder: CarouselViewHolder = holder

            var parcelable:Parcelable? =null
            val layoutManager =carouselViewHolder.mRecyclerView?.layoutManager
            // Yields null when the holder was never bound with a wrapper or has no layout manager,
            // in which case the saved state is cleared and the next bind restores nothing.
            parcelable = layoutManager?.onSaveInstanceState()

            carouselViewHolder.mSavedRecyclerLayoutState=(parcelable)

        }
    }
}
