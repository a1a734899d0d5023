/*
 * Renders one of eleven UI pieces, chosen by index, around a single action supplied at
 * construction. invoke unboxes the composer and the change flags and hands them to renderContent,
 * which switches on index. Ten branches first skip when Compose reports nothing to redraw. They
 * then open a keyed replaceable group, reuse the remembered click action or rebuild it from
 * content, and pass it to a button, scaffold, top bar or action button. Index 8 instead places
 * content inside a tinted surface, and indices 1, 2 and 9 render nothing when content is null.
 */
package app.badge.ui;

import app.screens.ScreenContent;
import app.rewards.ui.ComposableLambdaCache;
import app.ui.components.AppUiUtils;
import app.ui.order.InvitationScreensKt;
import app.ui.theme.AppColors;

import actions.ActionButtons;
import buttons.ButtonComponents;
import content.ContentLambda;
import icons.IconContent;
import labels.ButtonContent;
import material.ColorHelper;
import material.ColorValue;
import androidx.compose.ui.Modifier;
import resources.DimensionResources;
import runtime.ComposeRuntime;
import androidx.compose.runtime.Composer;
import runtime.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import shapes.DpSpacing;
import surface.ComposeErrors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// The index selects which composable variant this lambda renders.
public final class BadgeContentLambda implements Function2 {
    /**
     * The action each branch wraps. It is also what changed() compares, so a different value on
     * recomposition causes the wrapped action to be rebuilt instead of reused.
     */
    public final Function0 content;
    /**
     * Values 0 to 9 select a dedicated branch; any other value falls to the default branch, which
     * renders an ActionButton.
     */
    public final int index;

    /**
     * Index comes first, then content; neither is checked here.
     */
    public BadgeContentLambda(int i, Function0 function0) {
        this.index = i;
        this.content = function0;
    }

