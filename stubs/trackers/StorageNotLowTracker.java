// Stand-in for WorkManager's StorageNotLowTracker, as app/work uses it.
package trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Whether storage is not low: no sticky "device storage low" broadcast is standing. */
public class StorageNotLowTracker extends ConstraintTracker<Boolean> {
    public StorageNotLowTracker(Context context) {
        super(context);
    }

    @Override
    @SuppressWarnings("deprecation")
    public Boolean readState() {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)) == null;
    }
}
