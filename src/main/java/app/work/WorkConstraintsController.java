/*
 * Groups seven constraint controllers built from tracker outputs and coordinates them under one
 * shared lock. isConstrained scans them in array order for a controller whose current value is
 * non-null and satisfied and whose ID set holds the given work spec. replaceWork first detaches
 * this listener from every controller, then gives each controller the new work specs, then
 * attaches this listener again. resetWork empties each non-empty ID set and notifies that
 * controller's callback. All three methods synchronize on the same lock, so none of them can
 * interleave with another.
 */
package app.work;

import android.content.Context;

import androidx.work.Logger;

import constraints.ConstraintController;
import constraints.ConstraintListener;
import constraints.MeteredConstraintController;
import constraints.NetworkConstraintController;
import constraints.TrackerConstraintController;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import trackers.TrackerFactory;

import java.util.Collection;

/**
 * Tracks whether work is held back by any of its constraint controllers.
 */
public final class WorkConstraintsController implements ConstraintListener {

    /**
     * Log tag used for the debug line written when a controller matches.
     */
    public static final String TAG_VALUE = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final WorkConstraintsCallback listener;
    /**
     * Scan order in isConstrained follows this array's order.
     */
    public final ConstraintController[] constraintControllers;
    public final Object lock;

    public WorkConstraintsController(
            Context context,
            TaskExecutor taskExecutor,
            WorkConstraintsCallback listener) {
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        // Four of the seven controllers read the networkState tracker; the two
        // TrackerConstraintController ones among them differ only in their integer argument.
        constraintControllers = new ConstraintController[]{
                new TrackerConstraintController(
                        TrackerFactory.create(appContext, taskExecutor).batteryNotLow,
                        0),
                new TrackerConstraintController(
                        TrackerFactory.create(appContext, taskExecutor).storageNotLow,
                        1),
                new TrackerConstraintController(
                        TrackerFactory.create(appContext, taskExecutor).charging,
                        4),
                new TrackerConstraintController(
                        TrackerFactory.create(appContext, taskExecutor).networkState,
                        2),
                new TrackerConstraintController(
                        TrackerFactory.create(appContext, taskExecutor).networkState,
                        3),
                new MeteredConstraintController(
                        TrackerFactory.create(appContext, taskExecutor).networkState),
                new NetworkConstraintController(
                        TrackerFactory.create(appContext, taskExecutor).networkState)
        };
        // Single monitor shared by isConstrained, replaceWork and resetWork.
        lock = new Object();
    }

    /** @return {@code false} if any controller constrains the work with the specified ID, else {@code true}. */
    public final boolean isConstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                // Read once into a local so the null check and isSatisfied both see the same
                // value.
                Object currentValue = controller.currentValue;
                if (currentValue != null
                        && controller.isSatisfied(currentValue)
                        && controller.workSpecIds.contains(workSpecId)) {
                    Logger.get().debug(TAG_VALUE, "Work " + workSpecId + " constrained by "
                            + controller.getClass().getSimpleName());
                    // Stops at the first match, so only one controller is logged; if the battery
                    // and charging controllers both match, only the battery one appears.
                    return false;
                }
            }
            // Reached when no controller matches, which includes the case where every current
            // value is null.
            return true;
        }
    }

    public final void replaceWork(Collection workSpecs) {
        synchronized (lock) {
            // detaches this listener from every controller.
            for (ConstraintController controller : constraintControllers) {
                // Only controllers that still have a listener get track(null, ...), so a
                // controller that is already detached is not told again.
                if (controller.listener != null) {
                    controller.listener = null;
                    controller.track(null, controller.currentValue);
                }
            }
            // replaces the work specs.
            for (ConstraintController controller : constraintControllers) {
                // Runs while no controller has this listener attached, so the replacement causes
                // no callbacks to this object.
                controller.replace(workSpecs);
            }
            // attaches this listener again after replacing work specs.
            for (ConstraintController controller : constraintControllers) {
                // The identity check skips any controller that already points at this object, so
                // each controller gets at most one track(this, ...) call here.
                if (controller.listener != this) {
                    controller.listener = this;
                    controller.track(this, controller.currentValue);
                }
            }
        }
    }

    public final void resetWork() {
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                // Empty sets are skipped, so callbacks fire only for controllers that actually
                // lose IDs.
                if (!controller.workSpecIds.isEmpty()) {
                    controller.workSpecIds.clear();
                    // Uses the callback field, which is separate from listener, and runs after the
                    // set is already empty.
                    controller.callback.onConstraintChanged(controller);
                }
            }
        }
    }
}
