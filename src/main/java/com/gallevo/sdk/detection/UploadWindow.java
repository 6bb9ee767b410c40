/*
 * Lists the upload windows, each with a fixed integer code returned by getValue: User 0,
 * BusinessHours 1.
 */
package com.gallevo.sdk.detection;

public enum UploadWindow implements IntValued {
    User(0),
    BusinessHours(1);
    
    public final int value;

    private UploadWindow(int i) {
        this.value = i;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
