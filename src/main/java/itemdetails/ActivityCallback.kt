package itemdetails

import android.content.Intent
import android.view.View
import app.item.holder.FaqItemLambda
import app.item.holder.PostCollapseScrollListener
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import databinding.ItemViewHolder
import pricing.PriceFormatter

/**
 * The manufacturer item page's callbacks, by kind: 0 back, 1 share (taps); 2 the loaded item,
 * 3 whether it is loading, 4 a failed load, true when a cached item can be shown (observers).
 */
class ActivityCallback(
    private val activity: ManufacturerItemDetailsActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val binding = activity.binding
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                val item = activity.viewModel.item.value ?: return
                val share = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "${item.information.name} - ${item.store.storeName}")
                activity.startActivity(Intent.createChooser(share, null))
            }
            2 -> {
                val item = value as ManufacturerItem? ?: return
                binding.errorText.visibility = View.GONE
                binding.itemNameTopTvMnu.text = item.information.name
                binding.itemName.text = item.information.name
                binding.brandName.text = item.store.storeName
                binding.itemPrice.text = PriceFormatter.format(item.information.displayPrice, activity.viewModel.currentSelection())
                binding.itemDescription.text = item.information.description
                binding.actionButton.isEnabled = item.itemsAvailable > 0
                showFaq(item)
            }
            3 -> binding.loadingView.visibility = if (value == true) View.VISIBLE else View.GONE
            else -> {
                // A failed load shows the item as last loaded, or says that there is none.
                val cached = activity.viewModel.cachedItem() as? ManufacturerItem
                if (value == true && cached != null) {
                    ActivityCallback(activity, 2).invoke(cached)
                } else {
                    binding.errorText.visibility = View.VISIBLE
                }
            }
        }
    }

    /** One row per FAQ entry, each shown collapsed; which of them the user sees is tracked while they scroll. */
    private fun showFaq(item: ManufacturerItem) {
        val binding = activity.binding
        val faqList = item.information.manufacturerInformation?.faqList.orEmpty()
        binding.faqContainer.removeAllViews()
        activity.faqBindings.clear()
        faqList.forEachIndexed { index, faq ->
            val row = ItemViewHolder.inflate(activity.layoutInflater, binding.faqContainer, true)
            row.titleView.text = faq.question
            // A tap unfolds the row (its answer and link) or folds it again.
            row.root.setOnClickListener(FaqItemLambda(index, 0, faq, activity))
            activity.faqBindings.add(row)
            activity.collapseFaq(index)
        }
        binding.faqTitle.visibility = if (faqList.isEmpty()) View.GONE else View.VISIBLE
        activity.postCollapseListener?.let { binding.motionLayoutMnu.viewTreeObserver.removeOnScrollChangedListener(it) }
        if (!activity.lastFaqReached && faqList.isNotEmpty()) {
            val listener = PostCollapseScrollListener(activity, item)
            activity.postCollapseListener = listener
            binding.motionLayoutMnu.viewTreeObserver.addOnScrollChangedListener(listener)
        }
        binding.root.post { activity.trackFaqVisibility(faqList) }
    }
}
