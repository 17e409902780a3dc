// Stand-in for WorkManager's constraint trackers (their members are private there), as app/work uses them.
package trackers;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import constraints.ConstraintController;

/** Reads one device state for the controllers that have work: each gets the state when its work changes. */
public abstract class ConstraintTracker<T> {
    protected final Context context;
    public final Set<ConstraintController> controllers = new HashSet<>();

    protected ConstraintTracker(Context context) {
        this.context = context;
    }

    /** The state now, read from the device. */
    public abstract T readState();

    public void onConstraintChanged(ConstraintController controller) {
        if (controller.workSpecIds.isEmpty()) {
            controllers.remove(controller);
        } else if (controllers.add(controller)) {
            // Read once on adding; WorkManager's trackers also push later changes, this stub never
            // does.
            controller.currentValue = readState();
        }
    }
}
