/*
 * Fills a table once, at class load, indexed by Calculator.Operation ordinal: ADD maps to 1,
 * SUBTRACT to 2, MULTIPLY to 3 and DIVIDE to 4, and any other constant maps to 0.
 */
package fpa.calc.ui;

import fpa.calc.data.Calculator;

// Maps operation ordinals to the case labels used by switch statements.
public abstract class OperationSwitchMap2 {
public static final int[] $SwitchMap$fpa$calc$data$Calculator$Operation;

static {
   int[] ordinals = new int[Calculator.Operation.values().length];
   // Each entry has its own try, so a constant that is absent at run time leaves just its slot at
   // 0 instead of failing class loading.
   try {
      ordinals[Calculator.Operation.ADD.ordinal()] = 1;
   } catch (NoSuchFieldError e) {}
   try {
      ordinals[Calculator.Operation.SUBTRACT.ordinal()] = 2;
   } catch (NoSuchFieldError e) {}
   try {
      ordinals[Calculator.Operation.MULTIPLY.ordinal()] = 3;
   } catch (NoSuchFieldError e) {}
   try {
      ordinals[Calculator.Operation.DIVIDE.ordinal()] = 4;
   } catch (NoSuchFieldError e) {}
   $SwitchMap$fpa$calc$data$Calculator$Operation = ordinals;
}
}
