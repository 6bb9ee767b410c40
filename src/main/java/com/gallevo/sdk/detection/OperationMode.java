/*
 * Four operation modes, each with a fixed integer value from 0 to 3, returned by getValue.
 */
package com.gallevo.sdk.detection;

public enum OperationMode implements IntValued {
    Off(0),
    OnlyUploadFeatures(1),
    Server(2),
    Client(3);

    OperationMode(int value) {
        this.value = value;
    }


    public final int value;

    @Override
    public int getValue() {
        return this.value;
    }
}
