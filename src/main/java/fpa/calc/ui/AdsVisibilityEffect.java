package fpa.calc.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.vat.CalculatorUiState;

/** Sets the ads-visible flag when ads are allowed by the UI state and enabled. */
public final class AdsVisibilityEffect extends i2.i_2 implements o2.e_2 {
    public final boolean enabled;
    public final State uiState;
    public final MutableState adsVisible;

    public AdsVisibilityEffect(boolean enabled, State uiState, MutableState adsVisible, g2.d_2 completion) {
        super(2, completion);
        this.enabled = enabled;
        this.uiState = uiState;
        this.adsVisible = adsVisible;
    }

    @Override
    public final g2.d_2 create(Object obj, g2.d_2 completion) {
        // Builds a fresh instance with the same captured values and the new completion.
        return new AdsVisibilityEffect(this.enabled, this.uiState, this.adsVisible, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call creates a new instance and runs it at once.
        return ((AdsVisibilityEffect) create((x2.x_2) p1, (g2.d_2) p2)).invokeSuspend(c2.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h2.a_2 coroutineSingletons = h2.a_2.COROUTINE_SUSPENDED;
        q2.a_2.E(obj);
        // Reads uiState when the effect runs, not when it was created. The flag is true only if
        // the state allows ads and enabled is true.
        if (((CalculatorUiState) this.uiState.getValue()).adsAllowed && this.enabled) {
            this.adsVisible.setValue(Boolean.TRUE);
        } else {
            this.adsVisible.setValue(Boolean.FALSE);
        }
        return c2.l_2.a;
    }
}
