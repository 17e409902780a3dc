/*
 * Holds one composable lambda that wraps BackIconContent under a fixed key and is created once
 * when the class loads.
 */
package fpa.calc.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BackButtonLambdas {

    public static final ComposableLambda BackLambda =
            ComposableLambdaKt.composableLambdaInstance(-1282150892, false, BackIconContent.INSTANCE);
}
