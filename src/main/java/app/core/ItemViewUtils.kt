package app.core

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.view.View
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.ui.theme.AppColors
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding
import coil.dispose
import coil.load
import coil.transform.CircleCropTransformation
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState

/**
 * Helpers the item, store and discover views share: sizes, the network state, image loading, text
 * checks and the sold-out rule.
 */
object ItemViewUtils {

    /** An item's average rating with a star before it, e.g. "★ 4.6". */
    @Composable
    fun ratingText(ratingText: String) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Star, contentDescription = null, modifier = Modifier.size(14.dp), tint = AppColors.primary)
            Text(ratingText, color = AppColors.textSecondaryColor, fontSize = 14.sp)
        }
    }

    /** dp in pixels at the device's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** The same as dpToPx, under the name the row views use. */
    @JvmStatic
    fun dp(value: Int): Int = dpToPx(value)

    /** A screen of the large size class or more (600dp wide and up). */
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** Whether the device has a connected network. */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isBlankText(text: String?): Boolean = text.isNullOrBlank()

    /**
     * Whether a user's field (an e-mail address, a phone number) is one that a post-purchase prompt
     * may ask for: one not filled in yet (its only callers are PostPurchaseActivity's checks, whose
     * prompts add what is missing: AddEmail, AddPhoneNumber).
     */
    @JvmStatic
    fun isValid(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isEmptyUrl(url: String?): Boolean = url.isNullOrBlank()

    /** An item with nothing left to sell: none available, or its state says sold out or sales ended. */
    @JvmStatic
    fun isSoldOut(item: BasicItem): Boolean =
        item.itemsAvailable < 1 || item.itemState == ItemState.SOLD_OUT || item.itemState == ItemState.SALES_ENDED

    /** An item that can still be bought: not sold out. */
    @JvmStatic
    fun isAvailable(item: BasicItem): Boolean = !isSoldOut(item)

    /** A sold-out or sales-ended card's text in place of its pickup time. */
    @JvmStatic
    fun formatSoldOutText(context: Context, item: BasicItem): String = context.getString(R.string.flash_sale_sold_out)

    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    /** The description's first attribute row: how many are left, when any are. */
    @JvmStatic
    fun getFirstInfoText(context: Context, item: BasicItem): String? =
        if (item.itemsAvailable > 0) context.getString(R.string.item_info_items_left, item.itemsAvailable) else null

    /** The description's second attribute row: how far away the store is, when known. */
    @JvmStatic
    fun getSecondInfoText(context: Context, item: BasicItem): String? =
        if (item.distance > 0.0) context.getString(R.string.item_info_distance, pricing.PriceFormatter.formatDistance(item.distance)) else null

    /** The tag label's background by the tag's id: a selling-fast tag in orange, others in the brand green. */
    @JvmStatic
    fun tagBackgroundColor(id: String): androidx.compose.ui.graphics.Color =
        if (id == "SELLING_FAST") androidx.compose.ui.graphics.Color(0xFFFFE5CC) else androidx.compose.ui.graphics.Color(0xFFE1F2EF)

    /** The tag label's text colour, readable on tagBackgroundColor of the same id. */
    @JvmStatic
    fun tagTextColor(id: String): androidx.compose.ui.graphics.Color =
        if (id == "SELLING_FAST") androidx.compose.ui.graphics.Color(0xFF7A3E00) else androidx.compose.ui.graphics.Color(0xFF00615F)

    @JvmStatic
    fun getItemName(context: Context, item: BasicItem): String = core.getItemName(context, item)

    /** The tags as read aloud: their texts, each followed by "... ". */
    @JvmStatic
    fun getTagsDescription(tags: List<com.app.tgtg.model.remote.item.ItemTagInfo>?): String =
        tags.orEmpty().joinToString("") { (it.longText ?: it.shortText) + "... " }

    /** Stops a pending load and clears the image. */
    @JvmStatic
    fun clear(imageView: ImageView) {
        imageView.dispose()
        imageView.setImageDrawable(null)
    }

    @JvmStatic
    fun clearImage(imageView: ImageView) {
        clear(imageView)
    }

    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView) {
        imageView.load(url)
    }

    /** An image with [placeholder] shown while it loads and if it fails. */
    @JvmStatic
    fun loadImageWithPlaceholder(url: String?, imageView: ImageView, placeholder: Int) {
        imageView.load(url) {
            placeholder(placeholder)
            error(placeholder)
        }
    }

    @JvmStatic
    fun loadCoverImage(url: String?, imageView: ImageView) {
        imageView.load(url) { crossfade(true) }
    }

    /** A store logo, cropped to a circle. */
    @JvmStatic
    fun loadLogo(url: String?, imageView: ImageView) {
        imageView.load(url) { transformations(CircleCropTransformation()) }
    }

    @JvmStatic
    fun loadLogoImage(url: String?, imageView: ImageView) {
        loadLogo(url, imageView)
    }

    /**
     * Tells the user that a request failed: the offline text without a network, else the generic one (the
     * error's own message is the server's code, as "HTTP 401 UNAUTHORIZED", not a text for the user).
     */
    @JvmStatic
    fun showError(context: Context, throwable: Throwable) {
        val message = if (!isOnline(context)) {
            context.getString(R.string.no_internet_connection)
        } else {
            context.getString(R.string.generic_error_message)
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    /** Colours the status bar with the colour resource; lightStatusBar gives it dark icons. */
    @JvmStatic
    /** The same as [setStatusBar], under the name the purchase success screen calls. */
    fun setStatusBarColor(window: Window, activity: Activity, colorRes: Int, lightStatusBar: Boolean) =
        setStatusBar(window, activity, colorRes, lightStatusBar)

    /** True for a missing or blank text. */
    fun isNullOrBlank(text: String?): Boolean = text.isNullOrBlank()

    fun setStatusBar(window: Window, activity: Activity, colorRes: Int, lightStatusBar: Boolean) {
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    /** Colours the status and navigation bars; lightBars gives them dark icons. */
    @JvmStatic
    fun setSystemBarColor(window: Window, activity: Activity, colorRes: Int, lightBars: Boolean) {
        setStatusBar(window, activity, colorRes, lightBars)
        window.navigationBarColor = ContextCompat.getColor(activity, colorRes)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = lightBars
    }

    /** The text of an HTML snippet (bold, links ...) as styled text. */
    @JvmStatic
    fun fromHtml(html: String): android.text.Spanned = htmlFormat(html)

    // --- login: the sign-in screens' helpers ---

    /** Pads the view's bottom by the space that the system bars take there. */
    @JvmStatic
    fun applyBottomInset(view: View, bottom: Int) {
        view.updatePadding(bottom = bottom)
    }

    /** Pads the view's top by the inset (a system bar's height), keeping its other padding. */
    @JvmStatic
    fun applyTopInset(view: View, top: Int) {
        view.updatePadding(top = top)
    }

    /** Dims what lies behind a shown popup window. */
    fun dimBehind(popupWindow: android.widget.PopupWindow) = utils.dimBehind(popupWindow)

    /** Hides the soft keyboard from the activity's focused view, if it shows. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** True when the text is not an e-mail address (name@domain.tld). */
    @JvmStatic
    fun isInvalidEmail(text: String): Boolean = !Patterns.EMAIL_ADDRESS.matcher(text).matches()

    // --- hub: the settings screens' back handling (accountdetails.ScreenAction) ---
    /** Closes the screen; animate slides it out to the right, as the screen behind slides back in. */
    @JvmStatic
    fun finishScreen(activity: Activity, animate: Boolean = false) {
        activity.finish()
        if (animate) activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right)
    }

    /** Closes the screen; with animate it fades out when fade is set, else slides out as above. */
    @JvmStatic
    fun finishScreen(activity: Activity, animate: Boolean, fade: Boolean) {
        if (!fade) return finishScreen(activity, animate)
        activity.finish()
        if (animate) activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    // --- postpurchase ---

    /** True when the text is not an international phone number: "+" and 7 to 15 digits (the country code first). */
    @JvmStatic
    fun isInvalidPhoneNumber(text: String): Boolean = !Regex("\\+[1-9][0-9]{6,14}").matches(text.replace(" ", ""))

    /** A social handle (an optional "@", then up to 30 letters, digits, dots or underscores) that is not one. */
    @JvmStatic
    fun hasSocialHandleError(handle: String): Boolean = !Regex("@?[A-Za-z0-9._]{1,30}").matches(handle.trim())
}
