package voucher

import app.actions2.ActionHandler
import app.referral.ReferralReward
import com.app.tgtg.activities.tabprofile.c2creferral.v25.InviteFriendsActivity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.UserReferralCoupon

/**
 * The referral vouchers as cards of [itemWidth] pixels: each shows its code and the date to share it
 * by ([date]); a voucher not yet claimed has a Share button. [openActionSheet] offers a code in the
 * system's share chooser.
 */
class VoucherAdapter(private val listener: VoucherAdapterListener) : RecyclerView.Adapter<VoucherAdapter.Holder>() {

    var coupons: List<UserReferralCoupon> = emptyList()
    var itemWidth: Float = 0f
    var date: String = ""

    class Holder(val card: LinearLayout, val code: TextView, val until: TextView, val share: Button) :
        RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            layoutParams = RecyclerView.LayoutParams(itemWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val code = TextView(context).apply { textSize = 20f }
        val until = TextView(context)
        val share = Button(context).apply { setText(R.string.invite_v25_share) }
        card.addView(code)
        card.addView(until)
        card.addView(share)
        return Holder(card, code, until, share)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val coupon = coupons[position]
        val code = coupon.code.orEmpty()
        holder.code.text = code
        holder.until.text = holder.card.context.getString(R.string.invite_v25_valid_until, date)
        holder.share.visibility =
            if (coupon.state == CouponCodeState.CLAIMED) android.view.View.GONE else android.view.View.VISIBLE
        holder.share.setOnClickListener { listener.onShareClicked(code) }
        holder.card.setOnClickListener { listener.onVoucherClicked(code) }
    }

    override fun getItemCount(): Int = coupons.size

    /**
     * Offers the voucher's code to other apps through the share chooser, with the share link, the
     * share-by date and the reward (`ActionHandler` kind 14 on the screen).
     */
    fun openActionSheet(code: String) {
        val activity = listener as InviteFriendsActivity
        ActionHandler(14, activity, code)(ReferralReward(activity.viewModel.formatRewardAmount(activity)))
    }
}
