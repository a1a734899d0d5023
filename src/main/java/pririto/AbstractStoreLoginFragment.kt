/*
 * Base for the store-login screens hosted by StoreLoginActivity, which all share a
 * StoreLoginViewModel resolved lazily through an owner supplied by ViewLookup. A back-press
 * callback is registered while the fragment is started and removed again when it stops. Once the
 * view exists and the activity's binding is ready, the fragment takes the activity's toolbar and
 * gives accessibility focus to the tooltip label. It then follows the view model's navigation
 * events and wires the toolbar back arrow, which may finish the activity through
 * finishIfNotNeeded.
 */
package pririto

import accessibility.AccessibilityUtils
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import databinding.StoreLoginBindingContent
import factory.FactoryProducer
import livedata.observeEvent
import navgraph.ViewLookup
import accountdetails.ScreenAction
import androidx.navigation.NavController
import app.ui.ContextUtils
import g6.BaseFragment
import viewmodel.ViewModelExtrasProvider
import viewmodel.ViewModelStoreProvider
import viewutils.setOnClickAction
import widget.ActivityIntentFactory

abstract class AbstractStoreLoginFragment(layoutId: Int) : BaseFragment(layoutId) {
    /**
     * Null until PririToCallback first shows loading; it then creates the indicator once and
     * reuses it.
     */
    var loadingIndicator: ActivityIntentFactory? = null
    /**
     * Built once per fragment, so the same instance can be added in onStart and removed in onStop.
     */
    val backPressedCallback: ScreenAction = ScreenAction(this, 9)

    /**
     * Assigned only in onViewCreated, and only when the activity's binding is ready. Reading it
     * before then throws, so check isToolBarInitialized first.
     */
    lateinit var toolBar: StoreLoginBindingContent
    val viewModelLazy: ViewModelLazy<StoreLoginViewModel>

    /**
     * Both providers share one lazy owner, so the store and the extras come from the same owner,
     * and nothing is looked up until the view model is first read.
     */
    init {
        val factoryProducer = FactoryProducer(this, 5)
        val viewModelStoreOwner = lazy(ViewLookup(this, 2131362887, 1))
        viewModelLazy =
            ViewModelLazy(
                StoreLoginViewModel::class,
                ViewModelStoreProvider(viewModelStoreOwner, 17),
                factoryProducer,
                ViewModelExtrasProvider(viewModelStoreOwner, 17),
            )
    }

    override fun onStart() {
        super.onStart()
        // Paired with the remove call in onStop, so back handling is active only between start and
        // stop.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onStop() {
        super.onStop()
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the unwrapped context is not a StoreLoginActivity.
        val activity = ContextUtils.unwrap(context) as StoreLoginActivity
        // If the activity has not bound its layout yet, none of this runs: toolBar stays unset and
        // no observer or click action is attached.
        if (activity.isBindingInitialized()) {
            toolBar = activity.binding.toolbar
            val context: Context = requireContext()
            if (AccessibilityUtils.isAccessibilityEnabled(context)) {
                // The !! throws if the layout has no such label. With accessibility on, the label
                // gets focus and its text is announced straight away.
                val tooltipLabel : TextView = view.findViewById<TextView>(R.id.itemInfoTooltipLabel)!!
                tooltipLabel.requestFocus()
                tooltipLabel.announceForAccessibility(tooltipLabel.text)
            }

            // Observed with the view lifecycle, so a recreated view registers again. Type 0
            // navigates to the destination id carried by each event.
            viewModel.navigationEvent.observeEvent(viewLifecycleOwner, StoreLoginClickCallback(this, 0))
            // Type 1 treats the click as a back action: pop, or finish the activity.
            setOnClickAction(activity.binding.toolbar.ivToolbarBack, StoreLoginClickCallback(this, 1))
        }
    }

    /** Whether the activity's toolbar was bound to this fragment (onViewCreated, once the activity's binding exists). */
    fun isToolBarInitialized(): Boolean = ::toolBar.isInitialized

    companion object {
        const val DEFAULT_INDEX = 0

        /** The same, in the form ScreenAction (kind 9) calls it. */
        @JvmName("finishIfNotNeededWith")
        fun finishIfNotNeeded(navController: NavController, activity: FragmentActivity) = navController.finishIfNotNeeded(activity)

        // Finishes the activity when on the start destination or when there is nothing left to pop.
        fun NavController.finishIfNotNeeded(activity: FragmentActivity) {
            val location = currentDestination
            // && binds tighter than ||, so this reads (on the destination with that id) || (pop
            // failed), and popBackStack runs only when the first part is false. For example, on
            // another destination with nothing to pop, popBackStack returns false and the activity
            // finishes.
            if (location != null && location.id == 2131363351 || !popBackStack()) {
                activity.finish()
            }
        }
    }
}

/**
 * The flow's view model. An extension rather than a member, so that a screen's own view model may
 * take the name viewModel inside that screen (PririToFragment's form).
 */
val AbstractStoreLoginFragment.viewModel: StoreLoginViewModel
        get() {
            // The first read creates the view model through the providers set up in init; later
            // reads return that same instance.
            return viewModelLazy.value
        }
