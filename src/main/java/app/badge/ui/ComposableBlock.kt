/*
 * Builds small Compose UI pieces for one value of kind, packaged as a three-argument function
 * object that is called with a receiver, a composer and a change-flags value. invoke switches on
 * kind. Kinds 3, 6 and 25 emit content and return Unit: an icon button, a box with a heading, a
 * link and an icon, and a clickable row with a label and an icon. Every other kind casts the
 * receiver to a UiModifier and returns what composedClickable builds from it. The constructor's
 * callback is the only click action, and each branch hands it to the handler it builds; the
 * content branches rebuild that handler only when the composer reports the callback as changed or
 * finds nothing stored.
 */
package app.badge.ui

import actions.ClickAction
import animation.VisibilityScope
import androidx.compose.foundation.layout.FillElement
import buttons.IconButtons
import composeutil.ComposeUtils
import dimens.DimenResources
import filters.ColorFilters
import functions.TriFunction
import graphics.BlendModes
import androidx.compose.foundation.interaction.InteractionSource
import lambdas.ContentLambda
import layouts.Arrangements
import layouts.BoxPolicies
import layouts.RowContentScope
import layouts.RowPolicies
import lazylist.ItemScope
import links.LinkClickHandler
import markers.EmptyMarker
import material.IconViews
import material.Texts
import measure.MeasureRule
import nodes.NodeFactory
import nodes.NodeHelpers
import nodes.NodeSetter
import nodes.NodeSetters
import painting.ImagePainter
import resources.StringResources
import runtime.ComposerHandle
import runtime.ComposerInstance
import runtime.ComposerValues
import runtime.LocalsMap
import runtime.NodeApplier
import runtime.RuntimeHelpers
import text.StyledString
import text.TextStyleSpec
import textstyle.TextDecorations
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import ui.Alignments
import ui.BoxAlignment
import ui.ModifierBase
import ui.UiModifier
import ui.VerticalAlignment

/**
 * kind is fixed at construction and picks the branch in both methods. callback is never called
 * directly here; it is only passed into the handler objects and helpers each branch builds.
 */
class ComposableBlock(@JvmField val kind: Int, @JvmField val callback: () -> Unit) : TriFunction {

