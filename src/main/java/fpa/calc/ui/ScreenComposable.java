/*
 * A restart lambda that repeats one of two card builders with the arguments captured at
 * construction: classId 0 calls buildTwoActionCard and any other value calls
 * buildTwoActionCardAlt. It ignores the change flags Compose passes in and sends its own stored
 * flags instead, so each restart repeats the original call.
 */
package fpa.calc.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fpa.calc.data.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2 {
   public final StringResources resources;
   public final String titleText;
   public final String subtitleText;
   public final Function1 leadingContent;
   public final Function1 trailingContent;
   public final int changedFlags;
   public final int classId;

   /**
    * leadingContent and trailingContent are typed as Function1 but must be ValueChangeHandler
    * instances, because invoke casts both before building the card.
    */
   public ScreenComposable(String titleText, String subtitleText, Function1 leadingContent, Function1 trailingContent, StringResources resources, int changed, int classId) {
      super();
      this.classId = classId;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.leadingContent = leadingContent;
      this.trailingContent = trailingContent;
      this.resources = resources;
      this.changedFlags = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      switch(this.classId) {
      case 0: {
         ValueChangeHandler leading = (ValueChangeHandler)this.leadingContent;
         ValueChangeHandler trailing = (ValueChangeHandler)this.trailingContent;
         // Setting the low bit of the stored flags before updateChangedFlags marks the call as a
         // forced restart, so the builder recomposes instead of skipping.
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         ComposeScreensKt.buildTwoActionCard(this.titleText, this.subtitleText, leading, trailing, this.resources, composer, flags);
         break;
      }
      default: {
         ValueChangeHandler leading = (ValueChangeHandler)this.leadingContent;
         ValueChangeHandler trailing = (ValueChangeHandler)this.trailingContent;
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         ComposeScreensKt.buildTwoActionCardAlt(this.titleText, this.subtitleText, leading, trailing, this.resources, composer, flags);
      }
      }

      return Unit.INSTANCE;
   }
}
