/*
 * Draws an IconButton that runs the captured onClick when tapped, with its icon lambda chosen by
 * classId, behind the skip check shared by these composable lambdas.
 */
package fpa.calc.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Navigation icon button. A classId of 0 shows the BackButtonLambdas icon, and any other value
 * shows the ArrowBackLambdas icon.
 */
public final class NavigationIconButton implements Function2 {
   public final Function0 onClick;
   public final int classId;

   /**
    * TopBarContent and TopBarLambda pass their PageScrollAction navigator as onClick, so a tap
    * runs that navigation action.
    */
   public NavigationIconButton(int classId, Function0 onClick) {
      super();
      this.classId = classId;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      switch(this.classId) {
      case 0:
         if ((changed & 0xB) != 2 || !composer.getSkipping()) {
            // The icon is a ready-made lambda read from a field of BackButtonLambdas, so no
            // rememberComposableLambda step is needed here, unlike in TopBarLambda.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) BackButtonLambdas.BackLambda, composer, 196608, 30);
            return Unit.INSTANCE;
         }

         composer.skipToGroupEnd();
         break;
      default:
         if ((changed & 0xB) != 2 || !composer.getSkipping()) {
            IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) ArrowBackLambdas.ArrowBackLambda, composer, 196608, 30);
            return Unit.INSTANCE;
         }

         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
