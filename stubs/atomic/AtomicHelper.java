// Stand-in for androidx.concurrent's AbstractResolvableFuture.AtomicHelper (package-private there).
package atomic;

import util.future.FutureState;
import util.future.Listeners;
import util.future.Waiter;

/**
 * Compare-and-set on a future's value, listeners and waiters, and writes of a waiter's fields; the
 * reflection and synchronized helpers in util.future are its two forms.
 */
public abstract class AtomicHelper {
    public abstract void setWaiterThread(Waiter waiter, Thread newValue);

    public abstract void setWaiterNext(Waiter waiter, Waiter newValue);

    public abstract boolean casWaiters(FutureState future, Waiter expect, Waiter update);

    public abstract boolean casListeners(FutureState future, Listeners expect, Listeners update);

    public abstract boolean casValue(FutureState future, Object expect, Object update);
}
