/*
 * A stateless composable lambda. Unless skipped, it passes s0_2.a the value t_2.n0 gives for a
 * fixed id and AppColors.primary, with null in the two slots between them.
 */
package app.rewards.ui;

import R.s0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import T.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme.AppColors;

public final class IconOnlyContent implements Function2 {
   /**
    * ComposableLambdaCache.ICON_ONLY wraps this single instance.
    */
   public static final IconOnlyContent INSTANCE = new IconOnlyContent();

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      ComposerImpl composerImpl;
      // Skip when nothing changed since the last composition.
      if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) $composer).getSkipping()) {
         // The group's earlier output stays in place, and nothing is re-emitted.
         composerImpl.skipToGroupEnd();
      } else {
         s0_2.a(t_2.n0(2131231643, $composer), null, null, AppColors.primary, $composer, 3120, 4);
      }
      return Unit.INSTANCE;
   }
}
