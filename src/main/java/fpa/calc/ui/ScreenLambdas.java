/*
 * Holds three composable lambdas created under fixed keys when the class loads: a selected check
 * icon and two percent labels, each backed by one of the two PercentLabelContent instances.
 */
package fpa.calc.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {

    public static final ComposableLambda SelectedIconLambda =
            ComposableLambdaKt.composableLambdaInstance(507909038, false, SelectedIconContent.INSTANCE);
    public static final ComposableLambda PercentLambda =
            ComposableLambdaKt.composableLambdaInstance(-1901087283, false, PercentLabelContent.KIND_ZERO);
    public static final ComposableLambda DiscountLambda =
            ComposableLambdaKt.composableLambdaInstance(-1188651936, false, PercentLabelContent.KIND_ONE);
}
