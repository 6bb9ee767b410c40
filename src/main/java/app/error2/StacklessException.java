/*
 * Base for exceptions that never capture a stack trace, because the final fillInStackTrace records
 * nothing; its package-private constructor limits subclasses to this package.
 */
package app.error2;

public abstract class StacklessException extends Exception {
  protected static final boolean runningUnderSurefire  = (System.getProperty("surefire.test.class.path") != null);
  protected static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];

  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }

  StacklessException() {
  }
}
