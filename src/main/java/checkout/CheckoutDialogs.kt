package checkout

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.databinding.DialogCheckoutBinding
import app.discover.adapter.BaseSheetFragment
import app.listener.CompletionListener
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import kotlinx.serialization.json.Json
import payment.PaymentFragment
import pricing.PriceFormatter

/**
 * The checkout sheet of an item: the item, its store and its price. The listener is told when the
 * sheet goes away, or, once the user goes on to pay, the payment sheet (tag "PaymentFragment", which
 * the hosts look up) is told instead. The arguments carry the item (as JSON), where the checkout was opened from, the
 * URL a payment redirect returns to (none for a plain checkout), the filler type and whether the
 * item is a donation.
 */
class CheckoutDialogs : BaseSheetFragment() {

    private val viewModel: CheckoutViewModel by viewModels()
    private var completionListener: CompletionListener? = null
    private var binding: DialogCheckoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCheckoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = viewModel.item
        val binding = binding ?: return
        binding.itemName.text = item.information.name
        binding.storeName.text = item.store.storeName
        binding.price.text = PriceFormatter.format(item.information.displayPrice, 1)
        binding.checkoutButton.setOnClickListener { proceedToPayment() }
    }

    /** The checkout's state: its item and tracking, and the payment it proceeds to. */
    fun analyticsTracker(): CheckoutViewModel = viewModel

    /** Opens the payment sheet for the item, which the listener is handed to, and closes this one. */
    fun proceedToPayment() {
        val arguments = requireArguments()
        val listener = completionListener ?: CompletionListener {}
        completionListener = null
        PaymentFragment.newInstance(
            null,
            arguments.getString(RETURN_URL),
            arguments.getBoolean(IS_DONATION),
            viewModel.item.information.itemId.value,
            listener,
            isCharity = viewModel.item.itemType == ItemType.CHARITY,
            // A shop's bag: an item whose information is a magic bag's.
            isMagicBag = viewModel.item is Item && viewModel.item.information is MagicBagItemInformation,
        ).show(parentFragmentManager, "PaymentFragment")
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        completionListener?.onComplete()
    }

    companion object {
        const val ITEM = "item"
        const val SOURCE = "source"
        const val RETURN_URL = "returnUrl"
        const val FILLER_TYPE = "fillerType"
        const val IS_DONATION = "isDonation"

        @JvmStatic
        fun newInstance(
            item: BasicItem,
            source: String?,
            returnUrl: String?,
            fillerType: String?,
            isDonation: Boolean = false,
            callback: CompletionListener,
        ): CheckoutDialogs = CheckoutDialogs().apply {
            arguments = bundleOf(
                ITEM to Json.encodeToString(BasicItem.serializer(), item),
                SOURCE to source,
                RETURN_URL to returnUrl,
                FILLER_TYPE to fillerType,
                IS_DONATION to isDonation,
            )
            completionListener = callback
        }

        @JvmStatic
        fun newCheckout(item: BasicItem, source: String?, listener: CompletionListener): CheckoutDialogs =
            newInstance(item, source, null, null, callback = listener)

        @JvmStatic
        fun newRedirectCheckout(
            item: BasicItem,
            source: String?,
            returnUrl: String,
            listener: CompletionListener,
        ): CheckoutDialogs = newInstance(item, source, returnUrl, null, callback = listener)

        /** The checkout of a screen that the payment's redirect returns to (returnUrl); isGift marks a donation. */
        @JvmStatic
        fun create(
            item: BasicItem,
            source: String?,
            returnUrl: String,
            isGift: Boolean,
            listener: CompletionListener,
        ): CheckoutDialogs = newInstance(item, source, returnUrl, null, isGift, listener)

        @JvmStatic
        fun createNoRedirect(item: BasicItem, source: String?, listener: CompletionListener): CheckoutDialogs =
            newCheckout(item, source, listener)

        @JvmStatic
        fun createRedirect(
            item: BasicItem,
            source: String?,
            returnUrl: String,
            listener: CompletionListener,
        ): CheckoutDialogs = newRedirectCheckout(item, source, returnUrl, listener)
    }
}
