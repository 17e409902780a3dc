/*
 * AtomicHelper that performs its atomic updates on Waiter and FutureState fields through
 * AtomicReferenceFieldUpdater instances passed in by the caller. It writes a waiter's thread and
 * next links with lazySet, an ordered write that other threads may see after a delay. The three
 * compare-and-set methods for a future's waiters, listeners and value each retry until they
 * succeed or the field no longer holds the expected value.
 */
package util.future;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import atomic.AtomicHelper;

public final class ReflectionAtomicHelper extends AtomicHelper {
  public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;
  public final AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater;
  /**
   * Each updater compares by reference identity, so the expected value must be the same object
   * that is stored, not merely an equal one.
   */
  public final AtomicReferenceFieldUpdater<FutureState, Waiter> waitersUpdater;
  public final AtomicReferenceFieldUpdater<FutureState, Listeners> listenersUpdater;
  public final AtomicReferenceFieldUpdater<FutureState, Object> valueUpdater;

  public ReflectionAtomicHelper(
      AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater,
      AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater,
      AtomicReferenceFieldUpdater<FutureState, Waiter> waitersUpdater,
      AtomicReferenceFieldUpdater<FutureState, Listeners> listenersUpdater,
      AtomicReferenceFieldUpdater<FutureState, Object> valueUpdater) {
    super();
    this.threadUpdater = threadUpdater;
    this.nextUpdater = nextUpdater;
    this.waitersUpdater = waitersUpdater;
    this.listenersUpdater = listenersUpdater;
    this.valueUpdater = valueUpdater;
  }

  @Override
  public final void setWaiterThread(Waiter waiter, Thread newValue) {
    // lazySet avoids a full volatile barrier, which suits a waiter that other threads do not yet
    // share.
    threadUpdater.lazySet(waiter, newValue);
  }

  @Override
  public final void setWaiterNext(Waiter waiter, Waiter newValue) {
    nextUpdater.lazySet(waiter, newValue);
  }

  @Override
  public final boolean casWaiters(FutureState future, Waiter expect, Waiter update) {
    // Retries while the field still holds the expected value.
    while (!waitersUpdater.compareAndSet(future, expect, update)) {
      // The method returns false only after a fresh read shows a different object, and a
      // successful swap leaves the loop and returns true.
      if (waitersUpdater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean casListeners(FutureState future, Listeners expect, Listeners update) {
    while (!listenersUpdater.compareAndSet(future, expect, update)) {
      if (listenersUpdater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean casValue(FutureState future, Object expect, Object update) {
    while (!valueUpdater.compareAndSet(future, expect, update)) {
      if (valueUpdater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }
}
