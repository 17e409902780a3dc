/*
 * A suspend lambda that stores a new float value and index in a SettingsViewModel's
 * CalculationResult state and then asks the view model to refresh. It never suspends: invoke
 * creates a copy bound to the completion, runs invokeSuspend straight away and returns Unit.
 */
package fpa.calc.ui;

import app.vat.CalculationResult;
import app.vat.SettingsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsUpdateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SettingsViewModel viewModel;
   public final float value;
   public final int index;

   public SettingsUpdateEffect(SettingsViewModel settingsViewModel, float value, int index, Continuation completion) {
      super(2, completion);
      this.viewModel = settingsViewModel;
      this.value = value;
      this.index = index;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      // The copy keeps the same view model, value and index, so each launch applies the same
      // update.
      return new SettingsUpdateEffect(this.viewModel, this.value, this.index, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SettingsUpdateEffect effect = (SettingsUpdateEffect)create(scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      SettingsViewModel viewModel = this.viewModel;
      MutableStateFlow<CalculationResult> uiState = viewModel.getUiState();
      // The new state is a copy of the value read here, so every field left untouched keeps
      // exactly what it held at this moment.
      CalculationResult current = uiState.getValue();
      // Only parameters 4 and 5 (index and value) take the passed values. Every other field keeps
      // its current value.
      uiState.setValue(current.copy(current.getVibrationEnabled(), current.getLanguage(), current.getDiscountMode(), current.getVatRates(),
              index, value, current.getOriginalPriceText(), current.getOriginalPrice(), current.getDiscountPercentageText(),
              current.getDiscountPercentage(), current.getPriceWithVatText(), current.getPriceWithVat(), current.getDiscountAmount(),
              current.getPriceAfterDiscount(), current.getVatAmount(), current.getFinalPrice(), current.getNetPrice()));
      // refresh runs after setValue, so anything it reads from uiState already holds the new index
      // and value.
      viewModel.refresh();
      return Unit.INSTANCE;
   }
}
