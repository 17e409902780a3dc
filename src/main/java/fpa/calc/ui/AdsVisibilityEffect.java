/*
 * Coroutine body for a Compose effect that writes the ads-visible state from the current UI state
 * and the enabled flag. create copies the three captured values into a fresh instance bound to a
 * new continuation. invoke runs that copy, and invokeSuspend does the work without ever
 * suspending.
 */
package fpa.calc.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.vat.CalculatorUiState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

/** Sets the ads-visible flag when ads are allowed by the UI state and enabled. */
public final class AdsVisibilityEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final State uiState;
    public final MutableState adsVisible;

    public AdsVisibilityEffect(boolean enabled, State uiState, MutableState adsVisible, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.uiState = uiState;
        this.adsVisible = adsVisible;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        return new AdsVisibilityEffect(this.enabled, this.uiState, this.adsVisible, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AdsVisibilityEffect) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any state is written.
        ResultKt.throwOnFailure(result);
        // Both conditions must hold; adsAllowed true with enabled false writes FALSE.
        if (((CalculatorUiState) this.uiState.getValue()).adsAllowed && this.enabled) {
            this.adsVisible.setValue(Boolean.TRUE);
        } else {
            this.adsVisible.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
