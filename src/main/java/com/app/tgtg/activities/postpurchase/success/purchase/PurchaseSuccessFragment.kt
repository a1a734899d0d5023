/*
 * Shows the post-purchase success screen in one of two layouts, chosen by the "IS_CHARITY" flag in
 * the purchase view model's saved state. onCreateView inflates and binds the chosen layout.
 * onViewCreated then takes one of two paths. For the charity layout it sets texts and posts a
 * delayed runnable. Otherwise it wires the share view model, adds the purchased quantity to the
 * stored impact count and starts a scale animation on the item image. showShareScene builds a
 * second layout with share buttons and item details and swaps it in through a Scene, while
 * showShareButton fades in a share button under the bound root. The sharing service and callback
 * manager are handed to the share view model and cleared from it in onDestroy.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import B.OwnerLambda
import G1.BindingMapperHolder
import L7.ShareApp
import L7.SharingService
import M4.ViewModelExtrasProvider
import M4.ViewModelFactoryProvider
import M4.ViewModelStoreProvider
import P7.AnimationEndListener
import app.core.ItemViewUtils
import pricing.PriceFormatter.formatPrice
import Q9.setSafeOnClickListener
import androidx.viewbinding.ViewBindings
import extensions.observeValue
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Scene
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import config.ConfigProvider
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import d.ViewAnimationRunnable
import app.notification.settings.FragmentOwnerProvider
import h7.ActivityIntentFactory
import h7.ShareAppsDialog
import app.hilt.purchase.ActivityExtrasProducer
import app.hilt.purchase.FragmentCallback
import app.hilt.purchase.FragmentRunnable
import app.hilt.purchase.GeneratedHiltFragment
import app.callbacks.LambdaDispatcher
import app.hilt.purchase.SceneTransitionRunnable
import app.hilt.purchase.ShareButtonClickListener
import app.hilt.purchase.ShareViewModel
import o7.CharityBinding
import o7.FragmentBinding
import o7.ItemBinding
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import t7.UserImpactStore
import app.callbacks.FragmentProvider

/**
 * Implements OnCancelListener because showInstagramShareDialog passes this fragment to
 * ShareAppsDialog, so a cancelled dialog reaches onCancel.
 */
