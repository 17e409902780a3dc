package util.future;

/**
 * A special value that encodes the presence of a cancellation and its associated causal exception.
 */
public final class Cancellation {
  public static Cancellation CAUSELESS_INTERRUPTED;
  public static Cancellation CAUSELESS_CANCELLED;
  public final boolean wasInterrupted;
  public final Throwable cause;

  public Cancellation(boolean wasInterrupted, Throwable cause) {
    this.wasInterrupted = wasInterrupted;
    this.cause = cause;
  }

  static {
    // When causes are generated, both shared instances stay null, so callers have to build a new
    // Cancellation each time.
    if (FutureState.generateCancellationCauses) {
      CAUSELESS_INTERRUPTED = null;
      CAUSELESS_CANCELLED = null;
    } else {
      CAUSELESS_INTERRUPTED = new Cancellation(true, null);
      CAUSELESS_CANCELLED = new Cancellation(false, null);
    }
  }
}
