package com.gallevo.sdk.utilities;

import com.gallevo.sdk.cdetectorlib.CLoggerSinkIf;

/**
 * Routes native detector-library log calls into GallevoLogger and keeps the native tag inside the
 * message. For example, tag "gps" with message "fix" is logged as "[gps] fix".
 */
public class JLoggerSink extends CLoggerSinkIf {

    /**
     * Single shared instance. The constructor is private.
     */
    public static final JLoggerSink instance = new JLoggerSink();

    private JLoggerSink() {}

    private static String format(String tag, String message) {
        return "[" + tag + "] " + message;
    }

    @Override
    public void logDebug(String tag, String message) {
        GallevoLogger.logDebugTagged("JLoggerSink", "logDebug", format(tag, message));
    }

    @Override
    public void logError(String tag, String message) {
        GallevoLogger.logError("JLoggerSink", "logError", format(tag, message));
    }

    @Override
    public void logInfo(String tag, String message) {
        GallevoLogger.logInfo("JLoggerSink", "logInfo", format(tag, message));
    }

    @Override
    public void logWarn(String tag, String message) {
        GallevoLogger.logWarn("JLoggerSink", "logWarn", format(tag, message));
    }
}
