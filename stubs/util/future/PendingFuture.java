// Stand-in for androidx.concurrent's AbstractResolvableFuture (package-private there), as SetFutureRunnable uses it.
package util.future;

/** A future whose value another future will supply (see SetFutureRunnable). */
public class PendingFuture extends FutureState {
}
