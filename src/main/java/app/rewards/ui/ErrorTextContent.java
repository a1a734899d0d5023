/*
 * A stateless composable lambda. Unless skipped, it reads a string by fixed id through Aa.b_2.Y
 * and passes it to b3_2.b. It also passes a TextStyle built by TextStyle.a from AppColors.primary
 * and AppTypography.bodyStyle. Every other argument is a zero, null or false default.
 */
package app.rewards.ui;

import androidx.compose.ui.text.TextStyle;

import R.b3_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;

public final class ErrorTextContent implements Function2 {
   /**
    * Shared through ComposableLambdaCache.ERROR_TEXT. The class has no fields, so one instance
    * serves every use.
    */
   public static final ErrorTextContent INSTANCE = new ErrorTextContent();

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      ComposerImpl composerImpl;
      // Skip when nothing changed since the last composition.
      if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) $composer).getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         String text = Aa.b_2.Y(2132017331, $composer);
         TextStyle bodyStyle = AppTypography.bodyStyle;
         b3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
               TextStyle.a(3, 16744446, AppColors.primary, 0L, 0L, 0L, null, bodyStyle, null, null, null, null), $composer, 0, 0, 65534);
      }
      return Unit.INSTANCE;
   }
}
