package payment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.databinding.FragmentPaymentBinding
import app.discover.adapter.BaseSheetFragment
import app.listener.CompletionListener
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.SatispayPayload
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import manufacturer.AnalyticsTracker

/**
 * The payment sheet of an item: the ways to pay, then the order reserved and paid. The listener is
 * told when the sheet goes away. A step that the provider asks for (a redirect, a result from
 * another screen) comes back through handleIntent, onPaymentResult or handlePaymentAction, after
 * which the sheet asks the server how the payment ended.
 */
class PaymentFragment : BaseSheetFragment() {

    private val viewModel: AnalyticsTracker by viewModels()
    private var completionListener: CompletionListener? = null
    private var binding: FragmentPaymentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPaymentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        viewModel.paymentMethods.observe(viewLifecycleOwner) { methods -> showMethods(methods) }
        viewModel.outcome.observe(viewLifecycleOwner) { outcome ->
            binding.paymentStatus.setText(
                when (outcome) {
                    PaymentOutcome.PROCESSING -> R.string.payment_processing
                    PaymentOutcome.PAID -> R.string.payment_paid
                    PaymentOutcome.REFUSED -> R.string.payment_refused
                    PaymentOutcome.SOLD_OUT -> R.string.payment_sold_out
                    else -> R.string.payment_failed
                }
            )
            binding.payButton.isEnabled = outcome != PaymentOutcome.PROCESSING && outcome != PaymentOutcome.PAID
            if (outcome == PaymentOutcome.PAID) showPurchaseSuccess()
        }
        binding.payButton.setOnClickListener {
            val methods = viewModel.paymentMethods.value.orEmpty()
            val checked = binding.paymentMethods.indexOfChild(
                binding.paymentMethods.findViewById(binding.paymentMethods.checkedRadioButtonId)
            )
            if (checked >= 0) viewModel.proceed(methods[checked])
        }
        if (viewModel.paymentMethods.value == null) {
            val given = arguments?.getString(PAYMENT_METHODS)
            if (given != null) {
                viewModel.paymentMethods.value = Json.decodeFromString(ListSerializer(PaymentMethods.serializer()), given)
            } else {
                viewModel.loadPaymentMethods()
            }
        }
    }

    private fun showMethods(methods: List<PaymentMethods>) {
        val group = binding?.paymentMethods ?: return
        group.removeAllViews()
        methods.forEach { method ->
            group.addView(RadioButton(group.context).apply {
                id = View.generateViewId()
                text = method.displayName ?: method.type
            })
        }
        // The first way to pay is chosen until the user picks another.
        if (group.childCount > 0) group.check(group.getChildAt(0).id)
    }

    /**
     * A paid order goes on to the post-purchase flow, which starts at the purchase success (a
     * donation's at the donation success; a charity item's success has the charity layout); the
     * sheet goes away once it has handed over.
     */
    private fun showPurchaseSuccess() {
        val intent = Intent(requireContext(), PostPurchaseActivity::class.java)
            .putExtra("ORDER_ID", viewModel.orderId)
            .putExtra("ITEM_ID", ItemId(requireArguments().getString(ITEM_ID)!!) as Parcelable)
            .putExtra("QUANTITY", 1)
            .putExtra("IS_DONATION", requireArguments().getBoolean(IS_DONATION))
            .putExtra("IS_CHARITY", requireArguments().getBoolean(IS_CHARITY))
            .putExtra("IS_MAGIC_BAG", requireArguments().getBoolean(IS_MAGIC_BAG))
            // The manufacturer item screen is the one that hosts a manufacturer item's payment.
            .putExtra("IS_MANUFACTURER_ITEM", requireActivity() is ManufacturerItemDetailsActivity)
        startActivity(intent)
        dismiss()
    }

    /** A redirect back to the app (its return URL) after a step at the provider. */
    fun handleIntent(intent: Intent) {
        if (intent.data != null) viewModel.checkPayment()
    }

    /** The result of a screen that the provider's step opened (request code 1245). */
    fun onPaymentResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) viewModel.checkPayment()
    }

    /** A further step that the provider asked for; the server has its outcome once it is done. */
    fun handlePaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        viewModel.checkPayment()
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
        const val PAYMENT_METHODS = "paymentMethods"
        const val RETURN_URL = "returnUrl"
        const val IS_DONATION = "isDonation"
        const val IS_CHARITY = "isCharity"
        const val IS_MAGIC_BAG = "isMagicBag"
        const val ITEM_ID = "itemId"

        @JvmStatic
        fun newInstance(
            selectedPaymentMethods: List<PaymentMethods>?,
            returnUrl: String?,
            isDonation: Boolean,
            itemId: String,
            listener: CompletionListener,
            isCharity: Boolean = false,
            isMagicBag: Boolean = false,
        ): PaymentFragment = PaymentFragment().apply {
            arguments = bundleOf(
                PAYMENT_METHODS to selectedPaymentMethods?.let {
                    Json.encodeToString(ListSerializer(PaymentMethods.serializer()), it)
                },
                RETURN_URL to returnUrl,
                IS_DONATION to isDonation,
                IS_CHARITY to isCharity,
                IS_MAGIC_BAG to isMagicBag,
                ITEM_ID to itemId,
            )
            completionListener = listener
        }
    }
}
