/*
 * Builds a top app bar for a SettingsViewModel from three parts, all behind one skip check: a
 * title from LabelContent, a back button made by TopBarLambda in its classId 0 form, and actions
 * from TopBarActions for the view model.
 */
package fpa.calc.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.vat.SettingsViewModel;
import fpa.calc.data.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsTopBar implements Function2 {
   public final StringResources resources;
   public final Function0 onBack;
   public final SettingsViewModel viewModel;

   public SettingsTopBar(StringResources resources, Function0 onBack, SettingsViewModel viewModel) {
      super();
      this.resources = resources;
      this.onBack = onBack;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      if ((changed & 0xB) != 2 || !composer.getSkipping()) {
         StringResources resources = this.resources;
         ComposableLambda title = ComposableLambdaKt.rememberComposableLambda(-981251425, true, LabelContentKt.LabelContent(resources, 4), composer, 54);
         // TopBarLambda with classId 0 takes onBack as its click action and resources for the back
         // icon's text, in that argument order.
         ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-989250399, true, new TopBarLambda(0, this.onBack, resources), composer, 54);
         Function3 actions = TopBarActions.content(this.viewModel, resources);
         // Both colour arguments are 0L here, whereas the top bars in TopBarContent and
         // TopBarLambda pass the theme's primary and onPrimary colours.
         JavaComposablesKt.JavaTopAppBar((Function2) title, (Function2) navigationIcon, actions, 0L, 0L, composer, 0);
         return Unit.INSTANCE;
      } else {
         composer.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }
}
