/*
 * Zero-argument callback that passes a fixed integer to a ValueChangeHandler.
 */
package fpa.calc.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class IntCallback implements Function0 {
    public final int branch;
    public final ValueChangeHandler handler;
    public final int value;

    public IntCallback(ValueChangeHandler handler, int value, int branch) {
        this.branch = branch;
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Branch 0 and every other branch make the same call, so branch has no effect on the
        // result.
        switch (branch) {
            case 0: {
                handler.invoke(value);
                break;
            }
            default: {
                handler.invoke(value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
