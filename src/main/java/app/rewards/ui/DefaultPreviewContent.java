/*
 * A stateless composable lambda. Unless skipped, it builds a modifier from f0.l_2.a and passes it
 * to s0_2.a together with the value t_2.n0 gives for a fixed id.
 */
package app.rewards.ui;

import R.s0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import T.t_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l0.s_2;

public final class DefaultPreviewContent implements Function2 {
   /**
    * One shared instance is enough because the class keeps no fields.
    * ComposableCache.DEFAULT_PREVIEW wraps this same object.
    */
   public static final DefaultPreviewContent INSTANCE = new DefaultPreviewContent();

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      ComposerImpl composerImpl;
      // Skip when nothing changed since the last composition.
      if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) $composer).getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         Modifier modifier = androidx.compose.foundation.layout.d_2.q(f0.l_2.a, null, 3);
         s0_2.a(t_2.n0(2131231668, $composer), null, modifier, s_2.g, $composer, 3504, 0);
      }
      return Unit.INSTANCE;
   }
}
