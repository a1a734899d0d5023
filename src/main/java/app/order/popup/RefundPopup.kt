/*
 * A popup that tells the user about a refunded or cancelled order, shown as a confirm dialog. The
 * caller sets the activity and the button actions, then calls one show method. That method picks a
 * title and message from the order's type and payment state, and the shared builder stores the
 * window so onHide can dismiss it.
 */
package app.order.popup

import android.app.Activity
import android.widget.PopupWindow
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderType
import dialog.ConfirmDialogBuilder
import app.order.popup.MainBinding

class RefundPopup(
    private val briefOrder: BriefOrder,
    private val trackEvent: Function1<*, *>,
    private val trackRedeem: Function0<*>,
) : BasePopup() {
    /**
     * Set only by showDialog and dismissed in onHide.
     */
    private var popupWindow: PopupWindow? = null
    var activity: Activity? = null
    /**
     * Runs when the dialog's positive button is tapped. It is read at tap time, so it can be set
     * after the dialog is built.
     */
    var positiveAction: (() -> Unit)? = null
    /**
     * Read when the dialog is built. A null value here means the dialog has no negative button.
     */
    var negativeAction: (() -> Unit)? = null
    // Set by PopupManager: the order told of, and whether it was cancelled (else refunded).
    var orderId: String? = null
    var cancelled = false
    private val popupType = PopupType.ReservationChanged
    /**
     * Becomes false when deactivate is called and is never set back.
     */
    private var active = true

    /**
     * Showing does nothing here. The dialog comes only from the show methods.
     */
    override fun onShow(mainViewBinding: MainBinding) = Unit

    override fun onHide(mainViewBinding: MainBinding) {
        // Dismisses only a window that is showing, so calling hide twice, or before any dialog
        // exists, does nothing.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    override fun getPopupType() = popupType

    override fun isActive() = active

    override fun isDismissible() = false

    override fun deactivate() {
        active = false
    }

    fun showRefundDialog(isMealsPackage: Boolean) {
        // Without an activity, no strings or dialog can be made, so nothing is shown.
        if (activity == null) return
        val title = activity?.getString(2132017616)
        val message =
            when (briefOrder.briefRefundOrCancelInfo?.briefPaymentState) {
                PaymentState.RESERVATION_LIFTED ->
                    activity?.getString(2132017608)?.format(
                        briefOrder.briefRefundOrCancelInfo?.expectedBankProcessingDays,
                    )
                PaymentState.MONEY_RETURNED ->
                    activity?.getString(2132017607)?.format(
                        briefOrder.briefRefundOrCancelInfo?.expectedBankProcessingDays,
                    )
                PaymentState.VOUCHER_REINSTATED -> activity?.getString(2132017609)
                else -> return
            }
        showDialog(this, title, message, isMealsPackage = isMealsPackage, isRefundToSameCard = true, hasNegativeAction = true)
    }

    fun showCancelDialog(isMealsPackage: Boolean) {
        if (activity == null) return
        // If the store name is null, String.format writes "null" into the title.
        val title = activity?.getString(2132017617)?.format(briefOrder.briefStoreInfo?.storeDisplayName)
        val message =
            when {
                // Charity orders take this message whatever their payment state, because the when
                // checks this case first.
                briefOrder.orderType == OrderType.CHARITY -> activity?.getString(2132017613)
                briefOrder.briefRefundOrCancelInfo?.briefPaymentState == PaymentState.RESERVATION_LIFTED ->
                    activity?.getString(2132017615)?.format(
                        briefOrder.briefRefundOrCancelInfo?.expectedBankProcessingDays,
                    )

                briefOrder.briefRefundOrCancelInfo?.briefPaymentState == PaymentState.MONEY_RETURNED ->
                    activity?.getString(2132017614)?.format(
                        briefOrder.briefRefundOrCancelInfo?.expectedBankProcessingDays,
                    )

                briefOrder.briefRefundOrCancelInfo?.briefPaymentState == PaymentState.VOUCHER_REINSTATED ->
                    activity?.getString(2132017609)

                else -> return
            }

        // Passes the same flags as the refund dialog. Only the title and message differ.
        showDialog(this, title, message, isMealsPackage = isMealsPackage, isRefundToSameCard = true, hasNegativeAction = true)
    }

    companion object {
        private fun showDialog(
            refundPopup: RefundPopup,
            title: String?,
            message: String?,
            iconRes: Int? = null,
            isMealsPackage: Boolean = false,
            isRefundToSameCard: Boolean,
            hasNegativeAction: Boolean,
        ) {
            // The dialog can be cancelled with back or a touch outside it, even though
            // isDismissible returns false.
            val dialogBuilder =
                ConfirmDialogBuilder(refundPopup.activity)
                    .title(title)
                    .message(message)
                    .positiveText(2132017624)
                    .positiveAction(positiveBtnAction = { refundPopup.positiveAction?.invoke() })
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
            // The meals-package flag picks between two description strings. Both callers set
            // isRefundToSameCard to true.
            if (isRefundToSameCard) {
                dialogBuilder.description =
                    refundPopup.activity
                        ?.resources
                        ?.getString(if (isMealsPackage) 2132018307 else 2132017618)
            }
            // A negative button is added only when the caller asks for one and negativeAction is
            // already set.
            if (hasNegativeAction) {
                val negativeAction = refundPopup.negativeAction
                if (negativeAction != null) {
                    dialogBuilder.setNegativeButtonText(2132017627)
                    dialogBuilder.negativeAction(negativeBtnAction = negativeAction)
                }
            }
            if (iconRes != null) {
                dialogBuilder.iconRes(iconRes)
            }
            // The built window is stored so that onHide can dismiss it later.
            refundPopup.popupWindow = dialogBuilder.build()
        }
    }
}
