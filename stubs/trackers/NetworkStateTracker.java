// Stand-in for WorkManager's NetworkStateTracker, as app/work uses it.
package trackers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** The active network: connected (with internet, validated), metered, not roaming. */
public class NetworkStateTracker extends ConstraintTracker<NetworkState> {
    public NetworkStateTracker(Context context) {
        super(context);
    }

    @Override
    public NetworkState readState() {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Validation folds into connected here; WorkManager's NetworkState keeps validated as a
        // separate flag.
        boolean connected = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        return new NetworkState(connected, cm.isActiveNetworkMetered(),
                caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING));
    }
}
