/*
 * Routes one ResultListener callback to one of twelve branches, picked by the caseId fixed at
 * construction. Each branch casts the untyped target, and in some branches the callback argument,
 * to the type that branch expects. Most branches only hide or show a view. Case 0 launches an
 * item-opening task in a view model's scope, case 1 slides a bottom container away, case 2 wires a
 * map screen's search controls once a map arrives, case 4 publishes a marker position, and cases 9
 * and 10 forward to adapters.
 */
package app.dispatch

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import androidx.lifecycle.viewModelScope
import app.core.AnimationListenerAdapter
import app.core.TextWatcherAdapter
import app.discover.ui.FlashSalesAdapter
import app.discover.ui.HeaderAdapter
import app.itemview.callbacks.ItemViewCallback
import app.orderview.detail.OrderDetailFragment
import app.ui.event.SingleEvent
import callback.ResultListener
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import databinding.MainViewBinding
import databinding.OverlayBinding
import databinding.SearchBinding
import flashsales.FlashSalesListViewModel
import flashsales.OpenItemTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import location.LocationViewModel
import map.DescriptionLayoutListener
import map.MapPresenter
import map.MapSearchCallback
import ui.ClickListenerAdapter
import ui.TextChangeWatcher

// Shared listener; caseId selects which screen's action runs.
class ActionDispatcher(
    val target: Any?,
    val caseId: Int,
) : ResultListener {
    /**
     * The casts are unchecked, so a target of the wrong type for the caseId throws
     * ClassCastException when the callback fires. externalInput is read only in cases 0, 2, 4 and
     * 10, so elsewhere it may be null.
     */
    override fun onResult(externalInput: Any?) {
        when (caseId) {
            0 -> {
                val activity = target as FlashSalesListActivity
                val clicked = externalInput as FlashSalesItem

                // The value read from the activity's viewModel holder must be a
                // FlashSalesListViewModel, or the cast throws.
                val viewModel = activity.viewModel
                       .value as FlashSalesListViewModel

                // OpenItemTask runs with the clicked item and a null third argument inside
                // viewModelScope, so the work is cancelled when the view model is cleared, not
                // when the activity goes.
                viewModel.viewModelScope.launch(
                    block = OpenItemTask(viewModel, clicked, null) as suspend CoroutineScope.() -> Unit
                )
            }
            1 -> {
                val activity = target as ItemViewActivity

                // Slide the view down by one and a half times its height
                val height = (activity.binding.bottomContainer.height * 1.5).toFloat()

                // Only toYDelta is non-zero, so the move is purely vertical and measured from the
                // view's current position.
                val anim: Animation = TranslateAnimation(
                    0.0f, 0.0f, 0.0f, height
                )

                anim.setDuration(1000L)

                val applyData = ItemViewCallback(
                    activity,
                    10
                )

                // AnimationListenerAdapter case 5 wraps ItemViewCallback case 10, so that callback
                // receives the animation's lifecycle events.
                anim.setAnimationListener(
                    AnimationListenerAdapter(null, applyData, 5)
                )

                // Without fillAfter the container would jump back to its starting place when the
                // one-second animation ends.
                anim.setFillAfter(true)

                activity.binding.bottomContainer.startAnimation(
                    anim
                )
            }
            2 -> {
                val presenter = target as MapPresenter
                val map = externalInput as GoogleMap

                // The map is handed to the view before any wiring, so setupMap runs on every
                // callback, even when the listeners are already attached.
                presenter.view.setupMap(
                    map
                )

                val view = presenter.view

                val attached = view.listenersAttached

                val binding = view.binding
                // addTextChangedListener adds watchers rather than replacing them, so without this
                // flag each repeat callback would stack more watchers on the field. The flag is
                // set only after both watchers are added.
                if (!attached) {

                    val searchField = (binding
                        .searchLayout as SearchBinding)
                        .searchField as EditText

                    searchField.addTextChangedListener(
                        TextWatcherAdapter(
                            MapSearchCallback(
                                view,
                                3
                            )
                        )
                    )

                    val searchLayout = binding.searchLayout as SearchBinding

                    // The object built here from the view and the search layout becomes a second
                    // watcher on the same field, wrapped in a TextChangeWatcher.
                    val next = com.adyen.threeds2.internal.l_2(
                        2, view, searchLayout
                    )

                    (searchLayout.searchField as EditText).addTextChangedListener(
                        TextChangeWatcher(
                            next
                        )
                    )

                    view.listenersAttached =
                       true
                }

                val search = binding
                      .searchLayout as SearchBinding

                // The listeners from here on sit outside the guard. The Android setOn… setters
                // replace any earlier listener, so rerunning them does not stack handlers.
                // MapSearchCallback cases 4 and 5 serve the close and action buttons.
                search.closeButton.setOnClickListener(
                    ClickListenerAdapter(
                        MapSearchCallback(view, 4)
                    )
                )

                (search.resultList as ListView).setOnItemClickListener(
                    com.adyen.checkout.card.internal.ui.view.e_2(
                        view,
                        1
                    )
                )

                (search.searchField as EditText).setOnFocusChangeListener(
                    DescriptionLayoutListener(
                        view,
                        search,
                        0
                    )
                )

                (search.actionButton as Button).setOnClickListener(
                    ClickListenerAdapter(
                        MapSearchCallback(view, 5)
                    )
                )

                (binding.locationButton as ImageButton).setOnClickListener(
                    com.adyen.checkout.ui.core.a_2(
                        view,
                        6
                    )
                )
            }
            3 -> {
                val activity = target as MainActivity

                // binding!! throws NullPointerException if the activity's binding is unset when
                // this fires.
                activity.binding!!.overlay.visibility = View.GONE
            }
            4 -> {
                val viewModel = target as LocationViewModel
                val location = externalInput as LatLngInfo

                val latitude = location.latitude

                val longitude = location.longitude

                // Builds a fresh LatLng from the two coordinates and hands it to markerLocation
                // wrapped in a SingleEvent.
                viewModel.markerLocation.setValue(
                    SingleEvent(
                        LatLng(latitude, longitude)
                    )
                )
            }
            5 -> {
                val overlayBinding = target as OverlayBinding

                overlayBinding.overlay.visibility =
                    View.GONE
            }
            6 -> {
                val mainViewBinding = target as MainViewBinding

                mainViewBinding.locationPermission.container.visibility =
                    View.GONE
            }
            7 -> {
                val fragment = target as OrderDetailFragment

                fragment.binding.paymentStatusLayout.visibility =
                    View.GONE
            }
            8 -> {
                val fragment = target as PhonePromptFragment

                fragment.binding!!.errorText.visibility =
                    View.GONE
            }
            9 -> {
                val adapter = target as HeaderAdapter

                // update is called statically with the adapter as its argument, not as a member
                // call on it.
                HeaderAdapter.update(
                    adapter
                )
            }
            10 -> {
                val adapter = target as FlashSalesAdapter
                val item = externalInput as FlashSalesItem

                // The same item goes to the adapter's listener; if the listener is null, the click
                // does nothing.
                val listener = adapter.listener

                listener?.onResult(
                    item
                )
            }
            else -> {
                // Any caseId outside 0 to 10, negatives included, lands here and needs target to
                // be a View.
                val newView = target as View

                newView.visibility =
                    View.VISIBLE
            }
        }
    }
}