    // Adds a clickable without indication; the kind selects which remembered click handler is used.
    fun composedClickable(modifier: UiModifier, composer: ComposerHandle): UiModifier {
        // Sentinel that stands for "no stored value". It is compared by identity (===) below, so
        // only this exact object triggers creating a new interaction source.
        val empty: EmptyMarker = ComposerValues.empty
        val kindValue = kind
        val action = callback
        // Each listed kind repeats the same steps with a different int passed to C. That int is
        // not always the kind, for example kind 4 passes 3 and kind 23 passes 24, so a new kind
        // needs its own branch with its own int.
        when (kindValue) {
            0 -> {
                // The composer must be a ComposerInstance; any other handle type makes this cast
                // throw ClassCastException.
                val impl = composer as ComposerInstance
                // The returned value is kept only if it is not the empty marker. When it is the
                // marker, a fresh interaction source is created from impl instead.
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                // The cast to InteractionSource throws if the value found here is some other
                // non-empty object, so that slot must only ever hold an interaction source. The
                // handler from C is rebuilt on every call from impl, the kind's int and action.
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 0, action), 28)
                // endGroup runs after the modifier is built and before the return, the same as on
                // every other listed path.
                impl.endGroup(false)
                return result
            }
            // Kinds 0, 1 and 2 pass their own kind number to C.
            1 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 1, action), 28)
                impl.endGroup(false)
                return result
            }
            2 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 2, action), 28)
                impl.endGroup(false)
                return result
            }
            // From here the int trails the kind: kind 4 passes 3, because kind 3 is a content kind
            // with no branch of its own here.
            4 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 3, action), 28)
                impl.endGroup(false)
                return result
            }
            // Kind 5 passes 4.
            5 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 4, action), 28)
                impl.endGroup(false)
                return result
            }
            // Kind 7 passes 5, stepping over kind 6, which is also a content kind.
            7 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 5, action), 28)
                impl.endGroup(false)
                return result
            }
            // Kind 8 passes 6.
            8 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 6, action), 28)
                impl.endGroup(false)
                return result
            }
            // Kind 9 passes 8. From here up to kind 22, the int is the kind minus one, for example
            // kind 15 passes 14.
            9 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 8, action), 28)
                impl.endGroup(false)
                return result
            }
            10 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 9, action), 28)
                impl.endGroup(false)
                return result
            }
            11 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 10, action), 28)
                impl.endGroup(false)
                return result
            }
            12 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 11, action), 28)
                impl.endGroup(false)
                return result
            }
            13 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 12, action), 28)
                impl.endGroup(false)
                return result
            }
            14 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 13, action), 28)
                impl.endGroup(false)
                return result
            }
            15 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 14, action), 28)
                impl.endGroup(false)
                return result
            }
            16 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 15, action), 28)
                impl.endGroup(false)
                return result
            }
            17 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 16, action), 28)
                impl.endGroup(false)
                return result
            }
            18 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 17, action), 28)
                impl.endGroup(false)
                return result
            }
            19 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 18, action), 28)
                impl.endGroup(false)
                return result
            }
            20 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 19, action), 28)
                impl.endGroup(false)
                return result
            }
            21 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 20, action), 28)
                impl.endGroup(false)
                return result
            }
            22 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 21, action), 28)
                impl.endGroup(false)
                return result
            }
            // Kind 23 passes 24, one above its kind.
            23 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 24, action), 28)
                impl.endGroup(false)
                return result
            }
            // Kind 24 passes 25.
            24 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 25, action), 28)
                impl.endGroup(false)
                return result
            }
            // Kinds 26, 27 and 28 pass their own kind number to C again.
            26 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 26, action), 28)
                impl.endGroup(false)
                return result
            }
            27 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 27, action), 28)
                impl.endGroup(false)
                return result
            }
            28 -> {
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val result = androidx.compose.foundation.a_2.j(modifier, (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource, null,
                        false, null, org.bouncycastle.math.ec.a_2.C(impl, false, 28, action), 28)
                impl.endGroup(false)
                return result
            }
            else -> {
                // invoke sends only kinds outside 0..28 here. Kinds 3, 6 and 25 also land here if
                // this method is called directly. Unlike the listed kinds, this path wraps action
                // in ClickAction(1, action) instead of calling C.
                val impl = composer as ComposerInstance
                val remembered = org.bouncycastle.math.ec.a_2.q(impl, 1587470550, 989922041)
                val interactionSource = (if (remembered === empty) NodeHelpers.newInteractionSource(impl) else remembered) as InteractionSource
                impl.endGroup(false)
                val result = androidx.compose.foundation.a_2.j(modifier, interactionSource, null, false, null, ClickAction(1, action), 28)
                impl.endGroup(false)
                return result
            }
        }
    }

    // Kinds 3, 6 and 25 emit content; every other kind returns a clickable modifier.
    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        // Base modifier from which every padding, size and alignment chain in the content branches
        // starts.
        val modifierBase: ModifierBase = ModifierBase.instance
        // Identity sentinel for "nothing stored", used by the handler caches of kinds 3, 6 and 25.
        val empty: EmptyMarker = ComposerValues.empty
        // Passed as the int argument to applyMaterializer in kinds 6 and 25.
        val zero: Int = 0
        val kindValue = kind
        val action = callback
        // Content kinds return Unit, and all other kinds return a UiModifier, so a caller has to
        // know the kind to know the result type.
        when (kindValue) {
            0 -> {
                // The receiver must be a UiModifier and the composer a ComposerHandle, and changed
                // must be a Number; otherwise the casts throw before composedClickable runs.
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            1 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            2 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            // Kind 3: an icon button inside a row scope, whose click handler is cached across
            // passes.
            3 -> {
                // The scope is not read afterwards; this cast only makes the call fail when the
                // receiver is not a RowContentScope.
                receiver as RowContentScope
                val composer = composerArg as ComposerHandle
                val flags = (changed as Number).toInt()
                // Only bits 0x01 and 0x10 of the flags are tested, and skipping needs 0x10 set
                // with 0x01 clear. For example, flags 18 gives 18 and 17 = 16 and may skip, while
                // flags 17 gives 17 and always emits. Even then, the composer must also report
                // isSkipping.
                if ((flags and 0x11) == 16 && (composer as ComposerInstance).isSkipping()) {
                    (composer as ComposerInstance).skipToGroupEnd()
                } else {
                    val impl = composer as ComposerInstance
                    // This group wraps only the handler cache. It is closed right after the
                    // handler is read, before the button is emitted.
                    impl.startGroup(151491699)
                    // True when the composer holds a different callback than on the last pass.
                    // That forces a new handler, so a swapped callback is never served by the old
                    // one.
                    val callbackChanged = impl.changed(action)
                    val remembered = impl.rememberedValue()
                    // A new handler comes from B with 5 and action when the callback changed or
                    // nothing is stored; otherwise the stored value is reused. The unchecked cast
                    // assumes that slot only ever holds a () -> Unit.
                    @Suppress("UNCHECKED_CAST")
                    val onClick = (if (callbackChanged || remembered === empty) org.bouncycastle.math.ec.a_2.B(5, action, impl)
                            else remembered) as () -> Unit
                    impl.endGroup(false)
                    // The button gets the cached handler, the icon content from ComposableLambdas,
                    // and the literal ints 196608 and 30.
                    IconButtons.iconButton(onClick, null, false, null, null, ComposableLambdas.iconContent, impl, 196608, 30)
                }
                // Unit is returned on both the skipped path and the emitted path.
                return Unit
            }
            4 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            5 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            // Kind 6: an outer box whose children are a heading, a clickable link aligned bottom
            // end, and a nested box holding an icon tinted in the link's color.
            6 -> {
                // The VisibilityScope receiver is not read; this cast only checks its type.
                receiver as VisibilityScope
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                // Unlike kinds 3 and 25, this branch makes no skip check on the flags, so its
                // content is emitted on every call.
                val fillSize: FillElement = androidx.compose.foundation.layout.d_2.a
                val impl = composer as ComposerInstance
                // Each box opens groups with the same two keys, starts a node and runs
                // applyMaterializer, and the branch ends with one endNodes call per box. The outer
                // and inner sequences must stay matched when either box is changed.
                impl.startGroup(733328855)
                val topStart: BoxAlignment = Alignments.topStart
                // The same topStart alignment and false are reused for the inner box's policy
                // below.
                val outerPolicy: MeasureRule = BoxPolicies.boxMeasurePolicy(topStart, false, impl)
                impl.startGroup(-1323940314)
                // The key hash and locals are read before the node starts, so they can be written
                // into the node right after it is created or reused.
                val outerKeyHash = impl.compoundKeyHash
                val outerLocals: LocalsMap = impl.currentLocals()
                val nodeFactory: NodeFactory = NodeSetters.nodeFactory
                // Built from fillSize before the node exists, and applied only after the node's
                // policy, locals and hash are set.
                val outerContent: ContentLambda = androidx.compose.ui.layout.a_2.j(fillSize)
                // Read once here and reused by the inner box's check, because the applier is not
                // read again in this call.
                val isNodeApplier = impl.applier is NodeApplier
                // For any other applier, invalidApplier is called; if it returns, the
                // NullPointerException still ends the call before any node is started.
                if (!isNodeApplier) {
                    ComposeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startNode()
                // On insertion a node is created from nodeFactory; otherwise the current node is
                // reused. Either way, the updates below have a node to write to.
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy: NodeSetter = NodeSetters.setMeasurePolicy
                // The measure policy and locals go through updateNode on every pass. The key hash
                // below is handled only conditionally.
                RuntimeHelpers.updateNode(impl, outerPolicy, setMeasurePolicy)
                val setLocals: NodeSetter = NodeSetters.setLocals
                RuntimeHelpers.updateNode(impl, outerLocals, setLocals)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                // On insertion G always runs. On a later pass with an unchanged hash,
                // rememberedValue equals outerKeyHash and G is skipped.
                if (impl.inserting || impl.rememberedValue() != outerKeyHash) {
                    org.bouncycastle.math.ec.a_2.G(outerKeyHash, impl, outerKeyHash, setKeyHash)
                }
                // Runs after the node's properties are set, with outerContent built from fillSize;
                // the heading, link and inner box that follow are this box's children.
                NodeHelpers.applyMaterializer(impl, outerContent, impl, zero, 2058660585)
                // Box scope used only to align the link and the icon box to bottomEnd.
                val boxScope: androidx.compose.foundation.layout.a_2 = androidx.compose.foundation.layout.a_2.a
                // The title and link texts are read from string resources through the composer on
                // every pass.
                val title = StringResources.stringResource(2132017376, impl)
                val titleStyle: TextStyleSpec = AppTypography.titleStyle
                // The heading style merges headingColor into the app's title style. Its other
                // slots are 0, 0L or null, and 16777214 is passed unchanged.
                val headingStyle: TextStyleSpec = TextStyleSpec.build(0, 16777214, AppColors.headingColor, 0L, 0L, 0L, null, titleStyle, null, null, null, null)
                // These three values are shared. The title gets 16, 40, 16, 8 in that order; the
                // link puts 48 in the third slot; the icon box gets 0, 40, 16.
                val topPadding = 40f
                val bottomPadding = 8f
                val sidePadding = 16f
                Texts.text(title, androidx.compose.foundation.layout.c_2.t(modifierBase, sidePadding, topPadding, sidePadding, bottomPadding), 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, impl, 0, 0, 65532)
                // The link text is wrapped in a StyledString with a null second argument and 6.
                val link = StyledString(StringResources.stringResource(2132017794, impl), null, 6)
                val bodyStyle: TextStyleSpec = AppTypography.bodyStyle
                val linkColor: Long = AppColors.linkColor
                // The link style merges linkColor into the body style. The same linkColor later
                // tints the icon, so changing it recolors both.
                val linkStyle: TextStyleSpec = TextStyleSpec.build(0, 16777214, linkColor, 0L, 0L, 0L, null, bodyStyle, null, null, null, null)
                val bottomEnd: BoxAlignment = Alignments.bottomEnd
                // The link is aligned to the bottom end of the outer box, with 48 rather than 16
                // in its third padding slot.
                val linkModifier = androidx.compose.foundation.layout.c_2.t(boxScope.a(modifierBase, bottomEnd), sidePadding, topPadding, 48f, bottomPadding)
                // This handler cache differs from kinds 3 and 25: a new LinkClickHandler is
                // written back with updateRememberedValue, so the next pass finds it unless action
                // changes.
                impl.startGroup(-1538727873)
                val callbackChanged = impl.changed(action)
                var remembered = impl.rememberedValue()
                if (callbackChanged || remembered === empty) {
                    remembered = LinkClickHandler(0, action)
                    impl.updateRememberedValue(remembered)
                }
                // The handler is typed (Int) -> Unit; the unchecked cast relies on this slot only
                // ever holding LinkClickHandler instances.
                @Suppress("UNCHECKED_CAST")
                val onLinkClick = remembered as (Int) -> Unit
                impl.endGroup(false)
                // The link is emitted with the cached handler, while false, 0, 0 and null fill its
                // other slots.
                ComposeUtils.clickableText(link, linkModifier, linkStyle, false, 0, 0, null, onLinkClick, impl, 0, 120)
                // The icon box is also aligned to bottomEnd of the outer box, with 0, 40 and 16
                // plus 4 and 1 passed to u.
                val iconBoxModifier = androidx.compose.foundation.layout.c_2.u(boxScope.a(modifierBase, bottomEnd), 0.0f, topPadding, sidePadding, 4, 1)
                // Inner box: the same group keys and node steps as the outer box, opened inside it
                // after the link.
                impl.startGroup(733328855)
                val innerPolicy: MeasureRule = BoxPolicies.boxMeasurePolicy(topStart, false, impl)
                impl.startGroup(-1323940314)
                val innerKeyHash = impl.compoundKeyHash
                val innerLocals: LocalsMap = impl.currentLocals()
                val innerContent: ContentLambda = androidx.compose.ui.layout.a_2.j(iconBoxModifier)
                // Tests the value read for the outer box rather than reading the applier again.
                if (!isNodeApplier) {
                    ComposeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                RuntimeHelpers.updateNode(impl, innerPolicy, setMeasurePolicy)
                RuntimeHelpers.updateNode(impl, innerLocals, setLocals)
                // Same conditional hash write as the outer box, this time compared against
                // innerKeyHash.
                if (impl.inserting || impl.rememberedValue() != innerKeyHash) {
                    org.bouncycastle.math.ec.a_2.G(innerKeyHash, impl, innerKeyHash, setKeyHash)
                }
                // The icon emitted next becomes the inner box's only child.
                NodeHelpers.applyMaterializer(impl, innerContent, impl, zero, 2058660585)
                // The icon's modifier is built from the base modifier with 30f, separately from
                // the box's padding.
                val iconModifier = androidx.compose.foundation.layout.d_2.l(modifierBase, 30f)
                // The icon is drawn from a drawable resource loaded through the composer.
                val painter: ImagePainter = RuntimeHelpers.painterResource(2131231227, impl)
                val tintMode = BlendModes.tintMode
                // The image gets a tint filter built from 5 and linkColor, plus the literal ints
                // 1573296 and 56.
                androidx.compose.foundation.a_2.c(painter, null, iconModifier, null, null, 0.0f, ColorFilters.tint(5, linkColor), impl, 1573296,
                        56)
                // Two identical endNodes calls, one for each box opened in this branch, with the
                // inner box first.
                NodeHelpers.endNodes(impl, false, true, false, false)
                NodeHelpers.endNodes(impl, false, true, false, false)
                // Returned only after both boxes are finished.
                return Unit
            }
            7 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            8 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            9 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            10 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            11 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            12 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            13 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            14 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            15 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            16 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            17 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            18 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            19 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            20 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            21 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            22 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            23 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            24 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            // Kind 25: a clickable row for a list item, holding a styled label and an icon, both
            // in the action color.
            25 -> {
                // The ItemScope receiver is not read; the cast only checks its type.
                receiver as ItemScope
                val composer = composerArg as ComposerHandle
                val flags = (changed as Number).toInt()
                // Same test as kind 3: flags and 0x11 must equal 16 and the composer must be
                // skipping before the whole row is skipped.
                if ((flags and 0x11) == 16 && (composer as ComposerInstance).isSkipping()) {
                    (composer as ComposerInstance).skipToGroupEnd()
                } else {
                    // The row modifier starts from a dimension resource read through the composer,
                    // then goes through q with null and 3 before the click is added.
                    val rowModifier = androidx.compose.foundation.layout.d_2.q(androidx.compose.foundation.layout.c_2.q(modifierBase,
                            DimenResources.dimensionResource(2131166099, composer)), null, 3)
                    val impl = composer as ComposerInstance
                    // Handler cache: p is given 17 and action when the callback changed or nothing
                    // is stored; otherwise the stored handler is reused. No updateRememberedValue
                    // call appears here, unlike kind 6.
                    impl.startGroup(-1298394705)
                    val callbackChanged = impl.changed(action)
                    val remembered = impl.rememberedValue()
                    @Suppress("UNCHECKED_CAST")
                    val onClick = (if (callbackChanged || remembered === empty) org.bouncycastle.math.ec.a_2.p(17, action, impl)
                            else remembered) as () -> Unit
                    impl.endGroup(false)
                    // clickableRow feeds the row node's content below, so the handler is attached
                    // to the row itself rather than to the label or the icon.
                    val clickableRow = androidx.compose.foundation.a_2.k(rowModifier, false, null, onClick, 7)
                    val centerVertically: VerticalAlignment = Alignments.centerVertically
                    impl.startGroup(693286680)
                    // The row uses start arrangement with centerVertically; the icon below is
                    // given top alignment instead.
                    val policy: MeasureRule = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, impl)
                    impl.startGroup(-1323940314)
                    val keyHash = impl.compoundKeyHash
                    val locals: LocalsMap = impl.currentLocals()
                    val nodeFactory: NodeFactory = NodeSetters.nodeFactory
                    val content: ContentLambda = androidx.compose.ui.layout.a_2.j(clickableRow)
                    // The applier is checked inline here, since this branch starts only one node.
                    if (impl.applier !is NodeApplier) {
                        ComposeUtils.invalidApplier()
                        throw NullPointerException()
                    }
                    // Same create-or-reuse node step as kind 6, followed by the same policy,
                    // locals and conditional key-hash updates.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeHelpers.updateNode(impl, policy, NodeSetters.setMeasurePolicy)
                    RuntimeHelpers.updateNode(impl, locals, NodeSetters.setLocals)
                    val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        org.bouncycastle.math.ec.a_2.G(keyHash, impl, keyHash, setKeyHash)
                    }
                    // Runs after the node's properties are set; the label and icon emitted next
                    // are the row's children.
                    NodeHelpers.applyMaterializer(impl, content, impl, zero, 2058660585)
                    val label = StringResources.stringResource(2132019217, impl)
                    val bodyStyle: TextStyleSpec = AppTypography.bodyStyle
                    val actionColor: Long = AppColors.actionColor
                    // The label style merges actionColor and a text decoration into the body
                    // style, with 3 and 16740350 where kind 6 passes 0 and 16777214.
                    Texts.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyleSpec.build(3, 16740350, actionColor, 0L, 0L, 0L, null, bodyStyle, null, null, null, TextDecorations.decoration), impl, 0, 0,
                            65534)
                    // The icon's modifier is built from the base modifier with 24f, smaller than
                    // the 30f icon in kind 6.
                    val iconSize = androidx.compose.foundation.layout.d_2.l(modifierBase, 24f)
                    // The icon is aligned with Alignments.top rather than the row's
                    // centerVertically.
                    val iconModifier = NodeHelpers.alignVertically(Alignments.top, iconSize)
                    // The icon is tinted with the same actionColor as the label, so both change
                    // together.
                    IconViews.icon(RuntimeHelpers.painterResource(2131231663, impl), null, iconModifier, actionColor, impl, 3120, 0)
                    // A single endNodes call, matching the one row node opened above; kind 6 needs
                    // two.
                    NodeHelpers.endNodes(impl, false, true, false, false)
                }
                // Unit is returned whether the row was skipped or emitted.
                return Unit
            }
            26 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            27 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            28 -> {
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
            else -> {
                // Kinds outside 0..28 end here and go through the else branch of
                // composedClickable, which uses ClickAction instead of C.
                val modifier = receiver as UiModifier
                val composer = composerArg as ComposerHandle
                (changed as Number).toInt()
                return composedClickable(modifier, composer)
            }
        }
    }
}
