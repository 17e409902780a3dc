package fpa.calc.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Passes the stored int, boxed, to the handler.
 */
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
        // Both branches do the same thing, so branch does not change the result.
        switch (branch) {
            case 0: {
                Integer boxedValue = Integer.valueOf(value);
                handler.invoke(boxedValue);
                break;
            }
            default: {
                Integer boxedValue = Integer.valueOf(value);
                handler.invoke(boxedValue);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
