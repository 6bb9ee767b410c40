package com.gallevo.sdk.data;

/**
 * One raw accelerometer reading kept around a possible accident, in m/s^2.
 */
public class AccidentRawAccelerometer extends DataPoint {
    public double accelerationX;
    public double accelerationY;
    public double accelerationZ;
    public long receivedAtTimestamp;

    public AccidentRawAccelerometer() {
    }

    @Override
    public int uploadSizeBytes() {
        return 32;
    }
}
