/*
 * Builds, once at class load, an array indexed by Calculator.Operation ordinal that holds switch
 * case numbers 1 to 4.
 */
package fpa.calc.ui;

import fpa.calc.data.Calculator;

/** Maps each calculator operation to its case index in a switch. */
public abstract class OperationSwitchMap {
    public static final int[] $SwitchMap$fpa$calc$data$Calculator$Operation;

    static {
        // Sized by values().length, so any operation not listed below keeps 0.
        int[] mapping = new int[Calculator.Operation.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught and leaves its
        // slot at 0; normally ADD's slot holds 1 and DIVIDE's holds 4.
        try {
            mapping[Calculator.Operation.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Calculator.Operation.SUBTRACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Calculator.Operation.MULTIPLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Calculator.Operation.DIVIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$fpa$calc$data$Calculator$Operation = mapping;
    }
}
