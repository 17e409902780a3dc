// Stand-in for androidx.concurrent's AbstractResolvableFuture.Listener (package-private there).
package util.future;

/** The listeners registered on a future, held as one value so the atomic helpers can swap it. */
public final class Listeners {
}
