/*
 * A Compose content lambda that holds seven row settings. When the pass is not skipped, it builds
 * a modifier and several values from the composer. It then hands them to F_2.a along with a
 * composable wrapping a CardRowBody made from the same seven settings. The fields are fixed when
 * the object is built, so different settings need a new instance.
 */
package app.rewards.ui;

import Lc.F_2;

import R.U_2;
import R.V_2;
import R.h0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import T.t_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.theme.AppColors;

public final class CardRowContent implements Function2 {
   public final int endSpacing;
   public final Function0 leadingContent;
   public final int startSpacing;
   public final Function0 trailingContent;
   public final int verticalSpacing;
   public final int horizontalSpacing;
   public final int itemCount;

   /**
    * Arguments are stored as given, with no range checks. The four ints and two lambdas reach
    * CardRowBody unchanged.
    */
   public CardRowContent(int horizontalSpacing, int verticalSpacing, int startSpacing, int endSpacing, Function0 leadingContent, Function0 trailingContent, int itemCount) {
      this.horizontalSpacing = horizontalSpacing;
      this.verticalSpacing = verticalSpacing;
      this.startSpacing = startSpacing;
      this.endSpacing = endSpacing;
      this.leadingContent = leadingContent;
      this.trailingContent = trailingContent;
      this.itemCount = itemCount;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      ComposerImpl composerImpl;
      // Skip when nothing changed since the last composition.
      if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) $composer).getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         Modifier modifier = androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.d_2.a);
         // One looked-up value fills the second, third and fourth arguments, and a different id
         // fills the fifth. To change only one of the three, split the repeated lookup.
         Modifier paddedModifier = androidx.compose.foundation.layout.c_2.t(modifier, yd.a_2.o(2131166095, $composer), yd.a_2.o(2131166095, $composer), yd.a_2.o(2131166095, $composer), yd.a_2.o(2131166100, $composer));
         U_2 colors = h0_2.b(AppColors.primary, $composer, 6);
         M.f_2 cornerShape = M.g_2.b(16);
         V_2 shape = h0_2.c(2, $composer, 62);
         // The fields are copied to final locals, then passed in this class's own constructor
         // order. Because four are plain ints, swapping positions in either constructor would
         // still compile but mix the values up.
         final Function0 trailingContent = this.trailingContent;
         final int itemCount = this.itemCount;
         final int horizontalSpacing = this.horizontalSpacing;
         final int verticalSpacing = this.verticalSpacing;
         final int startSpacing = this.startSpacing;
         final int endSpacing = this.endSpacing;
         final Function0 leadingContent = this.leadingContent;
         F_2.a(paddedModifier, cornerShape, colors, shape, null,
               t_2.G($composer, 1324715397, new CardRowBody(horizontalSpacing, verticalSpacing, startSpacing, endSpacing, leadingContent, trailingContent, itemCount)),
               $composer, 196608, 16);
      }
      return Unit.INSTANCE;
   }
}
