/*
 * Draws one of two top-bar pieces, chosen by classId, and uses state and callback differently in
 * each. classId 0 draws an IconButton whose click action is state as a Function0 and whose icon is
 * a BackIcon labelled from callback as StringResources. Any other classId draws a top app bar
 * titled by TitleText over state, with NavigationIconButton form 1 wrapped around callback as a
 * PageScrollAction.
 */
package fpa.calc.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.pager.PageScrollAction;
import fpa.calc.data.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopBarLambda implements Function2 {
   public final Object state;
   public final Object callback;
  public final int classId;

   /**
    * The field types are not checked here; a mismatch with classId fails only later, as a
    * ClassCastException during composition.
    */
   public TopBarLambda(int classId, Object state, Object callback) {
      super();
      this.classId = classId;
      this.state = state;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      switch(this.classId) {
      case 0:
         if ((changed & 0xB) != 2 || !composer.getSkipping()) {
            ComposableLambda icon = ComposableLambdaKt.rememberComposableLambda(-1635401794, true, new BackIcon((StringResources)this.callback), composer, 54);
            IconButtonKt.IconButton((Function0)this.state, null, false, null, null, (Function2) icon, composer, 196608, 30);
            return Unit.INSTANCE;
         }

         composer.skipToGroupEnd();
         break;
      default:
         if ((changed & 0xB) != 2 || !composer.getSkipping()) {
            ComposableLambda title = ComposableLambdaKt.rememberComposableLambda(1975723764, true, new TitleText((State)this.state), composer, 54);
            // NavigationIconButton form 1 shows the ArrowBackLambdas icon, unlike form 0, which
            // TopBarContent uses.
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-1670650762, true, new NavigationIconButton(1, (PageScrollAction)this.callback), composer, 54);
            long primary = JavaComposablesKt.primaryColor(composer, 0);
            long onPrimary = JavaComposablesKt.onPrimaryColor(composer, 0);
            JavaComposablesKt.JavaTopAppBar((Function2) title, (Function2) navigationIcon, null, primary, onPrimary, composer, 0);
            return Unit.INSTANCE;
         }

         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
