/*
 * Throwable carrying a message and an integer kind; every branch of fillInStackTrace returns
 * itself without recording a stack, keeping construction cheap.
 */
package util.future;

public final class CheapThrowable extends Throwable {

  public final int kind;

  public CheapThrowable(String message, int kind) {
    super(message);
    this.kind = kind;
  }

  /** Skips capturing a stack trace. */
  @Override
  public final Throwable fillInStackTrace() {
    synchronized (this) {
      switch (kind) {
        case 0:
          return this;
        case 1:
          return this;
        default:
          break;
      }
    }

    return this;
  }

}
