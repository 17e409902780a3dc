// Stand-in for WorkManager's BatteryChargingTracker, as app/work uses it.
package trackers;

import android.content.Context;
import android.os.BatteryManager;

/** Whether the device is charging. */
public class ChargingTracker extends ConstraintTracker<Boolean> {
    public ChargingTracker(Context context) {
        super(context);
    }

    @Override
    public Boolean readState() {
        return context.getSystemService(BatteryManager.class).isCharging();
    }
}
