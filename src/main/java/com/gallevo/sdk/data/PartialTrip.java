package com.gallevo.sdk.data;

/**
 * The stored state of a drive still in progress, kept in its own table so that a drive cut off by
 * a restart can be resumed or ended.
 */
public class PartialTrip extends Trip {

    public PartialTrip() {
    }
}
