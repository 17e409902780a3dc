// Stand-in for WorkManager's Trackers (their fields are private there), as app/work uses them.
package trackers;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** The four device-state trackers for one context. */
public final class TrackerFactory {
    public final BatteryNotLowTracker batteryNotLow;
    public final StorageNotLowTracker storageNotLow;
    public final ChargingTracker charging;
    public final NetworkStateTracker networkState;

    private TrackerFactory(Context context) {
        batteryNotLow = new BatteryNotLowTracker(context);
        storageNotLow = new StorageNotLowTracker(context);
        charging = new ChargingTracker(context);
        networkState = new NetworkStateTracker(context);
    }

    /** The states are read when asked, so nothing runs on the executor. */
    public static TrackerFactory create(Context context, TaskExecutor taskExecutor) {
        // The executor argument is ignored here; WorkManager's Trackers hand it to each tracker.
        return new TrackerFactory(context);
    }
}
