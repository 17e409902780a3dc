/*
 * A shared, stateless Function2 that Java can pass where content taking a Composer and changed
 * flags is expected. It draws the sheet's drag handle through JavaDragHandle.
 */
package fpa.calc.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Drag handle of the calculator's bottom sheet; IconLambdas wraps it as DragHandleLambda. */
public final class DragHandleContent implements Function2<Composer, Integer, Unit> {
    public static final DragHandleContent INSTANCE = new DragHandleContent();

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skips only when the masked flags equal 2 and the composer allows skipping. Otherwise it
        // composes.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            JavaComposablesKt.JavaDragHandle(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
