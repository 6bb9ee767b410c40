package com.gallevo.sdk.data;

/**
 * A trail point at which a posted speed limit is asked for: its place, course, the time the limit
 * applies from and the raw GPS speed there.
 */
public class SpeedLimitQueryPoint {
    public double latitude;
    public double longitude;
    public long speedLimitBeginTimestamp;
    public int course;
    public double rawSpeed;
}
