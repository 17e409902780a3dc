/*
 * AtomicHelper that emulates compare-and-set by locking on the future. Each cas method compares
 * its field by reference and writes the update inside the monitor, or returns false without
 * writing when the value differs. All three lock the same object, so they run one at a time per
 * future. The waiter setters use plain assignment and rely on Waiter's volatile fields for
 * visibility.
 */
package util.future;

import atomic.AtomicHelper;

public final class SynchronizedAtomicHelper extends AtomicHelper {
  @Override
  public final boolean casListeners(FutureState future, Listeners expect, Listeners update) {
    synchronized (future) {
      if (future.listeners != expect) {
        return false;
      }
      future.listeners = update;
    }
    return true;
  }

  @Override
  public final boolean casValue(FutureState future, Object expect, Object update) {
    synchronized (future) {
      if (future.value != expect) {
        return false;
      }
      future.value = update;
    }
    return true;
  }

  @Override
  public final boolean casWaiters(FutureState future, Waiter expect, Waiter update) {
    synchronized (future) {
      if (future.waiters != expect) {
        return false;
      }
      future.waiters = update;
    }
    return true;
  }

  @Override
  public final void setWaiterNext(Waiter waiter, Waiter newValue) {
    waiter.next = newValue;
  }

  @Override
  public final void setWaiterThread(Waiter waiter, Thread newValue) {
    waiter.thread = newValue;
  }
}
