/*
 * A restart lambda that repeats the MainScreen.MainScreenContent call with the view model,
 * navigator, ads helper and language flag captured when the lambda was built.
 */
package fpa.calc.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.pager.PageScrollAction;
import app.vat.VatViewModel;
import fpa.calc.ui.ads.AdsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenWrapper implements Function2 {
   public final VatViewModel viewModel;
   public final PageScrollAction navigator;
   public final AdsHelper adsHelper;
   public final boolean isGreek;
   public final int changedFlags;

   public ScreenWrapper(VatViewModel viewModel, PageScrollAction navigator, AdsHelper adsHelper, boolean isGreek, int changed) {
      super();
      this.viewModel = viewModel;
      this.navigator = navigator;
      this.adsHelper = adsHelper;
      this.isGreek = isGreek;
      this.changedFlags = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The flags Compose passes in are not read; the stored flags, with the force bit set by
      // OR-ing 1, go through updateChangedFlags and are passed on.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      MainScreen.MainScreenContent(this.viewModel, this.navigator, this.adsHelper, this.isGreek, composer, flags);
      return Unit.INSTANCE;
   }
}
