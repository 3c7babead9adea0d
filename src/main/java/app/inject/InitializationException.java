/*
 * Unchecked, so resolution can fail without declared exceptions; the original failure stays
 * reachable as the cause.
 */
package app.inject;

public final class InitializationException extends RuntimeException {

  public InitializationException(Throwable cause) {
    super(cause);
  }
}
