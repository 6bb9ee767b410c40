/*
 * Counts and forwards errors to a single static ErrorSink that callers set with setSink. Most
 * public logging methods pass their Throwable to recordError, which increments a process-wide
 * counter and calls the sink's onErrorRecorded only for the first ten errors. notifyFailure is the
 * exception: it goes straight to the sink's onFailure and is neither counted nor capped.
 * LogMessageException holds a format and arguments and formats them only when its message is read.
 */
package com.google.android.libraries.navigation.internal.util;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records errors and forwards them to an optional sink.
 */
public final class AppLogger {

  private static final com.google.android.libraries.navigation.internal.logging.ClassLogger logger = com.google.android.libraries.navigation.internal.logging.ClassLogger.forClassName(
      "com/google/android/libraries/navigation/internal/lo/o");

  // A short limit that prevents looping.
  private static final int MAX_ERROR_COUNT = 10;
  /**
   * Incremented on every recordError call and never reset in this class, so it caps the errors
   * that reach the sink over the whole process lifetime.
   */
  private static final AtomicInteger errorCount = new AtomicInteger(0);

  private static final long startNanos = System.nanoTime();

  private static final double nanosPerMilli =
      TimeUnit.MILLISECONDS.toNanos(1);
  /**
   * Static and read without synchronization by recordError and notifyFailure; while it is null,
   * both skip forwarding entirely.
   */
  private static com.google.android.libraries.navigation.internal.reporting.ErrorSink sink;

  public static final class LogMessageException extends RuntimeException {

    private final String message;
    private final Object[] args;

    public LogMessageException(String message, Object... args) {
      this.message = message;
      this.args = args;
    }

    /**
     * The format runs on each getMessage call rather than in the constructor, so logFormatted does
     * no formatting unless someone reads the message.
     */
    @Override
    public String getMessage() {
      return formatMessage(message, args);
    }
  }

  private static boolean enabled = false;

  public static void setSink(com.google.android.libraries.navigation.internal.reporting.ErrorSink sink_) {
    sink = sink_;
  }

  /**
   * Convenience method which obviously requires formatting, but uses LogMessageException in order
   * to defer the execution of the format call until the log message is read.
   */
  public static void logFormatted(String format, Object... args) {
    logThrowableWithFormat(new LogMessageException(format, args), format, args);
  }

  public static void reportWithMessage(String msg, Throwable t) {
    recordError(t);
  }

  public static void logError(Throwable t) {
    String msg = t.getMessage();
    recordError(t);
  }

  static void recordError(Throwable t) {
    int count = errorCount.incrementAndGet();
    // Example: the tenth call gets count 10 and still reaches the sink; the eleventh and every
    // later call returns here.
    if (count > MAX_ERROR_COUNT) {
      return;
    }
    if (sink != null) {
      sink.onErrorRecorded();
    }
  }

  public static void logWithThrowable(String msg, Throwable t) {
    recordError(t);
  }

  private static String safeToString(Object o) {
    if (o == null) {
      return "null";
    }
    // String.valueOf calls the object's toString, which may throw; the class name is then used so
    // building a fallback message cannot fail.
    try {
      return String.valueOf(o);
    } catch (RuntimeException e) {
      return o.getClass().getName();
    }
  }

  /** Forwards {@code t} to the sink, if one is set. */
  public static void notifyFailure(String msg, Throwable t) {
    if (sink != null) {
      sink.onFailure(t);
    }
  }

  public static void logThrowable(Throwable t) {
    recordError(t);
  }

  public static void logThrowableWithFormat(Throwable t, String format, Object... args) {
    recordError(t);
  }

  static String formatMessage(String format, Object... args) {
    try {
      return String.format(format, args);
    } catch (RuntimeException e) {
      StringBuilder sb = new StringBuilder("Error formatting log message: ");
      sb.append(format);
      sb.append(": [");
      if (args != null) {
        for (Object arg : args) {
          sb.append(safeToString(arg));
          sb.append(", ");
        }
      }
      return sb.append("]: ").append(safeToString(e)).toString();
    }
  }
}