class PurchaseSuccessFragment
    : GeneratedHiltFragment(), DialogInterface.OnCancelListener {

    // Must be assigned before showShareScene reads it; reading an unassigned lateinit property
    // throws.
    lateinit var sharingService: SharingService
    // Set only when IS_CHARITY is true, while fragmentBinding is set only when it is false; the !!
    // reads later in the class rely on the matching branch having run.
    var binding: CharityBinding? = null
    var fragmentBinding: FragmentBinding? = null
    // Assigned only in the non-charity branch of onViewCreated, and onActivityResult forwards to
    // it, so it must be set before any result arrives.
    lateinit var callbackManager: CallbackManager

    var isReady = false
    // Read null-tolerantly in showShareScene; a null item leaves the name text null and hides the
    // value label.
    var item: BaseItemMnuV2? = null

    // Resolved on the first getPurchaseViewModel call; it supplies the saved-state keys
    // IS_CHARITY, ITEM_ID and QUANTITY and the isMagicBag check used below.
    val purchaseViewModelLazy = ViewModelLazy(
        ConfigProvider::class,
        FragmentOwnerProvider(this, 15),
        FragmentOwnerProvider(this, 16),
        ActivityExtrasProducer(this, 0)
    )

    val shareViewModelLazy = run {
        // The owner is computed once without synchronisation and shared by the factory, extras and
        // store providers, so all three see the same owner.
        val owner = lazy(
            LazyThreadSafetyMode.NONE,
            OwnerLambda(24, FragmentOwnerProvider(this, 17))
        )
        ViewModelLazy(
            ShareViewModel::class,
            ViewModelFactoryProvider(owner, 14),
            ViewModelExtrasProvider(this, owner, 14),
            ViewModelStoreProvider(owner, 14)
        )
    }

    // Collects every button created in showShareScene so onCancel can make them clickable again;
    // it is never cleared, so repeated showShareScene calls keep adding to it.
    val shareButtons = ArrayList<Button>()

    // Resolved on the first onResume, where its value is cast to ActivityIntentFactory.
    val tracker = lazy(FragmentProvider(this, 24))

    // End horizontal scale of the success animation, while the vertical end scale stays 1.8; a 100
    // px wide image ends 180 px wide, or 140 px once a magic bag sets this to 1.4.
    var scaleFactor: Float = 1.8F

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the callback manager after the base class has handled it.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Restores clickability on all collected share buttons when the share apps dialog is
        // cancelled.
        for (shareButton: Button in shareButtons) {
            shareButton.isClickable = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val window = requireActivity().window
        ItemViewUtils.setStatusBarColor(window, requireActivity(), 2131099684, true)

        // A missing key gives null, which falls back to false and selects the non-charity layout.
        val isCharity =
            getPurchaseViewModel().savedState.get("IS_CHARITY") as Boolean? ?: false

        if (isCharity) {
            // Inflated without a parent, so the root gets no layout params from a container.
            val view = layoutInflater.inflate(2131558835, null, false)
            // Id of the first required view that could not be found
            var missingId = 2131361921
            // Required children are looked up in a fixed order, and missingId is advanced before
            // each lookup. For example, if the next button lookup fails, missingId already holds
            // 2131362044 and the exception names that resource.
            val animationView = ViewBindings.findChildViewById(view, 2131361921) as LottieAnimationView?
            if (animationView != null) {
                missingId = 2131362039
                val shareButton = ViewBindings.findChildViewById(view, 2131362039) as Button?
                if (shareButton != null) {
                    missingId = 2131362044
                    val nextButton = ViewBindings.findChildViewById(view, 2131362044) as Button?
                    if (nextButton != null) {
                        missingId = 2131362388
                        val description = ViewBindings.findChildViewById(view, 2131362388) as TextView?
                        if (description != null) {
                            missingId = 2131362749
                            val image = ViewBindings.findChildViewById(view, 2131362749) as ImageView?
                            if (image != null) {
                                // The root doubles as the layout passed twice to CharityBinding.
                                val root = view as ConstraintLayout
                                val shareContainer = ViewBindings.findChildViewById(view, 2131363456) as LinearLayout?
                                if (shareContainer != null) {
                                    val bottomText = ViewBindings.findChildViewById(view, 2131363716) as TextView?
                                    if (bottomText != null) {
                                        val success = ViewBindings.findChildViewById(view, 2131363848) as TextView?
                                        if (success != null) {
                                            binding = CharityBinding(
                                                root, animationView, shareButton, nextButton, description, image,
                                                root, shareContainer, bottomText, success, 3
                                            )
                                            return root
                                        }
                                        missingId = 2131363848
                                    } else {
                                        missingId = 2131363716
                                    }
                                } else {
                                    missingId = 2131363456
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName yields the full package:type/entry name, so the message identifies
            // the first view that was absent.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The non-charity layout has one required child; its lookup failure throws with the same
        // message format as the charity branch.
        val view = layoutInflater.inflate(2131558831, null, false)
        val root = view as FrameLayout
        val contentView = ViewBindings.findChildViewById<View>(view, 2131363408)
        if (contentView == null) {
            val resourceName = view.resources.getResourceName(2131363408)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val content = BindingMapperHolder.mapper.b(contentView, 2131558832) as ItemBinding
        fragmentBinding = FragmentBinding(root, root, content, 5)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the references this fragment handed to the share view model in showShareScene and
        // onViewCreated.
        val viewModel = getShareViewModel()
        viewModel.sharingService = null
        viewModel.callbackManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any !! read of the bindings throws, including delayed runnables and
        // showShareButton.
        binding = null
        fragmentBinding = null
    }

    override fun onResume() {
        super.onResume()
        (tracker.value as ActivityIntentFactory).resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isCharity = (getPurchaseViewModel()
            .savedState.get("IS_CHARITY")) as Boolean? ?: false

        if (isCharity) {
            // Hides the success text, share container and share button, shows only the next
            // button, and runs FragmentRunnable half a second later on the main thread.
            val charity = binding!!
            (charity.success as TextView).visibility = View.INVISIBLE
            (charity.shareContainer as LinearLayout).visibility = View.INVISIBLE
            (charity.shareButton as Button).visibility = View.INVISIBLE
            val nextButton = charity.nextButton as Button
            nextButton.visibility = View.VISIBLE
            nextButton.text = getString(2132017417)
            nextButton.setSafeOnClickListener(FragmentCallback(this, 2))
            (charity.bottomText as TextView).text = getString(2132017418)
            (charity.description as TextView).text = getString(2132017416)
            Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(this, 0), 500L)
        } else {
            // Manufacturer items are fetched only when the app setting allows it, the user has a
            // non-blank email, and the activity reports neither skipped nor delayed. The observer
            // is registered before the refresh is requested.
            if (getShareViewModel().repository.getAppSettings().showManufacturerItems) {
                val activity = requireActivity() as PostPurchaseActivity
                if (!ItemViewUtils.isNullOrBlank(activity.getSession().user.email) &&
                    !activity.isSkipped() &&
                    !activity.isDelayed()
                ) {
                    getShareViewModel().manufacturerItems.observeValue(
                        viewLifecycleOwner,
                        FragmentCallback(this, 1)
                    )
                    getShareViewModel().refreshItemInfo(
                        getPurchaseViewModel().savedState.get("ITEM_ID") as ItemId?
                    )
                }
            }

            // A new manager is created each time the view is created, and the same instance is
            // stored here and in the share view model.
            callbackManager = CallbackManagerImpl()

            getShareViewModel().callbackManager = callbackManager

            val refreshListener = LambdaDispatcher(this, 0)
            val failListener = LambdaDispatcher(this, 1)

            // Both event streams are observed with the view's lifecycle owner, so handlers are
            // bound to this view instance.
            getShareViewModel()
                .refreshEvent
                .observe(viewLifecycleOwner, refreshListener)

            getShareViewModel()
                .failEvent
                .observe(viewLifecycleOwner, failListener)

            // Reads the stored impact, adds the purchased QUANTITY (0 if absent) and saves it
            // back; a count of 5 with quantity 2 is saved as 7. This runs whenever the non-charity
            // view is created.
            val response = UserImpactStore.getUserImpact()
            val magicBagCount = response.magicBagCount
            val quantity = getPurchaseViewModel().savedState.get("QUANTITY") as Int?
            response.magicBagCount = magicBagCount + (quantity ?: 0)
            UserImpactStore.saveUserImpact(response)

            val fragmentBinding = this.fragmentBinding!!
            val isMagicBag = getPurchaseViewModel().isMagicBag()
            val content = fragmentBinding.content
            // For magic bags the title text and image are replaced through coverImageLeft and the
            // horizontal scale is reduced before the animation is built below.
            if (isMagicBag) {
                val itemBinding = content as ItemBinding
                itemBinding.title.text = getString(2132019151)
                coverImageLeft(itemBinding.image)
                scaleFactor = 1.4F
            }
            (content as ItemBinding).image.animate().alpha(1.0f).setDuration(200L)

            // The X pivot at 0.5 keeps the image centred horizontally, and the Y pivot at 0.0
            // anchors it to its top edge. Because fillAfter is false, the view returns to its size
            // once the 300 ms animation ends, and the end listener then invokes FragmentCallback.
            val anim: Animation = ScaleAnimation(
                1.0F, scaleFactor, 1.0F, 1.8F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.0F
            )
            anim.duration = 300L
            anim.fillAfter = false
            anim.setAnimationListener(AnimationEndListener(null, FragmentCallback(this, 0), 5))
            // Starts after 200 ms, the same length as the fade-in set just above.
            Handler(Looper.getMainLooper()).postDelayed(
                ViewAnimationRunnable(29, fragmentBinding, anim),
                200L
            )
        }
    }

    // The first call creates the view model through purchaseViewModelLazy; later calls return the
    // same instance.
    fun getPurchaseViewModel(): ConfigProvider = purchaseViewModelLazy.value

    fun getShareViewModel(): ShareViewModel = shareViewModelLazy.value

    fun showShareScene() {
        // Requires the non-charity binding and sharingService to be set. Screens 700 dp tall or
        // less get tighter margins, so a 640 dp device gets 8 dp title margins and zero image
        // margins.
        val fragmentBinding = this.fragmentBinding!!
        val rootLayout = fragmentBinding.rootLayout as FrameLayout
        val view = layoutInflater.inflate(2131558834, null)
        val isSmallScreen = requireContext().resources.configuration.screenHeightDp <= 700
        val shareContainer = view.findViewById<LinearLayout>(2131363456)
        val sharingService = this.sharingService
        // Button height is set before createButtons, and each created button is added to the
        // container, tracked for onCancel and given a click listener.
        sharingService.buttonHeight = ItemViewUtils.dpToPx(44)
        getShareViewModel().sharingService = sharingService
        for (button in sharingService.createButtons()) {
            shareContainer.addView(button)
            shareButtons.add(button)
            button.setOnClickListener(ShareButtonClickListener(this, 0))
        }
        val itemName = view.findViewById<TextView>(2131362800)
        val itemImage = view.findViewById<ImageView>(2131362872)
        val itemValue = view.findViewById<TextView>(2131363880)
        val itemPrice = view.findViewById<TextView>(2131363898)
        val shareButton: TextView = view.findViewById<Button>(2131362039)
        val itemCard = view.findViewById<ConstraintLayout>(2131362112)
        val title: View = view.findViewById<TextView>(2131363589)
        val image: View = view.findViewById<ImageView>(2131362749)

        itemName.text = item?.itemName
        item?.coverPicture?.currentUrl?.let { ItemViewUtils.loadImage(it, itemImage) }

        // A null value or one with 0 minor units hides the label; otherwise the formatted value is
        // shown with a strike-through.
        if (item?.itemValue != null) {
            val value = item?.itemValue
            if (value != null && value.minorUnits == 0) {
                itemValue.visibility = View.GONE
            } else {
                itemValue.text = formatPrice(item?.itemValue, 1)
                // Strike-through for the original value
                itemValue.paintFlags = itemValue.paintFlags or 0x10
            }
        } else {
            itemValue.visibility = View.GONE
        }
        itemPrice.text = formatPrice(item?.itemPrice, 1)

        if (getPurchaseViewModel().isMagicBag()) {
            view.findViewById<TextView>(2131363589).text = getString(2132019151)
            val cover = view.findViewById<View>(2131362749)
            coverImageLeft(cover as ImageView)
        }
        shareButton.text = getString(2132018601)
        itemCard.setSafeOnClickListener(FragmentCallback(this, 4))

        if (isSmallScreen) {
            val titleParams = title.layoutParams as ConstraintLayout.LayoutParams
            titleParams.bottomMargin = ItemViewUtils.dpToPx(8)
            titleParams.topMargin = ItemViewUtils.dpToPx(8)
            title.layoutParams = titleParams
            val imageParams = image.layoutParams as ConstraintLayout.LayoutParams
            imageParams.bottomMargin = ItemViewUtils.dpToPx(0)
            imageParams.topMargin = ItemViewUtils.dpToPx(0)
            image.layoutParams = imageParams
        }

        // The store cover on the current content is loaded before the scene is posted, and the
        // zero delay runs the transition on the next main-loop pass.
        val scene = Scene(rootLayout, view as ViewGroup)
        val coverUrl = item?.coverPicture?.currentUrl
        val storeCover = (this.fragmentBinding!!.content as ItemBinding).ivStoreCoverImage
        ItemViewUtils.loadCoverImage(coverUrl, storeCover)
        Handler(Looper.getMainLooper()).postDelayed(SceneTransitionRunnable(this, scene, 0), 0L)
    }

    fun showInstagramShareDialog() {
        val context = requireContext()
        // Depends on showShareScene having stored the sharing service in the view model; otherwise
        // the !! throws. Activities are queried through the service's context.
        val sharingService = getShareViewModel().sharingService!!
        val intent = Intent("android.intent.action.SEND")
        intent.type = "image/*"
        intent.setPackage("com.instagram.android")
        val serviceContext = sharingService.context
        val packageManager = serviceContext.packageManager
        val activities = serviceContext.packageManager.queryIntentActivities(intent, 0)
        // Each activity in the Instagram package that accepts an image SEND intent becomes a
        // ShareApp with its icon, label and class name. If none match, the list is empty and the
        // dialog still shows.
        val apps = activities.map { info ->
            val icon = info.loadIcon(packageManager)
            val label = info.loadLabel(packageManager).toString()
            val activityName = info.activityInfo.name
            val app = ShareApp()
            app.icon = icon
            app.label = label
            app.activityName = activityName
            app
        }
        ShareAppsDialog(
            context,
            apps,
            FragmentRunnable(this, 1),
            FragmentRunnable(this, 2),
            this
        ).show()
    }

    // Swaps in a fixed drawable sized 340 by 161 dp with a 32 dp top margin and 32 dp bottom
    // padding. The view's layout params must be ConstraintLayout params, or the cast throws.
    fun coverImageLeft(view: ImageView) {
        view.setImageDrawable(ContextCompat.getDrawable(requireContext(), 2131231327))
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.width = ItemViewUtils.dpToPx(340)
        params.height = ItemViewUtils.dpToPx(161)
        params.topMargin = ItemViewUtils.dpToPx(32)
        view.layoutParams = params
        view.setPadding(0, 0, 0, ItemViewUtils.dpToPx(32))
    }

    companion object {
        /**
         * Needs a live non-charity binding, since it reads fragmentBinding with !!; the lookup
         * searches the whole root frame for the button.
         */
        @JvmStatic
        fun showShareButton(fragment: PurchaseSuccessFragment) {
            val fragmentBinding = fragment.fragmentBinding!!
            val button = (fragmentBinding.root as FrameLayout).findViewById<Button>(2131362039)
            button.animate().alpha(1.0f).setDuration(300L)
            button.setSafeOnClickListener(FragmentCallback(fragment, 5))
        }
    }
}
