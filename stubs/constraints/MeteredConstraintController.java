// Stand-in for WorkManager's NetworkMeteredController, as app/work uses it.
package constraints;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import trackers.NetworkState;
import trackers.NetworkStateTracker;

/** Work that needs a metered network is held back while there is none. */
public class MeteredConstraintController extends ConstraintController {
    public MeteredConstraintController(NetworkStateTracker tracker) {
        super(tracker);
    }

    @Override
    protected boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isSatisfied(Object value) {
        // WorkManager checks only the connection below API 26; this has no such branch.
        return !((NetworkState) value).connected || !((NetworkState) value).metered;
    }
}
