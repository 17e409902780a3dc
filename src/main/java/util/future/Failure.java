/*
 * Holds a non-null Throwable as a failed outcome; FINISH_FAILURE shares one instance built on a
 * stack-free CheapThrowable.
 */
package util.future;

public final class Failure {
  public static final Failure FINISH_FAILURE = new Failure(new CheapThrowable(
      "Failure occurred while trying to finish a future.",
      0));
  public final Throwable exception;

  public Failure(Throwable exception) {
      // Rejects a null exception.
      exception.getClass();
      this.exception = exception;
  }
}
