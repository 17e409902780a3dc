/*
 * Builds, when the class loads, non-tracking composable lambdas for the settings, help and
 * drag-handle icon bodies.
 */
package fpa.calc.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each lambda has its own fixed key. DragHandleLambda wraps DragHandleContent.INSTANCE.
 */
public abstract class IconLambdas {
    public static final ComposableLambda SettingsIconLambda =
            ComposableLambdaKt.composableLambdaInstance(-696202402, false, SettingsIconContent.INSTANCE);
    public static final ComposableLambda HelpIconLambda =
            ComposableLambdaKt.composableLambdaInstance(-1841035774, false, HelpIconContent.INSTANCE);
    public static final ComposableLambda DragHandleLambda =
            ComposableLambdaKt.composableLambdaInstance(-1763634167, false, DragHandleContent.INSTANCE);
}
