/*
 * One class serves two composable bodies, chosen by id, and each reads a Boolean state and shows a
 * fixed lambda through S2.f_2.d with the same enter and exit transitions. invoke unboxes changed
 * and delegates to content, which checks the skip condition first. Id 0 shows
 * ToggleLambdaHolder.cardContent, and any other id shows AnimationComposables.visibleContent.
 */
package app.loyalty;

import app.ui.animation.AnimationComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedVisibilityContent implements Function2 {
    public final int id;
    public final T.h0_2 state;

    public AnimatedVisibilityContent(T.h0_2 state, int id) {
        this.id = id;
        this.state = state;
    }

    /**
     * The two branches differ only in the content lambda. Both use the transition arguments 1000,
     * 800 and 1500, 0, which differ from AnimatedFadeContent only where it uses 1500 instead of
     * 800.
     */
    public final void content(T.m_2 composer, int changed) {
        int id = this.id;
        T.m1_2 state = this.state;
        switch (id) {
            case 0: {
                // Skip when nothing changed and the composer allows skipping
                if ((changed & 3) == 2 && ((T.r_2) composer).G()) {
                    ((T.r_2) composer).U();
                    return;
                }
                Boolean visible = (Boolean) state.getValue();
                z.X_2 enterTransition = androidx.compose.animation.b_2.c(new A.s0_2(1000, 800, null, 4), 2);
                z.Y_2 exitTransition = androidx.compose.animation.b_2.d(new A.s0_2(1500, 0, null, 4), 2);
                S2.f_2.d(visible, null, enterTransition, exitTransition, null, ToggleLambdaHolder.cardContent, composer, 200064, 18);
                return;
            }
            // Reached for every id other than 0, including negative ones.
            default: {
                if ((changed & 3) == 2 && ((T.r_2) composer).G()) {
                    ((T.r_2) composer).U();
                    return;
                }
                Boolean visible = (Boolean) state.getValue();
                z.X_2 enterTransition = androidx.compose.animation.b_2.c(new A.s0_2(1000, 800, null, 4), 2);
                z.Y_2 exitTransition = androidx.compose.animation.b_2.d(new A.s0_2(1500, 0, null, 4), 2);
                S2.f_2.d(visible, null, enterTransition, exitTransition, null, AnimationComposables.visibleContent, composer, 200064, 18);
                return;
            }
        }
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Both cases make the same call, because the choice by id happens inside content.
        switch (this.id) {
            case 0: {
                this.content((T.m_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
            default: {
                this.content((T.m_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
    }
}
