// Stand-in for androidx.concurrent's AbstractResolvableFuture state (package-private there), with the
// members util/future calls.
package util.future;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.LockSupport;

import atomic.AtomicHelper;

/**
 * The state of a resolvable future: its value (null while pending, a SetFutureRunnable while it waits
 * for another future, else the result, a Failure or a Cancellation), its listeners and the stack of
 * threads waiting for it. The fields change only through {@link #atomicHelper}.
 */
public class FutureState {
    /** Whether a cancellation records a cause; when off, the shared Cancellation instances serve. */
    public static boolean generateCancellationCauses = false;

    /** The lock-based helper works on every runtime. */
    public static AtomicHelper atomicHelper = new SynchronizedAtomicHelper();

    /** Stored for a null result, since a null value means pending. */
    static final Object NULL = new Object();

    public volatile Object value;
    public volatile Listeners listeners;
    public volatile Waiter waiters;

    /** The outcome of a completed {@code future} as a value to store here. */
    static Object getFutureValue(ListenableFuture<?> future) {
        try {
            // A plain interruptible get, whereas androidx.concurrent reads uninterruptibly and
            // takes its own futures' values without calling get.
            Object result = future.get();
            return result == null ? NULL : result;
        } catch (ExecutionException e) {
            return new Failure(e.getCause());
        } catch (CancellationException e) {
            return new Cancellation(false, e);
        } catch (Throwable t) {
            return new Failure(t);
        }
    }

    /** Wakes every thread waiting for {@code future} and drops its listeners, once its value is set. */
    static void complete(FutureState future) {
        Waiter head;
        do {
            head = future.waiters;
        } while (!atomicHelper.casWaiters(future, head, Waiter.SENTINEL));
        for (Waiter waiter = head; waiter != null && waiter != Waiter.SENTINEL; waiter = waiter.next) {
            Thread thread = waiter.thread;
            if (thread != null) {
                atomicHelper.setWaiterThread(waiter, null);
                LockSupport.unpark(thread);
            }
        }
        // Listeners are dropped unrun here, whereas androidx.concurrent's complete runs each one
        // and calls afterDone.
        Listeners current;
        do {
            current = future.listeners;
        } while (!atomicHelper.casListeners(future, current, null));
    }
}
