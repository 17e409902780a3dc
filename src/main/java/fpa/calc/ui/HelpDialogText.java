/*
 * Renders one of three fixed help-dialog strings, in English or Greek depending on the greek flag;
 * classId 0 gives the title, 1 gives the rate label and any other value gives the rating prompt.
 * One class serves all three dialog slots, and each branch applies the same skip check before
 * drawing its text.
 */
package fpa.calc.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelpDialogText implements Function2
  {
   public final boolean greek;
  public final int classId;

   public HelpDialogText(boolean greek,      int classId) {
      super();
      this.classId = classId;
      this.greek = greek;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      switch(this.classId) {
      case 0:
         if ((changed & 0xB) != 2 || !composer.getSkipping()) {
            String title = this.greek ? "Βοήθεια" : "Help";
            JavaComposablesKt.JavaText(title, composer, 0);
            return Unit.INSTANCE;
         }

         // When nothing changed and skipping is allowed, the group is skipped and control falls
         // through the break to return Unit; the other branches end the same way.
         composer.skipToGroupEnd();
         break;
      case 1:
         if ((changed & 0xB) != 2 || !composer.getSkipping()) {
            String label = this.greek ? "Αξιολογήστε την εφαρμογή" : "Rate the app";
            JavaComposablesKt.JavaText(label, composer, 0);
            return Unit.INSTANCE;
         }

         composer.skipToGroupEnd();
         break;
      default:
         if ((changed & 0xB) != 2 || !composer.getSkipping()) {
            String message = this.greek ? "Σας αρέσει αυτή η εφαρμογή; Παρακαλούμε αφιερώστε ένα λεπτό για να την αξιολογήσετε!" : "Do you like this app? Please take a moment to rate it!";
            JavaComposablesKt.JavaText(message, composer, 0);
            return Unit.INSTANCE;
         }

         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
