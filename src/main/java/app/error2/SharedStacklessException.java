package app.error2;

/**
 * Throwers get one shared instance instead of a new allocation per throw. Tests get fresh ones.
 */
public final class SharedStacklessException extends StacklessException {
  private static final SharedStacklessException instance = new SharedStacklessException();

  static {
    // Set once at class load, since fillInStackTrace never records a trace for this type.
    instance.setStackTrace(emptyStackTrace);
  }

  private SharedStacklessException() {
  }

  public static SharedStacklessException getInstance() {
    // Under Surefire tests a fresh instance is handed out each time instead of the shared one.
    if (runningUnderSurefire) {
      return new SharedStacklessException();
    }
    else {
      return instance;
    }
  }
}
