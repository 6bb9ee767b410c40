/*
 * Static logging front end: every public method funnels into writeLog, which validates the call,
 * formats the message, echoes non-debug levels to logcat, then queues messages at or above one
 * shared static threshold into a per-level pending list from CallbackType. When a list reaches its
 * flush threshold on a background thread, LogFileWriter.flush drains it to disk under the same
 * list monitor used here to add.
 */
package com.gallevo.sdk.utilities;

import android.os.Looper;
import android.util.Log;

import com.gallevo.sdk.data.SdkLogEntry;
import com.gallevo.sdk.detection.LogLevel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Locale;

public class GallevoLogger {

    /**
     * Holds an android.util.Log priority, not a LogLevel; the default INFO (4) keeps DEBUG (3) and
     * VERBOSE (2) calls out of the cache.
     */
    private static int logLevelThreshold = Log.INFO;

    public static void logDebug(String format, Object... args) {
        // The fixed tag and class-name label mean this call can never fail the empty tag or method
        // check in writeLog.
        writeLog(LOG_TAG, "GallevoLogger", Log.DEBUG, null, format, args);
    }

    public static void logDebugTagged(String tag, String method, String format, Object... args) {
        writeLog(tag, method, Log.DEBUG, null, format, args);
    }

    public static void logDebugWithException(String tag, String method,
            Throwable tr, String format, Object... args) {
        writeLog(tag, method, Log.DEBUG, tr, format, args);
    }

    public static void logInfo(String component, String method, String format, Object... args) {
        writeLog(component, method, Log.INFO, null, format, args);
    }

    public static void logVerbose(String component, String method, String messageFormat, Object... args) {
        writeLog(component, method, Log.VERBOSE, null, messageFormat, args);
    }

    public static void logError(String component, String method, String messageFormat, Object... args) {
        writeLog(component, method, Log.ERROR, null, messageFormat, args);
    }

    public static void logWarn(String component, String method, String messageFormat, Object... args) {
        writeLog(component, method, Log.WARN, null, messageFormat, args);
    }

    private static void writeLog(String component, String method, int logLevel,
            Throwable tr, String messageFormat, Object... args) {
        // Calls without a tag or method label are dropped before any logcat output or caching.
        if (component == null || component.isEmpty() || method == null || method.isEmpty()) {
            return;
        }

        if (tr == null && (messageFormat == null || messageFormat.isEmpty())) {
            return;
        }

        String message = messageFormat;
        // Formatting runs only when arguments are given, so a bare string containing % is logged
        // verbatim; Locale.US keeps number formatting device-independent.
        if (args.length > 0) {
            message = String.format(Locale.US, messageFormat, args);
        }

        switch (logLevel) {
            case Log.VERBOSE:
            case Log.DEBUG:
                // verbose and debug logs are not printed to logcat
                break;
            case Log.INFO:
                Log.i(component, message, tr);
                break;
            case Log.WARN:
                Log.w(component, message, tr);
                break;
            case Log.ERROR:
                Log.e(component, message, tr);
                break;
            default:
                // Other levels such as ASSERT print without the throwable, though its trace still
                // goes into the cached message below.
                Log.println(logLevel, component, message);
        }
        // The trace is appended after logcat output, so only the cached entry carries it as text.
        if (tr != null) {
            StringWriter errors = new StringWriter();
            tr.printStackTrace(new PrintWriter(errors));
            if (message != null && !message.isEmpty()) {
                message = message.concat("\n" + errors.toString());
            } else {
                message = errors.toString();
            }
        }

        // Compares raw Log priorities: with the threshold at WARN (5), an INFO (4) call is skipped
        // and an ERROR (6) call is cached.
        final boolean shouldCache = (logLevel >= logLevelThreshold);
        if (shouldCache) {
            CallbackType callbackType = CallbackType.DEBUG;
            switch (logLevel) {
                case Log.VERBOSE:
                    callbackType = CallbackType.VERBOSE;
                    break;
                case Log.INFO:
                    callbackType = CallbackType.INFO;
                    break;
                case Log.WARN:
                    callbackType = CallbackType.WARN;
                    break;
                case Log.ERROR:
                case Log.ASSERT:
                    callbackType = CallbackType.ERROR;
                    break;
                default:
                    // pass
                    break;
            }

            SdkLogEntry logEntry = new SdkLogEntry(
                    message,
                    component,
                    method);

            final LogFileWriter logFileWriter = new LogFileWriter();
            List<SdkLogEntry> entries = callbackType.getPendingEntries();
            // Adding under the list's own monitor matches the copy-and-clear in
            // LogFileWriter.flush, so no entry is lost or written twice.
            synchronized (entries) {
                entries.add(logEntry);
            }

            // File I/O is kept off the main thread, so entries queued there accumulate past the
            // threshold until a later background call flushes them.
            if (entries.size() >= callbackType.getFlushThreshold() &&
                    Looper.myLooper() != Looper.getMainLooper()) {
                // we should flush the logs to local storage
                logFileWriter.flush(callbackType);
            }
        }
    }
    
    /**
     * Unmapped values fall back to INFO, the field's initial value.
     */
    public static void setLogLevel(LogLevel level) {
        switch (level) {
            case Verbose:
                logLevelThreshold = Log.VERBOSE;
                break;

            case Info:
                logLevelThreshold = Log.INFO;
                break;

            case Warn:
                logLevelThreshold = Log.WARN;
                break;

            case Error:
                logLevelThreshold = Log.ERROR;
                break;

            case Debug:
                logLevelThreshold = Log.DEBUG;
                break;
            default:
                logLevelThreshold = Log.INFO;
        }
    }

    public static LogLevel getLogLevel() {
        switch (logLevelThreshold) {
            case Log.VERBOSE:
                return LogLevel.Verbose;

            case Log.INFO:
                return LogLevel.Info;

            case Log.WARN:
                return LogLevel.Warn;

            case Log.ERROR:
                return LogLevel.Error;

            case Log.DEBUG:
                return LogLevel.Debug;

            default:
                return LogLevel.Debug;
        }
    }

    private static final String LOG_TAG = "GallevoSDKDebug";
}
