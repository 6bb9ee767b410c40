package com.gallevo.sdk.detection;

import java.util.ArrayList;

/**
 * version starts at 1, and timestamp is -1 until set.
 */
final class TripDatabase {
    public int version = 1;
    public  long timestamp = -1;
    public  ArrayList<MdfTripClassificationRow> events =
            new ArrayList<MdfTripClassificationRow>();
}
