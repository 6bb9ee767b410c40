package com.gallevo.sdk.data;

/**
 * Anything placed at a point in time, in milliseconds.
 */
public interface Timestamped {
    long getTimestamp();
}
