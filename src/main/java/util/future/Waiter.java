package util.future;

public final class Waiter {
  /**
   * Shared marker that never records a thread.
   */
  public static final Waiter SENTINEL = new Waiter(0);

  /**
   * Written through the atomic helper and read by other threads.
   */
  public volatile Thread thread;
  public volatile Waiter next;

  /**
   * Creates a waiter without recording the current thread.
   */
  public Waiter(int unused) {
  }

  public Waiter() {
    // Records the calling thread.
    FutureState.atomicHelper.setWaiterThread(this, Thread.currentThread());
  }
}
