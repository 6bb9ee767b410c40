/*
 * Two platform kinds, ios and android, each carrying a fixed integer (1 and 2) that
 * IntValued.getValue returns.
 */
package com.gallevo.sdk.detection;

public enum PlatformType implements IntValued {
    ios(1), android(2);

    public final int value;

    private PlatformType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

}