    /**
     * Runs on each composition with the change flags i. It emits at most one top-level piece and
     * returns early on a skip or, for some indices, on null content.
     */
    public final void renderContent(Composer composer, int i) {
        switch (this.index) {
            case 0: {
                // Skip test shared by every branch: when i & 3 equals 2 and the composer is
                // skipping, skipToGroupEnd keeps the earlier output. For example, i = 2 skips,
                // while i = 3 (3 & 3 = 3) or a composer that is not skipping renders.
                if ((i & 3) == 2 && ((ComposerImpl) composer).skipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The group key is different in each branch, which keeps each variant's remembered
                // slot apart from the others.
                composerImpl.startReplaceableGroup(151480339);
                boolean changed = composerImpl.changed(this.content);
                Object remembered = composerImpl.rememberedValue();
                // If content changed or the slot holds EMPTY, as on first composition, the result
                // of a_2.B(4, content, composer) is used; otherwise the stored value is reused.
                // The cast assumes the slot holds a Function0.
                Function0 action = (Function0) (changed || remembered == ComposerCompanion.EMPTY ? org.bouncycastle.math.ec.a_2.B(4, this.content, composerImpl) : remembered);
                // The group is closed before the button is emitted, so the button sits outside the
                // keyed group.
                composerImpl.endReplaceableGroup(false);
                // The button receives the action and BadgeComposables.secondaryLambda as content,
                // which draws the icon from BadgeIconComposable.
                ButtonComponents.Button(action, null, false, null, null, BadgeComposables.secondaryLambda, composerImpl, 196608, 30);
                return;
            }
            case 1: {
                if ((i & 3) == 2 && ((ComposerImpl) composer).skipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                // Null content returns before any group is opened, so nothing is emitted for this
                // index.
                if (this.content == null) {
                    return;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(-1749649984);
                boolean changed = composerImpl.changed(this.content);
                Object remembered = composerImpl.rememberedValue();
                // Same remember steps as index 0, but the rebuild uses a_2.B with selector 7, and
                // the button content is ScreenContent.lambda.
                Function0 action = (Function0) (changed || remembered == ComposerCompanion.EMPTY ? org.bouncycastle.math.ec.a_2.B(7, this.content, composerImpl) : remembered);
                composerImpl.endReplaceableGroup(false);
                ButtonComponents.Button(action, null, false, null, null, ScreenContent.lambda, composerImpl, 196608, 30);
                return;
            }
            case 2: {
                if ((i & 3) == 2 && ((ComposerImpl) composer).skipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                if (this.content == null) {
                    return;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(-2041239139);
                boolean changed = composerImpl.changed(this.content);
                Object remembered = composerImpl.rememberedValue();
                // Here the rebuilt action comes from a_2.p with selector 15, and
                // ButtonContent.lambda is the button content.
                Function0 action = (Function0) (changed || remembered == ComposerCompanion.EMPTY ? org.bouncycastle.math.ec.a_2.p(15, this.content, composerImpl) : remembered);
                composerImpl.endReplaceableGroup(false);
                ButtonComponents.Button(action, null, false, null, null, ButtonContent.lambda, composerImpl, 196608, 30);
                return;
            }
            case 3: {
                if ((i & 3) == 2 && ((ComposerImpl) composer).skipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(-1769802641);
                boolean changed = composerImpl.changed(this.content);
                Object remembered = composerImpl.rememberedValue();
                Function0 action = (Function0) (changed || remembered == ComposerCompanion.EMPTY ? org.bouncycastle.math.ec.a_2.p(16, this.content, composerImpl) : remembered);
                composerImpl.endReplaceableGroup(false);
                // Indices 3 and 4 differ only in group key, a_2.p selector (16 or 18) and the
                // string resource id passed to ContentScaffold.
                AppUiUtils.ContentScaffold(2132019223, 0, 0, composerImpl, action);
                return;
            }
            case 4: {
                if ((i & 3) == 2 && ((ComposerImpl) composer).skipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(-870364036);
                boolean changed = composerImpl.changed(this.content);
                Object remembered = composerImpl.rememberedValue();
                Function0 action = (Function0) (changed || remembered == ComposerCompanion.EMPTY ? org.bouncycastle.math.ec.a_2.p(18, this.content, composerImpl) : remembered);
                composerImpl.endReplaceableGroup(false);
                AppUiUtils.ContentScaffold(2132019235, 0, 0, composerImpl, action);
                return;
            }
            case 5: {
                if ((i & 3) == 2 && ((ComposerImpl) composer).skipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(-1983050896);
                boolean changed = composerImpl.changed(this.content);
                Object remembered = composerImpl.rememberedValue();
                // Indices 5, 6, 7, 9 and the default rebuild through BadgeActions.remember with
                // selectors 1, 2, 4, 13 and 14. Here the action goes to a button with
                // ComposableLambdaCache.ICON_ONLY as content.
                Function0 action = (Function0) (changed || remembered == ComposerCompanion.EMPTY ? BadgeActions.remember(1, this.content, composerImpl) : remembered);
                composerImpl.endReplaceableGroup(false);
                ButtonComponents.Button(action, null, false, null, null, ComposableLambdaCache.ICON_ONLY, composerImpl, 196608, 30);
                return;
            }
            case 6: {
                if ((i & 3) == 2 && ((ComposerImpl) composer).skipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(1671722732);
                boolean changed = composerImpl.changed(this.content);
                Object remembered = composerImpl.rememberedValue();
                Function0 action = (Function0) (changed || remembered == ComposerCompanion.EMPTY ? BadgeActions.remember(2, this.content, composerImpl) : remembered);
                composerImpl.endReplaceableGroup(false);
                // Indices 6 and 7 both emit InvitationScreensKt.TopBar and differ only in group
                // key and BadgeActions selector.
                InvitationScreensKt.TopBar(action, composerImpl, 0);
                return;
            }
            case 7: {
                if ((i & 3) == 2 && ((ComposerImpl) composer).skipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(-545357092);
                boolean changed = composerImpl.changed(this.content);
                Object remembered = composerImpl.rememberedValue();
                Function0 action = (Function0) (changed || remembered == ComposerCompanion.EMPTY ? BadgeActions.remember(4, this.content, composerImpl) : remembered);
                composerImpl.endReplaceableGroup(false);
                InvitationScreensKt.TopBar(action, composerImpl, 0);
                return;
            }
            case 8: {
                if ((i & 3) == 2 && ((ComposerImpl) composer).skipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                // This branch keeps no remembered action. The modifier starts from d_2.p(d_2.a)
                // and passes the same dimension resource 2131166098 twice to c_2.r.
                Modifier r = androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.d_2.a),
                        DimensionResources.getDimension(2131166098, composer), DimensionResources.getDimension(2131166098, composer));
                ColorValue create = ColorHelper.create(AppColors.tint, composer, 6);
                // Surface gets the modifier, dp(16), the tint and a composable lambda keyed
                // 179430926 that wraps content in ContentLambda with selector 1. Content is handed
                // on here without a null check.
                ComposeErrors.Surface(r, DpSpacing.dp(16), create, null, null, ComposeRuntime.composableLambda(composer, 179430926, new ContentLambda(1, this.content)), composer, 196608, 24);
                return;
            }
            case 9: {
                if ((i & 3) == 2 && ((ComposerImpl) composer).skipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                // As with indices 1 and 2, null content emits nothing and opens no group.
                if (this.content == null) {
                    return;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(-1779495838);
                boolean changed = composerImpl.changed(this.content);
                Object remembered = composerImpl.rememberedValue();
                Function0 action = (Function0) (changed || remembered == ComposerCompanion.EMPTY ? BadgeActions.remember(13, this.content, composerImpl) : remembered);
                composerImpl.endReplaceableGroup(false);
                // IconContent.lambda supplies this button's content.
                ButtonComponents.Button(action, null, false, null, null, IconContent.lambda, composerImpl, 196608, 30);
                return;
            }
            // Reached by index 10 and any other unlisted value, including negatives.
            default: {
                if ((i & 3) == 2 && ((ComposerImpl) composer).skipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(-1449194508);
                boolean changed = composerImpl.changed(this.content);
                Object remembered = composerImpl.rememberedValue();
                Function0 action = (Function0) (changed || remembered == ComposerCompanion.EMPTY ? BadgeActions.remember(14, this.content, composerImpl) : remembered);
                composerImpl.endReplaceableGroup(false);
                // ActionButton takes the action last, after two zero arguments and the composer.
                ActionButtons.ActionButton(0, 0, composerImpl, action);
                return;
            }
        }
    }

    /**
     * Casts the first argument to Composer and unboxes the second as the int flags; a second
     * argument that is not a Number throws ClassCastException. Every index makes the same
     * renderContent call and returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (this.index) {
            case 0:
                renderContent((Composer) composer, ((Number) obj).intValue());
                return Unit.INSTANCE;
            case 1:
                renderContent((Composer) composer, ((Number) obj).intValue());
                return Unit.INSTANCE;
            case 2:
                renderContent((Composer) composer, ((Number) obj).intValue());
                return Unit.INSTANCE;
            case 3:
                renderContent((Composer) composer, ((Number) obj).intValue());
                return Unit.INSTANCE;
            case 4:
                renderContent((Composer) composer, ((Number) obj).intValue());
                return Unit.INSTANCE;
            case 5:
                renderContent((Composer) composer, ((Number) obj).intValue());
                return Unit.INSTANCE;
            case 6:
                renderContent((Composer) composer, ((Number) obj).intValue());
                return Unit.INSTANCE;
            case 7:
                renderContent((Composer) composer, ((Number) obj).intValue());
                return Unit.INSTANCE;
            case 8:
                renderContent((Composer) composer, ((Number) obj).intValue());
                return Unit.INSTANCE;
            case 9:
                renderContent((Composer) composer, ((Number) obj).intValue());
                return Unit.INSTANCE;
            default:
                renderContent((Composer) composer, ((Number) obj).intValue());
                return Unit.INSTANCE;
        }
    }
}
