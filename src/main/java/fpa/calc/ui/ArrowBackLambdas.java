/*
 * Holds one composable lambda that wraps ArrowBackIconContent under a fixed key and is created
 * once when the class loads.
 */
package fpa.calc.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ArrowBackLambdas {

    public static final ComposableLambda ArrowBackLambda =
            ComposableLambdaKt.composableLambdaInstance(140602963, false, ArrowBackIconContent.INSTANCE);
}
