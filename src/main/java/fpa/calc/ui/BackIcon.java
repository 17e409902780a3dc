/*
 * Draws the default filled back-arrow icon whenever Compose invokes this lambda with a composer
 * and change flags, using the back string from the supplied StringResources as the icon's text.
 */
package fpa.calc.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;

import fpa.calc.data.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIcon implements Function2 {
   public final StringResources resources;

   public BackIcon(StringResources stringResources) {
      super();
      this.resources = stringResources;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // The icon is redrawn unless the masked flags equal 2, which means no input changed, and the
      // composer allows skipping; in that case skipToGroupEnd keeps the earlier output.
      if ((changed & 0xB) != 2 || !composer.getSkipping()) {
         JavaComposablesKt.JavaIcon(ArrowBackKt.getArrowBack(Icons.INSTANCE.getDefault()), this.resources.getBack(), null, 0L, composer, 0, 12);
         return Unit.INSTANCE;
      } else {
         composer.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }
}
