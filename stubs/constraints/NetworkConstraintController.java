// Stand-in for WorkManager's NetworkNotRoamingController, as app/work uses it.
package constraints;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import trackers.NetworkState;
import trackers.NetworkStateTracker;

/** Work that needs a network that is not roaming is held back while there is none. */
public class NetworkConstraintController extends ConstraintController {
    public NetworkConstraintController(NetworkStateTracker tracker) {
        super(tracker);
    }

    @Override
    protected boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isSatisfied(Object value) {
        // WorkManager checks only the connection below API 24; this has no such branch.
        return !((NetworkState) value).connected || !((NetworkState) value).notRoaming;
    }
}
