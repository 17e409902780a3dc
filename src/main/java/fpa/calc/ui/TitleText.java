/*
 * Shows the settings title for the language stored in a CalculatorUiState held in State, behind
 * the common skip check.
 */
package fpa.calc.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.vat.CalculatorUiState;
import fpa.calc.data.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleText implements Function2 {
   public final State state;

   public TitleText(State state) {
      super();
      this.state = state;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      if ((changed & 0xB) != 2 || !composer.getSkipping()) {
         // Reading state.getValue during composition makes Compose track that state, so a language
         // change recomposes this text.
         JavaComposablesKt.JavaText(StringResources.Companion.getSettingsTitle(((CalculatorUiState)this.state.getValue()).getLanguage()), composer, 0);
         return Unit.INSTANCE;
      } else {
         composer.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }
}
