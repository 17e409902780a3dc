// Stand-in for WorkManager's battery, storage, charging and network controllers (one class after R8), as
// app/work uses them.
package constraints;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import trackers.ConstraintTracker;
import trackers.NetworkState;

/** {@code kind}: 0 battery not low, 1 storage not low, 2 network connected, 3 network unmetered, 4 charging. */
public class TrackerConstraintController extends ConstraintController {
    private final int kind;

    public TrackerConstraintController(ConstraintTracker<?> tracker, int kind) {
        super(tracker);
        this.kind = kind;
    }

    @Override
    protected boolean hasConstraint(WorkSpec workSpec) {
        switch (kind) {
            case 0: return workSpec.constraints.requiresBatteryNotLow();
            case 1: return workSpec.constraints.requiresStorageNotLow();
            case 2: return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            case 3: return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED;
            default: return workSpec.constraints.requiresCharging();
        }
    }

    @Override
    public boolean isSatisfied(Object value) {
        switch (kind) {
            // From API 26, WorkManager also holds work back on an unvalidated network; this checks
            // only the connection.
            case 2: return !((NetworkState) value).connected;
            case 3: return !((NetworkState) value).connected || ((NetworkState) value).metered;
            default: return !((Boolean) value);
        }
    }
}
