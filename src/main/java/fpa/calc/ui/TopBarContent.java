/*
 * A composable lambda with two forms chosen by constructor. The navigator constructor sets classId
 * 0 and draws a top app bar titled by HelpDialogText, with a NavigationIconButton as its
 * navigation icon. The dialog-state constructor sets classId 1 and draws a text button that acts
 * on that state. The captured field is cast back to the type its constructor stored, so classId
 * and captured must stay in step.
 */
package fpa.calc.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.pager.PageScrollAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopBarContent implements Function2 {
   // Holds the dialog state (classId 1) or the navigation action (classId 0).
   public final Object captured;
public final boolean isGreek;
   public final int classId;

   public TopBarContent(MutableState dialogVisible, boolean isGreek) {
      super();
      this.classId = 1;
      this.captured = dialogVisible;
      this.isGreek = isGreek;
   }

   public TopBarContent(boolean isGreek, PageScrollAction navigator) {
      super();
      this.classId = 0;
      this.isGreek = isGreek;
      this.captured = navigator;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      switch(this.classId) {
      case 0:
         if ((changed & 0xB) != 2 || !composer.getSkipping()) {
            // Each rememberComposableLambda call uses its own integer key, which keeps the title
            // lambda and the icon lambda apart across recompositions.
            ComposableLambda title = ComposableLambdaKt.rememberComposableLambda(-1163799179, true, new HelpDialogText(this.isGreek, 0), composer, 54);
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-777936777, true, new NavigationIconButton(0, (PageScrollAction)this.captured), composer, 54);
            // The theme's primary and on-primary colours are read on each composition and passed
            // to JavaTopAppBar.
            long primary = JavaComposablesKt.primaryColor(composer, 0);
            long onPrimary = JavaComposablesKt.onPrimaryColor(composer, 0);
            JavaComposablesKt.JavaTopAppBar((Function2) title, (Function2) navigationIcon, null, primary, onPrimary, composer, 0);
            return Unit.INSTANCE;
         }

         composer.skipToGroupEnd();
         break;
      default:
         if ((changed & 0xB) != 2 || !composer.getSkipping()) {
            // The replace group gives the remembered slot its own position in the slot table;
            // startReplaceGroup and endReplaceGroup must stay paired, or the slot table falls out
            // of step.
            composer.startReplaceGroup(-1660748152);
            MutableState dialogVisible = (MutableState)this.captured;
            // Remember the click action across recompositions.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
               // The action is created only on the first composition of this group and reused
               // after that, so it keeps the dialogVisible it was first built with.
               remembered = new SettingsClickAction(dialogVisible, 1);
               composer.updateRememberedValue(remembered);
            }
            Function0 clickAction = (Function0)remembered;
            composer.endReplaceGroup();
            ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, ButtonLabel.content(this.isGreek, 1), composer, 805306374, 510);
            return Unit.INSTANCE;
         }

         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
