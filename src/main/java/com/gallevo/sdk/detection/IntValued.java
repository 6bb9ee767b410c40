package com.gallevo.sdk.detection;

/**
 * A type implements this interface if it is internally represented as an
 * integer.
 */
public interface IntValued {

    /**
     * Returns the integer that represents this value.
     */
    public int getValue();
}
