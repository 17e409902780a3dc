// Stand-in for WorkManager's BatteryNotLowTracker, as app/work uses it.
package trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** Whether the battery is not low: charging, or above 15 %. */
public class BatteryNotLowTracker extends ConstraintTracker<Boolean> {
    public BatteryNotLowTracker(Context context) {
        super(context);
    }

    @Override
    public Boolean readState() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return true;
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        float level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level > 0.15f;
    }
}
