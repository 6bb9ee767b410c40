package com.gallevo.sdk.data;

/**
 * One SDK log line kept in the data store for upload (see SdkLogEntry for the file form).
 */
public class SdkLog extends DataPoint {
    public String componentClass;
    public String componentMethod;
    public String message;
    public int processId;

    public SdkLog() {
    }

    @Override
    public int uploadSizeBytes() {
        return 16 + length(componentClass) + length(componentMethod) + length(message);
    }

    private static int length(String value) {
        return value == null ? 0 : value.length();
    }
}
