// Stand-in for WorkManager's ConstraintController (its members are private there), as app/work uses it.
package constraints;

import androidx.work.impl.model.WorkSpec;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import trackers.ConstraintTracker;

/**
 * One constraint (battery, storage, charging, network) over the work specs that have it: whether the
 * tracked state, {@link #currentValue}, holds them back.
 */
public abstract class ConstraintController {
    /** The last state its tracker read; null until the controller has work. */
    public Object currentValue;
    /** Ids of the work specs that have this constraint. */
    public final Set<String> workSpecIds = new HashSet<>();
    public ConstraintListener listener;
    /** The tracker, told whenever this controller's work changes. */
    public final ConstraintTracker<?> callback;

    protected ConstraintController(ConstraintTracker<?> tracker) {
        this.callback = tracker;
    }

    /** Whether the spec has this constraint. */
    protected abstract boolean hasConstraint(WorkSpec workSpec);

    /** Whether {@code value}, a state of the tracker, holds the work back. */
    public abstract boolean isSatisfied(Object value);

    /**
     * Tells {@code listener} (null when detached) about {@code value}; ConstraintListener declares
     * nothing to be told, and the caller has already set {@link #listener}.
     */
    public void track(ConstraintListener listener, Object value) {
    }

    /** Keeps the ids of the given work specs that have this constraint. */
    public void replace(Collection<?> workSpecs) {
        workSpecIds.clear();
        for (Object spec : workSpecs) {
            if (hasConstraint((WorkSpec) spec)) {
                workSpecIds.add(((WorkSpec) spec).id);
            }
        }
        // Always calls the tracker, even when no spec matches, where WorkManager's controller
        // removes itself from its tracker when it has no work and adds itself otherwise.
        callback.onConstraintChanged(this);
    }
}
