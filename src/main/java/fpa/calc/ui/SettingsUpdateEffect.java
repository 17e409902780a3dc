package fpa.calc.ui;

import app.vat.CalculationResult;
import app.vat.SettingsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that writes value and index into the settings UI state and then refreshes the
 * view model. It has no suspension point, so invoke runs it to completion immediately.
 */
public final class SettingsUpdateEffect extends SuspendLambda implements Function2 {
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
      return new SettingsUpdateEffect(this.viewModel, this.value, this.index, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SettingsUpdateEffect effect = (SettingsUpdateEffect)create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      q2.a_2.E(result);
      SettingsViewModel viewModel = this.viewModel;
      a3.s0_2 uiState = viewModel.uiState;
      // Copy mask 131023 is 131071 minus 16 and 32, so only parameters 4 and 5 (index and value)
      // take the passed values. Every other field keeps its current value.
      uiState.i(null,
              CalculationResult.copy$default(
                      (CalculationResult)uiState.getValue(),
                      false, 0, null, null,  index,  value, null, 0.0, null, 0.0, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 131023));
      viewModel.refresh();
      return Unit.INSTANCE;
   }
}
