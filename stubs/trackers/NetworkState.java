// Stand-in for WorkManager's NetworkState, as app/work's trackers report it.
package trackers;

/** The network as the network constraints read it. */
public final class NetworkState {
    public final boolean connected;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }
}
