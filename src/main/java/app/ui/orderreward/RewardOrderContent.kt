/*
 * Renders one of two Compose bodies from a single callable object. A constructor picks the body by
 * setting kind, and invoke later sends the three incoming arguments to orderContent for kind 0 or
 * to rewardContent otherwise. Both constructors store their inputs in the same shared fields,
 * whose runtime types differ by kind, so each body casts them back before use. Both bodies drive
 * the ComposerImpl directly: they open a group, emit or reuse a layout node with its measure
 * policy, locals and key hash, compose the children, and close the groups in strict reverse order.
 * Remembered callbacks are rebuilt only when their inputs change, and Boolean states decide which
 * sections appear.
 */
package app.ui.orderreward

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.animation.core.AnimationState
import animationui.AnimationUi
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import dimens.Dimens
import images.RemoteImage
import lambda.Lambda3
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import layout.RowPolicies
import layout.RowScopeImpl
import androidx.compose.material.icons.Icons
import material.Texts
import measure.ContentScales
import orderactions.ActivityCallback
import orderbuttons.OrderButtons
import ordercards.OrderCards
import platform.PlatformLocals
import androidx.compose.ui.platform.UriHandler
import redeem.RedeemViewUpdate
import resources.Res
import rewardactions.OpenTermsAction
import rewardactions.ViewFactory
import rewards.RewardViewModel
import rewardui.RewardUi
import androidx.compose.runtime.Applier
import runtime.ComposeCalls
import androidx.compose.runtime.Composer
import runtime.ComposerConstants
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import runtime.SkippableUpdaters
import androidx.compose.runtime.State
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.CircleShape
import support.ComposeRuntimeChecks
import javax.inject.Scope
import terms.TermsUi
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import ui.Alignments
import ui.ModifierRoot
import uinode.NodeGroups
import uinode.NodeOps

/**
 * Composable content shared by two screens: kind 0 renders a manufacturer order,
 * kind 1 renders a special reward card.
 */
class RewardOrderContent : Lambda3 {

    /**
     * Only the constructors set this: 0 for the order constructor and 1 for the reward
     * constructor. invoke treats any value other than 0 as the reward body, and the meaning of
     * every field below depends on it.
     */
    val kind: Int
    /**
     * Holds a ScrollState when kind is 0 and a SpecialReward when kind is 1. The cast in each body
     * throws ClassCastException if the stored object does not match the kind.
     */
    val scrollStateOrReward: Any
    /**
     * Holds the Order for kind 0 and the expanded MutableState for kind 1. The reward body reads
     * it through RewardUi.isExpanded and passes it to RewardUi.updateExpanded.
     */
    val orderOrExpanded: Any
    /**
     * Holds the ManufacturerOrderActivity for kind 0, used for the rating card and the cancel
     * callback. For kind 1 it holds the redeemed MutableState, whose value must be a Boolean.
     */
    val activityOrRedeemed: Any
    /**
     * Holds the Lambda3 listener handed to RewardUi.orderSummary for kind 0, or the Scope given to
     * RedeemViewUpdate for kind 1.
     */
    val listenerOrScope: Any
    /**
     * Holds the handler state for kind 0, whose value must be a Boolean when the order can be
     * rated. For kind 1 it holds the RewardViewModel, one of the inputs that rebuild the
     * redeem-view update.
     */
    val handlerOrViewModel: Any
    /**
     * Used by both kinds. In the order body it is the input of the remembered refund-info
     * callback. In the reward body it is one of the inputs of the remembered RedeemViewUpdate.
     */
    val onClose: () -> Unit
    /**
     * Holds the primary-button callback for kind 0, or the FloatState alpha for kind 1, which is
     * read through RewardUi.alphaOf for the redeem label.
     */
    val onClickOrAlpha: Any
    /**
     * Holds the cancel callback for kind 0, or the AnimationState for kind 1, which is turned into
     * the redeemed animation through RewardUi.compositionOf.
     */
    val onCancelOrUiState: Any
    /**
     * Shared by both kinds. In the order body a true value hides the cancel button. In the reward
     * body it drives the highlight colors and, through RewardUi.isHighlighted, which lower section
     * appears.
     */
    val state: MutableState

    /**
     * Maps the order inputs onto the shared fields. handler is stored as a MutableState but read
     * back only as a State, and its value is read only when the order can be rated.
     */
    constructor(
        scrollState: ScrollState,
        order: Order,
        activity: ManufacturerOrderActivity,
        listener: Lambda3,
        handler: MutableState,
        onClose: () -> Unit,
        onClick: () -> Unit,
        onCancel: () -> Unit,
        state: MutableState
    ) {
        kind = 0
        scrollStateOrReward = scrollState
        orderOrExpanded = order
        activityOrRedeemed = activity
        listenerOrScope = listener
        handlerOrViewModel = handler
        this.onClose = onClose
        onClickOrAlpha = onClick
        onCancelOrUiState = onCancel
        this.state = state
    }

    /**
     * Maps the reward inputs onto the shared fields. alpha and uiState travel in the fields that
     * hold callbacks for kind 0, so the types do not keep the two layouts apart; only the kind
     * value written here does.
     */
    constructor(
        reward: SpecialReward,
        state: MutableState,
        expanded: MutableState,
        redeemed: MutableState,
        scope: Scope,
        onClose: () -> Unit,
        viewModel: RewardViewModel,
        alpha: FloatState,
        uiState: AnimationState
    ) {
        kind = 1
        scrollStateOrReward = reward
        this.state = state
        orderOrExpanded = expanded
        activityOrRedeemed = redeemed
        listenerOrScope = scope
        this.onClose = onClose
        handlerOrViewModel = viewModel
        onClickOrAlpha = alpha
        onCancelOrUiState = uiState
    }

