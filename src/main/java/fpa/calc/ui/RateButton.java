/*
 * Draws a text button, behind the usual skip check, whose label comes from ButtonLabel.content
 * with variant 0 and whose click handler comes from ClickAction.onRateHandler, which receives the
 * context and the dialog visibility state.
 */
package fpa.calc.ui;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

public final class RateButton implements Function2 {
   public final Context context;
   public final MutableState dialogVisible;
   public final boolean isGreek;

   public RateButton(Context context, MutableState dialogVisible, boolean isGreek) {
      super();
      this.context = context;
      this.dialogVisible = dialogVisible;
      this.isGreek = isGreek;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      if ((changed & 0xB) != 2 || !composer.getSkipping()) {
         Function3 label = ButtonLabel.content(this.isGreek, 0);
         // The handler is built anew on each composition that is not skipped, not remembered as
         // the action in TopBarContent is, so TextButton receives a fresh Function0 every time.
         ButtonKt.TextButton(ClickAction.INSTANCE.onRateHandler(this.context, this.dialogVisible), null, false, null, null, null, null, null, null, label, composer, 805306368, 510);
         return Unit.INSTANCE;
      } else {
         composer.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }
}
