/*
 * Mutable record of one GPS fix: position, speed, course, timestamps and type.
 */
package com.gallevo.sdk.data;

public class GpsSample {
    public double latitude;
    public long speedLimitBeginTimestamp;
    public double course;
    public double longitude;
    public double speed;
    public long timestamp;
    public int type;
}
