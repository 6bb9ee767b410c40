/*
 * A DataPoint holding one pressure reading and its received time, counted as 16 bytes for upload.
 */
package com.gallevo.sdk.data;

/**
 * One barometer reading, in hPa.
 */
public class Barometer extends DataPoint {
    public double pressure;
    public long receivedAtTimestamp;

    public Barometer() {
    }

    @Override
    public int uploadSizeBytes() {
        return 16;
    }
}