    /**
     * The hosting composable calls this with a scope, the composer and the changed flags. arg3 may
     * be any Number and is truncated to Int. Kind 0 expects arg1 to be PaddingValues, and kind 1
     * expects a ColumnScope; any other argument type ends in ClassCastException. Both branches
     * return Unit.
     */
    override operator fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        return when (kind) {
            0 -> {
                val scope = arg1 as PaddingValues
                val composer = arg2 as Composer
                val changedFlags = (arg3 as Number).toInt()
                orderContent(scope, composer, changedFlags)
                Unit
            }
            else -> {
                val card = arg1 as ColumnScope
                val composer = arg2 as Composer
                val changedFlags = (arg3 as Number).toInt()
                rewardContent(card, composer, changedFlags)
                Unit
            }
        }
    }

    /**
     * Builds the order screen: a column holding an optional rating card, the order summary, an
     * optional refund section, a spacing element and a button row. Only the scope argument is
     * checked for changes here. Every other input comes from the fields and is not compared before
     * the body decides to compose.
     */
    private fun orderContent(scope: PaddingValues, composer: Composer, changedFlags: Int) {
        val empty = ComposerConstants.EMPTY
        val baseModifier = ModifierRoot.INSTANCE
        val composerImpl = composer as ComposerImpl
        // When the caller left both bits of mask 6 clear, the composer decides: a changed scope
        // adds 4 and an unchanged one adds 2. Example: changedFlags 0 with an unchanged scope
        // gives dirty 2, and changedFlags 16 with an unchanged scope gives 18.
        val dirty = if ((changedFlags and 6) == 0) {
            changedFlags or (if (composerImpl.changed(scope)) 4 else 2)
        } else {
            changedFlags
        }
        // The body is skipped only when dirty masked with 0x13 equals 18 and the composer reports
        // that it is skipping. Example: dirty 18 gives 18 and can skip. Dirty 2 gives 2, and dirty
        // 20 (16 plus 4 for a changed scope) gives 16, so both compose.
        if ((dirty and 0x13) == 18 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            // The column modifier is chained from the root modifier, the padding scope, the
            // ScrollState stored for kind 0 and AppColors.BACKGROUND. The cast throws if the
            // reward constructor built this object.
            val modifier = androidx.compose.foundation.a_2.f(
                androidx.compose.foundation.a_2.n(
                    androidx.compose.foundation.layout.c_2.p(baseModifier, scope),
                    scrollStateOrReward as ScrollState
                ),
                AppColors.BACKGROUND
            )
            // These casts restore the kind-0 types of the shared fields and run on every
            // composition that is not skipped.
            val order = orderOrExpanded as Order
            val activity = activityOrRedeemed as ManufacturerOrderActivity
            val listener = listenerOrScope as Lambda3
            val handler = handlerOrViewModel as State
            val onClick = onClickOrAlpha as Function0<*>
            val onCancel = onCancelOrUiState as Function0<*>

            // Outer column of the order screen
            composerImpl.startReplaceableGroup(-483455358)
            // The measure policy, the compound key hash and the locals map are all captured before
            // the node is emitted, so they describe this position in the composition. The node
            // setters below apply them.
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentLocalsMap()
            val nodeFactory = NodeOps.NODE_FACTORY
            val columnContent = androidx.compose.ui.layout.a_2.j(modifier)
            // The applier is checked once and the result is reused for the box and the row below.
            // If the applier is not an Applier, invalidApplier is called and a
            // NullPointerException follows, so composition cannot continue past this point.
            val hasApplier = composerImpl.applier is Applier
            if (!hasApplier) {
                ComposeRuntimeChecks.invalidApplier()
                throw NullPointerException()
            }
            // While the composer is inserting, a new node is created from the factory. Otherwise
            // the node already at this position is reused, and the property setters below run on
            // whichever node is current.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = NodeOps.SET_MEASURE_POLICY
            ComposeCalls.setNodeProperty(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = NodeOps.SET_LOCALS
            ComposeCalls.setNodeProperty(composerImpl, locals, setLocals)
            val setKeyHash = NodeOps.SET_KEY_HASH
            // The key-hash step runs only when inserting or when the remembered value differs from
            // keyHash, so an unchanged node at the same position skips it.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                org.bouncycastle.math.ec.a_2.G(keyHash, composerImpl, keyHash, setKeyHash)
            }
            // From here until the closing calls at the end of this method, everything composed is
            // a child of this column.
            NodeGroups.materialize(composerImpl, columnContent, composerImpl, 0, 2058660585)

            // The rating card sits in its own group, so the group structure is the same whether or
            // not the card shows. Example: canBeRated true and a handler value of true draws the
            // card. If either is false the group stays empty, and handler is not read at all when
            // canBeRated is false.
            composerImpl.startReplaceableGroup(1452085956)
            if (order.canBeRated) {
                if (handler.value as Boolean) {
                    activity.ratingCard(order, composerImpl, 0)
                }
            }
            composerImpl.end(false)
            // The summary always renders, after the optional rating card, and receives the
            // listener stored for kind 0.
            RewardUi.orderSummary(order, listener, composerImpl, 0)

            // Refund information for cancelled or refunded orders
            composerImpl.startReplaceableGroup(1452094927)
            // Only CANCELLED, REFUNDED and AUTO_REFUNDED enter this branch. An ACTIVE order, for
            // example, leaves the surrounding group empty and shows no refund section.
            if (order.state == OrderState.CANCELLED || order.state == OrderState.REFUNDED
                || order.state == OrderState.AUTO_REFUNDED
            ) {
                // The same 16f value goes to the element placed ahead of the box and into two
                // slots of the box modifier, with 0f in the other two.
                val spacing = 16f
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.d_2.e(baseModifier, spacing),
                    composerImpl
                )
                val boxModifier = androidx.compose.foundation.layout.c_2.u(baseModifier, spacing, 0f, spacing, 0f, 10)
                // The box repeats the column's node sequence with a TOP_START box policy, and
                // reuses the applier check made for the column.
                composerImpl.startReplaceableGroup(733328855)
                val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val boxKeyHash = composerImpl.compoundKeyHash
                val boxLocals = composerImpl.currentLocalsMap()
                val boxContent = androidx.compose.ui.layout.a_2.j(boxModifier)
                if (!hasApplier) {
                    ComposeRuntimeChecks.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeCalls.setNodeProperty(composerImpl, boxPolicy, setMeasurePolicy)
                ComposeCalls.setNodeProperty(composerImpl, boxLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    org.bouncycastle.math.ec.a_2.G(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                NodeGroups.materialize(composerImpl, boxContent, composerImpl, 0, 2058660585)
                composerImpl.startReplaceableGroup(-1094722031)
                // The refund callback is taken from a_2.o only when onClose changed or the slot
                // still holds EMPTY, as on first composition. Otherwise the remembered instance is
                // reused, so refundInfo receives the same object across recompositions while
                // onClose stays the same.
                val closeChanged = composerImpl.changed(onClose)
                val rememberedClose = composerImpl.rememberedValue()
                val closeCallback = (if (closeChanged || rememberedClose === empty) {
                    org.bouncycastle.math.ec.a_2.o(26, onClose, composerImpl)
                } else {
                    rememberedClose
                }) as Function0<*>
                composerImpl.end(false)
                // refundInfo gets the order together with the remembered callback.
                OrderCards.refundInfo(order, closeCallback, composerImpl, 0)
                NodeGroups.endGroups(composerImpl, false, true, false, false)
            }
            composerImpl.end(false)

            // This element is composed for every order state, after the optional refund section
            // and before the button row.
            androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.d_2.l(baseModifier, 24f),
                composerImpl
            )

            // Row with the order action buttons
            val buttonArrangement = Arrangements.SPACE_BETWEEN
            // The row takes Arrangements.SPACE_BETWEEN and holds the primary button followed by
            // the optional cancel button.
            val rowModifier = androidx.compose.foundation.layout.c_2.u(
                androidx.compose.foundation.layout.d_2.d(baseModifier),
                0f, 0f, 0f, 16f, 7
            )
            composerImpl.startReplaceableGroup(693286680)
            val rowPolicy = RowPolicies.rowMeasurePolicy(buttonArrangement, Alignments.TOP, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentLocalsMap()
            val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
            // This reuses the single applier check made before the outer column.
            if (!hasApplier) {
                ComposeRuntimeChecks.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeCalls.setNodeProperty(composerImpl, rowPolicy, setMeasurePolicy)
            ComposeCalls.setNodeProperty(composerImpl, rowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                org.bouncycastle.math.ec.a_2.G(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            NodeGroups.materialize(composerImpl, rowContent, composerImpl, 0, 2058660585)
            composerImpl.startReplaceableGroup(-1094707857)
            // The click callback follows the same remember rule as the refund callback and depends
            // only on onClick. primaryButton itself always renders.
            val clickChanged = composerImpl.changed(onClick)
            val rememberedClick = composerImpl.rememberedValue()
            val clickCallback = (if (clickChanged || rememberedClick === empty) {
                org.bouncycastle.math.ec.a_2.o(27, onClick, composerImpl)
            } else {
                rememberedClick
            }) as Function0<*>
            composerImpl.end(false)
            OrderButtons.primaryButton(clickCallback, composerImpl, 0)
            composerImpl.startReplaceableGroup(-1094705656)
            // The cancel button needs both an ACTIVE order and a false state value. Example:
            // ACTIVE with state false shows it. ACTIVE with state true, or any other order state,
            // draws no cancel button.
            if (order.state == OrderState.ACTIVE) {
                if (!(state.value as Boolean)) {
                    composerImpl.startReplaceableGroup(-1094702551)
                    // The callback is rebuilt when the activity instance or onCancel changes, or
                    // on first composition. Using or rather than || evaluates both checks, so the
                    // composer records both inputs on every pass.
                    val cancelChanged = composerImpl.changedInstance(activity) or composerImpl.changed(onCancel)
                    var rememberedCancel = composerImpl.rememberedValue()
                    if (cancelChanged || rememberedCancel === empty) {
                        // updateRememberedValue writes the new ActivityCallback back, so later
                        // compositions find it instead of EMPTY.
                        rememberedCancel = ActivityCallback(18, activity, onCancel)
                        composerImpl.updateRememberedValue(rememberedCancel)
                    }
                    val cancelCallback = rememberedCancel as Function0<*>
                    composerImpl.end(false)
                    OrderButtons.cancelButton(cancelCallback, composerImpl, 0)
                }
            }
            // These closing calls unwind the row and the outer column opened above. Adding a start
            // call anywhere above without a matching close here leaves the composer's groups
            // unbalanced.
            NodeGroups.endGroups(composerImpl, false, false, true, false)
            NodeGroups.endGroups(composerImpl, false, false, true, false)
            composerImpl.end(false)
        }
    }

    /**
     * Builds the reward card: a column holding a header row with the store image, name and
     * address, then the reward text with an optional validity line, then one of three lower
     * sections chosen by the highlight and redeemed states. The card argument is not checked for
     * changes; skipping depends on the incoming flags alone.
     */
    private fun rewardContent(card: ColumnScope, composer: Composer, changedFlags: Int) {
        val empty = ComposerConstants.EMPTY
        val baseModifier = ModifierRoot.INSTANCE
        // Example: changedFlags 16 gives 16 under mask 0x11, so the body is skipped if the
        // composer allows it. Values 17 or 0 give 17 or 0, and the body composes.
        if ((changedFlags and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Two dimension resources are read through the composer on each composition that is
            // not skipped, and are combined with the root modifier for the card column.
            val cardModifier = androidx.compose.foundation.layout.c_2.r(
                baseModifier,
                Dimens.dimension(2131166095, composer),
                Dimens.dimension(2131166098, composer)
            )
            // These casts restore the kind-1 types of the shared fields. They throw
            // ClassCastException if the order constructor built this object.
            val reward = scrollStateOrReward as SpecialReward
            val expanded = orderOrExpanded as MutableState
            val redeemed = activityOrRedeemed as MutableState
            val scope = listenerOrScope as Scope
            val viewModel = handlerOrViewModel as RewardViewModel
            val alpha = onClickOrAlpha as FloatState
            val uiState = onCancelOrUiState as AnimationState
            val composerImpl = composer as ComposerImpl

            // Card column
            composerImpl.startReplaceableGroup(-483455358)
            val top = Arrangements.TOP
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, Alignments.START, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentLocalsMap()
            val nodeFactory = NodeOps.NODE_FACTORY
            val columnContent = androidx.compose.ui.layout.a_2.j(cardModifier)
            // The applier is read once here and checked again before each node in the header and
            // description. The lower sections read it through currentApplier instead.
            val applier = composerImpl.applier
            if (applier !is Applier) {
                ComposeRuntimeChecks.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = NodeOps.SET_MEASURE_POLICY
            ComposeCalls.setNodeProperty(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = NodeOps.SET_LOCALS
            ComposeCalls.setNodeProperty(composerImpl, locals, setLocals)
            val setKeyHash = NodeOps.SET_KEY_HASH
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                org.bouncycastle.math.ec.a_2.G(keyHash, composerImpl, keyHash, setKeyHash)
            }
            // Everything up to the final closing calls of this method is a child of this card
            // column.
            NodeGroups.materialize(composerImpl, columnContent, composerImpl, 0, 2058660585)

            // Header row: store logo and store details
            val headerPadding = androidx.compose.foundation.layout.c_2.u(
                baseModifier, 0f, 0f, 0f,
                Dimens.dimension(2131166098, composerImpl), 7
            )
            // The same fillWidth element is reused for the header row, the store column and the
            // description column.
            val fillWidth = androidx.compose.foundation.layout.d_2.a
            val headerModifier = headerPadding.then(fillWidth)
            composerImpl.startReplaceableGroup(693286680)
            val start = Arrangements.START
            val rowPolicy = RowPolicies.rowMeasurePolicy(start, Alignments.TOP, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentLocalsMap()
            val rowContent = androidx.compose.ui.layout.a_2.j(headerModifier)
            if (applier !is Applier) {
                ComposeRuntimeChecks.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeCalls.setNodeProperty(composerImpl, rowPolicy, setMeasurePolicy)
            ComposeCalls.setNodeProperty(composerImpl, rowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                org.bouncycastle.math.ec.a_2.G(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            NodeGroups.materialize(composerImpl, rowContent, composerImpl, 0, 2058660585)
            // RowScopeImpl.INSTANCE provides the align and weight calls that the header's children
            // use.
            val rowScope = RowScopeImpl.INSTANCE
            val storeLogoUrl = reward.storeLogoUrl
            composerImpl.startReplaceableGroup(-1200646584)
            val centerVertically = Alignments.CENTER_VERTICALLY
            // The logo and the placeholder each sit in their own group and test the same URL in
            // opposite ways, so exactly one of them draws an image. Example: a non-null
            // storeLogoUrl shows the remote image here and leaves the placeholder group empty.
            if (storeLogoUrl != null) {
                val circle = CircleShape
                // The image modifier uses CircleShape, AppColors.LOGO_BORDER and 40f, the same
                // chain as the placeholder, and is aligned to the row's vertical center.
                RemoteImage.asyncImage(
                    storeLogoUrl,
                    null,
                    rowScope.align(
                        androidx.compose.foundation.layout.d_2.l(
                            androidx.compose.foundation.a_2.g(
                                androidx.compose.ui.draw.a_2.b(baseModifier, circle),
                                1f, AppColors.LOGO_BORDER, circle
                            ),
                            40f
                        ),
                        centerVertically
                    ),
                    ContentScales.CROP,
                    composerImpl,
                    1572912,
                    4024
                )
            }
            composerImpl.end(false)
            // Placeholder image when the store has no logo
            composerImpl.startReplaceableGroup(-1200646676)
            // Example: storeLogoUrl null leaves the logo group above empty and draws the painter
            // resource here with the same circular modifier chain.
            if (storeLogoUrl == null) {
                val circle = CircleShape
                val placeholderModifier = rowScope.align(
                    androidx.compose.foundation.layout.d_2.l(
                        androidx.compose.foundation.a_2.g(
                            androidx.compose.ui.draw.a_2.b(baseModifier, circle),
                            1f, AppColors.LOGO_BORDER, circle
                        ),
                        40f
                    ),
                    centerVertically
                )
                androidx.compose.foundation.a_2.c(
                    ComposeCalls.painterFor(2131231019, composerImpl), null, placeholderModifier, null, null, 0f,
                    null, composerImpl, 48, 120
                )
            }
            composerImpl.end(false)

            // With weight 1f and fill true, the store column takes the row width left over after
            // the image. align places it at the row's vertical center.
            val storeColumnModifier = rowScope.weight(
                rowScope.align(
                    androidx.compose.foundation.layout.c_2.u(
                        baseModifier, Dimens.dimension(2131166095, composerImpl),
                        0f, 0f, 0f, 14
                    ),
                    centerVertically
                ).then(fillWidth),
                1f,
                true
            )
            composerImpl.startReplaceableGroup(-483455358)
            val storePolicy = ColumnPolicies.columnMeasurePolicy(top, Alignments.START, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val storeKeyHash = composerImpl.compoundKeyHash
            val storeLocals = composerImpl.currentLocalsMap()
            val storeContent = androidx.compose.ui.layout.a_2.j(storeColumnModifier)
            if (applier !is Applier) {
                ComposeRuntimeChecks.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeCalls.setNodeProperty(composerImpl, storePolicy, setMeasurePolicy)
            ComposeCalls.setNodeProperty(composerImpl, storeLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != storeKeyHash) {
                org.bouncycastle.math.ec.a_2.G(storeKeyHash, composerImpl, storeKeyHash, setKeyHash)
            }
            NodeGroups.materialize(composerImpl, storeContent, composerImpl, 0, 2058660585)
            // The store name uses the TITLE style in ON_HIGHLIGHT while
            // RewardUi.isHighlighted(state) holds, and in TEXT_PRIMARY otherwise.
            val restaurantName = reward.storeName
            val titleStyle = AppTypography.TITLE
            Texts.text(
                restaurantName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle.copyWith(
                    5, 16744446,
                    if (RewardUi.isHighlighted(state)) AppColors.ON_HIGHLIGHT else AppColors.TEXT_PRIMARY,
                    0L, 0L, 0L, null, titleStyle, null, null, null, null
                ),
                composerImpl, 0, 0, 65534
            )
            // The address offset uses a third dimension resource.
            val addressModifier = androidx.compose.foundation.layout.c_2.u(
                baseModifier, 0f, Dimens.dimension(2131166100, composerImpl), 0f, 0f, 13
            )
            // The address color reads state.value directly, so that value must be a Boolean or the
            // cast throws.
            Texts.text(
                reward.storeAddress, addressModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null,
                TextStyle.copyWith(
                    5, 16744446,
                    if (state.value as Boolean) AppColors.ON_HIGHLIGHT else AppColors.TEXT_PRIMARY,
                    0L, 0L, 0L, null, titleStyle, null, null, null, null
                ),
                composerImpl, 0, 0, 65532
            )
            // These closing calls unwind the store column and the header row. They must mirror the
            // start calls above exactly.
            NodeGroups.endGroups(composerImpl, false, true, false, false)
            composerImpl.end(false)
            composerImpl.end(true)
            composerImpl.end(false)
            composerImpl.end(false)

            // Reward description
            val descriptionModifier = HorizontalAlignElement(Alignments.START).then(fillWidth)
            // The description column repeats the emit-or-reuse node sequence and reuses the
            // applier read at the top of this method.
            composerImpl.startReplaceableGroup(-483455358)
            val descriptionPolicy = ColumnPolicies.columnMeasurePolicy(top, Alignments.START, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val descriptionKeyHash = composerImpl.compoundKeyHash
            val descriptionLocals = composerImpl.currentLocalsMap()
            val descriptionContent = androidx.compose.ui.layout.a_2.j(descriptionModifier)
            if (applier !is Applier) {
                ComposeRuntimeChecks.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeCalls.setNodeProperty(composerImpl, descriptionPolicy, setMeasurePolicy)
            ComposeCalls.setNodeProperty(composerImpl, descriptionLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != descriptionKeyHash) {
                org.bouncycastle.math.ec.a_2.G(descriptionKeyHash, composerImpl, descriptionKeyHash, setKeyHash)
            }
            NodeGroups.materialize(composerImpl, descriptionContent, composerImpl, 0, 2058660585)
            // The full reward text uses the BODY style, in ON_HIGHLIGHT when state.value is true
            // and in TEXT_ACCENT otherwise.
            val s = reward.rewardFullText
            val bodyStyle = AppTypography.BODY
            Texts.text(
                s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle.copyWith(
                    5, 16744446,
                    if (state.value as Boolean) AppColors.ON_HIGHLIGHT else AppColors.TEXT_ACCENT,
                    0L, 0L, 0L, null, bodyStyle, null, null, null, null
                ),
                composerImpl, 0, 0, 65534
            )
            composerImpl.startReplaceableGroup(-1200547810)
            // The validity line shows only while RewardUi.isExpanded(expanded) holds. Example: a
            // collapsed card leaves this group empty, so only the reward text remains in the
            // description.
            if (RewardUi.isExpanded(expanded)) {
                val validityModifier = androidx.compose.foundation.layout.c_2.u(
                    baseModifier, 0f, Dimens.dimension(2131166095, composerImpl), 0f, 0f, 13
                )
                // RewardUi builds the validity text from the reward inside composition, so it is
                // produced again on each pass that reaches this branch.
                val validityText = RewardUi.validityText(reward, composerImpl)
                val captionStyle = AppTypography.CAPTION
                Texts.text(
                    validityText, validityModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle.copyWith(
                        5, 16744446,
                        if (RewardUi.isHighlighted(state)) AppColors.ON_HIGHLIGHT else AppColors.TEXT_ACCENT,
                        0L, 0L, 0L, null, captionStyle, null, null, null, null
                    ),
                    composerImpl, 0, 0, 65532
                )
            }
            // This closes the description column. The lower section that follows is a child of the
            // card column.
            composerImpl.endReplaceableGroup()
            composerImpl.endReplaceableGroup()
            composerImpl.endNode()
            composerImpl.endReplaceableGroup()
            composerImpl.endReplaceableGroup()

            // There are three outcomes. Highlighted and not redeemed shows the terms row and the
            // redeem control. Highlighted and redeemed shows the animation and a message. Not
            // highlighted shows only the terms text. Example: highlighted with redeemed false
            // takes the first path.
            if (RewardUi.isHighlighted(state)) {
                composerImpl.startReplaceableGroup(-1580757276)
                // redeemed.value must hold a Boolean, otherwise the cast throws during
                // composition.
                if (!(redeemed.value as Boolean)) {
                    // Terms link and redeem control
                    composerImpl.startReplaceableGroup(-1580763321)
                    // The terms column starts from a modifier offset by the same dimension
                    // resource that is used in the header.
                    val termsColumnModifier = androidx.compose.foundation.layout.d_2.r(
                        androidx.compose.foundation.layout.c_2.u(
                            baseModifier, 0f, Dimens.dimension(2131166098, composerImpl), 0f, 0f, 13
                        )
                    )
                    composerImpl.startReplaceableGroup(-483455358)
                    val termsColumnPolicy = ColumnPolicies.columnMeasurePolicy(top, Alignments.START, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    // This section gets the key hash, locals, factory and setters through accessor
                    // calls instead of the values captured at the top, but it follows the same
                    // emit-or-reuse order.
                    val termsColumnKeyHash = ComposeRuntimeChecks.currentKeyHash(composerImpl)
                    val termsColumnLocals = composerImpl.currentCompositionLocalMap()
                    val termsColumnFactory = NodeOps.nodeFactory()
                    val termsColumnContent = androidx.compose.ui.layout.a_2.j(termsColumnModifier)
                    if (composerImpl.currentApplier() !is Applier) {
                        ComposeRuntimeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(termsColumnFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeCalls.setNodeProperty(composerImpl, termsColumnPolicy, NodeOps.measurePolicySetter())
                    ComposeCalls.setNodeProperty(composerImpl, termsColumnLocals, NodeOps.localsSetter())
                    val termsColumnKeyHashSetter = NodeOps.keyHashSetter()
                    if (composerImpl.isInserting() || composerImpl.rememberedValue() != termsColumnKeyHash) {
                        org.bouncycastle.math.ec.a_2.G(
                            termsColumnKeyHash, composerImpl, termsColumnKeyHash, termsColumnKeyHashSetter
                        )
                    }
                    // The modifier content is invoked with a SkippableUpdaters wrapper, and the
                    // children's group is then opened by hand. The matching close for that group
                    // is among the end calls after termsText.
                    termsColumnContent.invoke(SkippableUpdaters.of(composerImpl), composerImpl, 0)
                    composerImpl.startReplaceableGroup(2058660585)
                    val termsRowModifier = androidx.compose.foundation.layout.d_2.p(baseModifier)
                    composerImpl.startReplaceableGroup(693286680)
                    val termsRowPolicy = RowPolicies.rowMeasurePolicy(start, Alignments.TOP, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val termsRowKeyHash = ComposeRuntimeChecks.currentKeyHash(composerImpl)
                    val termsRowLocals = composerImpl.currentCompositionLocalMap()
                    val termsRowFactory = NodeOps.nodeFactory()
                    val termsRowContent = androidx.compose.ui.layout.a_2.j(termsRowModifier)
                    if (composerImpl.currentApplier() !is Applier) {
                        ComposeRuntimeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(termsRowFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeCalls.setNodeProperty(composerImpl, termsRowPolicy, NodeOps.measurePolicySetter())
                    ComposeCalls.setNodeProperty(composerImpl, termsRowLocals, NodeOps.localsSetter())
                    val termsRowKeyHashSetter = NodeOps.keyHashSetter()
                    if (composerImpl.isInserting() || composerImpl.rememberedValue() != termsRowKeyHash) {
                        org.bouncycastle.math.ec.a_2.G(
                            termsRowKeyHash, composerImpl, termsRowKeyHash, termsRowKeyHashSetter
                        )
                    }
                    termsRowContent.invoke(SkippableUpdaters.of(composerImpl), composerImpl, 0)
                    composerImpl.startReplaceableGroup(2058660585)
                    // The icon is drawn from a drawable resource in AppColors.primary() at the
                    // start of the terms row.
                    Icons.icon(
                        ComposeCalls.painterFor(2131231695, composerImpl), null, null, AppColors.primary(),
                        composerImpl, 3120, 4
                    )
                    // The UriHandler is read from the composition local, so the terms action
                    // follows whatever handler the composition provides here.
                    val uriHandler = composerImpl.consume(PlatformLocals.LOCAL_URI_HANDLER) as UriHandler
                    val termsModifier = androidx.compose.foundation.layout.c_2.u(
                        baseModifier, Dimens.dimension(2131166104, composerImpl),
                        Dimens.dimension(2131166096, composerImpl), 0f, 0f, 12
                    )
                    val highlighted = RewardUi.isHighlighted(state)
                    val termsUrl = reward.termsUrl
                    composerImpl.startReplaceableGroup(1219813577)
                    // The open-terms action is remembered and rebuilt only when the UriHandler
                    // instance changes. termsUrl is not one of its inputs; it goes to termsText
                    // separately, so a new URL does not rebuild the action.
                    val handlerChanged = composerImpl.changedInstance(uriHandler)
                    var rememberedOpenTerms = composerImpl.rememberedValue()
                    if (handlerChanged || rememberedOpenTerms === empty) {
                        rememberedOpenTerms = OpenTermsAction(uriHandler, 0)
                        composerImpl.updateRememberedValue(rememberedOpenTerms)
                    }
                    val openTerms = rememberedOpenTerms as Function1<*, *>
                    composerImpl.endReplaceableGroup()
                    // termsText receives the highlight flag, two string resource ids, the URL and
                    // the remembered action.
                    TermsUi.termsText(
                        termsModifier, highlighted, 2132019232, 2132019233, termsUrl, openTerms,
                        composerImpl, 0
                    )
                    // These calls close the terms row and the terms column, in reverse order of
                    // opening, before the redeem box starts.
                    composerImpl.endReplaceableGroup()
                    composerImpl.endNode()
                    composerImpl.endReplaceableGroup()
                    composerImpl.endReplaceableGroup()

                    // Box hosting the redeem view with its label on top
                    val boxModifier = androidx.compose.foundation.layout.c_2.u(
                        baseModifier, 0f,
                        Dimens.dimension(2131166098, composerImpl), 0f, 0f, 13
                    )
                    // The box follows the same node sequence with a TOP_START policy. Its children
                    // are the hosted view and then the label.
                    composerImpl.startReplaceableGroup(733328855)
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val boxKeyHash = ComposeRuntimeChecks.currentKeyHash(composerImpl)
                    val boxLocals = composerImpl.currentCompositionLocalMap()
                    val boxFactory = NodeOps.nodeFactory()
                    val boxContent = androidx.compose.ui.layout.a_2.j(boxModifier)
                    if (composerImpl.currentApplier() !is Applier) {
                        ComposeRuntimeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(boxFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeCalls.setNodeProperty(composerImpl, boxPolicy, NodeOps.measurePolicySetter())
                    ComposeCalls.setNodeProperty(composerImpl, boxLocals, NodeOps.localsSetter())
                    val boxKeyHashSetter = NodeOps.keyHashSetter()
                    if (composerImpl.isInserting() || composerImpl.rememberedValue() != boxKeyHash) {
                        org.bouncycastle.math.ec.a_2.G(boxKeyHash, composerImpl, boxKeyHash, boxKeyHashSetter)
                    }
                    boxContent.invoke(SkippableUpdaters.of(composerImpl), composerImpl, 0)
                    composerImpl.startReplaceableGroup(2058660585)
                    val boxScope = androidx.compose.foundation.layout.a_2.a
                    val viewFactory = ViewFactory.INSTANCE
                    val viewModifier = androidx.compose.foundation.layout.d_2.p(
                        androidx.compose.foundation.layout.d_2.d(baseModifier)
                    )
                    composerImpl.startReplaceableGroup(1219841526)
                    // RedeemViewUpdate is rebuilt when scope, onClose or viewModel change, or on
                    // first composition. Using or evaluates every check, so the composer records
                    // all three inputs on each pass.
                    val viewChanged = composerImpl.changedInstance(scope) or composerImpl.changed(onClose) or
                        composerImpl.changedInstance(viewModel)
                    var rememberedUpdate = composerImpl.rememberedValue()
                    if (viewChanged || rememberedUpdate === empty) {
                        rememberedUpdate = RedeemViewUpdate(scope, onClose, viewModel, alpha)
                        composerImpl.updateRememberedValue(rememberedUpdate)
                    }
                    val updateView = rememberedUpdate as Function1<*, *>
                    composerImpl.endReplaceableGroup()
                    // hostView gets ViewFactory.INSTANCE, a modifier built from the root modifier,
                    // and the remembered update function.
                    ComposeCalls.hostView(viewFactory, viewModifier, updateView, composerImpl, 48, 0)
                    // The label modifier is built from boxScope with Alignments.CENTER and from
                    // RewardUi.alphaOf(alpha). The label is composed after the hosted view in the
                    // same box.
                    val labelModifier = androidx.compose.ui.draw.a_2.a(
                        boxScope.a(baseModifier, Alignments.CENTER),
                        RewardUi.alphaOf(alpha)
                    )
                    // The label text comes from a string resource and is styled with BUTTON and
                    // AppColors.primary().
                    val label = Res.string(2132019231, composerImpl)
                    val buttonStyle = AppTypography.BUTTON
                    Texts.text(
                        label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle.copyWith(
                            3, 16744446, AppColors.primary(), 0L, 0L, 0L, null, buttonStyle,
                            null, null, null, null
                        ),
                        composerImpl, 0, 0, 65532
                    )
                    // These closing calls unwind the box and then the remaining groups and nodes
                    // of the not-redeemed path. Their count and order must match the start calls
                    // made since the branch began.
                    composerImpl.endReplaceableGroup()
                    composerImpl.endNode()
                    composerImpl.endReplaceableGroup()
                    composerImpl.endReplaceableGroup()
                    composerImpl.endReplaceableGroup()
                    composerImpl.endNode()
                    composerImpl.endReplaceableGroup()
                    composerImpl.endReplaceableGroup()
                    composerImpl.endReplaceableGroup()
                } else {
                    // Animation and message shown once redeemed
                    composerImpl.startReplaceableGroup(-1575884727)
                    // The redeemed column starts from a modifier offset by the same dimension
                    // resource as the terms column.
                    val animationColumnModifier = androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.layout.c_2.u(
                            baseModifier, 0f, Dimens.dimension(2131166098, composerImpl), 0f, 0f, 13
                        )
                    )
                    composerImpl.startReplaceableGroup(-483455358)
                    val animationColumnPolicy = ColumnPolicies.columnMeasurePolicy(top, Alignments.START, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val animationKeyHash = ComposeRuntimeChecks.currentKeyHash(composerImpl)
                    val animationLocals = composerImpl.currentCompositionLocalMap()
                    val animationFactory = NodeOps.nodeFactory()
                    val animationColumnContent = androidx.compose.ui.layout.a_2.j(animationColumnModifier)
                    if (composerImpl.currentApplier() !is Applier) {
                        ComposeRuntimeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(animationFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeCalls.setNodeProperty(composerImpl, animationColumnPolicy, NodeOps.measurePolicySetter())
                    ComposeCalls.setNodeProperty(composerImpl, animationLocals, NodeOps.localsSetter())
                    val animationKeyHashSetter = NodeOps.keyHashSetter()
                    if (composerImpl.isInserting() || composerImpl.rememberedValue() != animationKeyHash) {
                        org.bouncycastle.math.ec.a_2.G(
                            animationKeyHash, composerImpl, animationKeyHash, animationKeyHashSetter
                        )
                    }
                    animationColumnContent.invoke(SkippableUpdaters.of(composerImpl), composerImpl, 0)
                    composerImpl.startReplaceableGroup(2058660585)
                    // The animation and the message are both horizontally centered. The animation
                    // gets a 58f value on its modifier.
                    val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                    val animationModifier = androidx.compose.foundation.layout.d_2.l(
                        HorizontalAlignElement(centerHorizontally),
                        58f
                    )
                    // The animation source comes from RewardUi.compositionOf(uiState), so it is
                    // derived from the AnimationState on each pass through this branch.
                    AnimationUi.animation(
                        RewardUi.compositionOf(uiState), animationModifier, false, false, 0f, Int.MAX_VALUE, false,
                        false, false, null, false, false, null, null, false, false, null, false, null, composerImpl,
                        1572864, 0, 0, 2097084
                    )
                    // The message uses a fixed 24 sp size, MESSAGE_FONT and TEXT_SECONDARY instead
                    // of the highlight colors used elsewhere in the card.
                    val element = HorizontalAlignElement(centerHorizontally)
                    val message = Res.string(2132019230, composerImpl)
                    val fontSize = Res.sp(24)
                    val messageFont = AppTypography.MESSAGE_FONT
                    val messageColor = AppColors.TEXT_SECONDARY
                    Texts.text(
                        message, element, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle(messageColor, fontSize, null, messageFont, 0L, 3, 0L, 16744412),
                        composerImpl, 0, 0, 65532
                    )
                    composerImpl.endReplaceableGroup()
                    composerImpl.endNode()
                    composerImpl.endReplaceableGroup()
                    composerImpl.endReplaceableGroup()
                    // This call runs during composition, after the animation column closes, on
                    // every pass that reaches the redeemed branch.
                    RewardUi.updateExpanded(expanded)
                    composerImpl.endReplaceableGroup()
                }
                composerImpl.endReplaceableGroup()
            } else {
                // The not-highlighted path shows only the terms text. It has its own remembered
                // OpenTermsAction in a separate group, so it does not share a slot with the action
                // of the highlighted path.
                composerImpl.startReplaceableGroup(-1574393224)
                val uriHandler = composerImpl.consume(PlatformLocals.LOCAL_URI_HANDLER) as UriHandler
                val termsModifier = androidx.compose.foundation.layout.c_2.u(
                    baseModifier, 0f, Dimens.dimension(2131166095, composerImpl),
                    0f, 0f, 13
                )
                val highlighted = RewardUi.isHighlighted(state)
                val termsUrl = reward.termsUrl
                composerImpl.startReplaceableGroup(226325811)
                val handlerChanged = composerImpl.changedInstance(uriHandler)
                var rememberedOpenTerms = composerImpl.rememberedValue()
                if (handlerChanged || rememberedOpenTerms === empty) {
                    rememberedOpenTerms = OpenTermsAction(uriHandler, 1)
                    composerImpl.updateRememberedValue(rememberedOpenTerms)
                }
                val openTerms = rememberedOpenTerms as Function1<*, *>
                composerImpl.endReplaceableGroup()
                // Both string resource ids passed here are the same, unlike the highlighted path,
                // which passes two different ids.
                TermsUi.termsText(termsModifier, highlighted, 2132019229, 2132019229, termsUrl, openTerms, composerImpl, 0)
                composerImpl.endReplaceableGroup()
            }
            // These calls close the card column opened at the top of this method. They must stay
            // after every branch above.
            composerImpl.endReplaceableGroup()
            composerImpl.endNode()
            composerImpl.endReplaceableGroup()
            composerImpl.endReplaceableGroup()
        }
    }
}
