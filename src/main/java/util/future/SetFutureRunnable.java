/*
 * Completes a pending future with the outcome read from an input future, but only while the
 * pending future still holds this runnable as its value. The compare-and-set ensures complete runs
 * only if no other write replaced the runnable first.
 */
package util.future;

import com.google.common.util.concurrent.ListenableFuture;

public final class SetFutureRunnable implements Runnable {
  public final PendingFuture future;
  public final ListenableFuture<?> input;

  public SetFutureRunnable(PendingFuture future, ListenableFuture<?> input) {
    this.future = future;
    this.input = input;
  }

  @Override
  public final void run() {
    if (future.value != this) {
      return;
    }

    Object v = FutureState.getFutureValue(input);
    if (FutureState.atomicHelper.casValue(future, this, v)) {
      FutureState.complete(future);
    }
  }
}
