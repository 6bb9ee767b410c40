/*
 * Two endpoint kinds, Client and Server, each carrying a fixed integer (1 and 2) that
 * IntValued.getValue returns.
 */
package com.gallevo.sdk.detection;

public enum Endpoint implements IntValued {
    Client(1), Server(2);

    public final int value;

    private Endpoint(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
