/*
 * Mutable holder for a version, a lastGcTs that starts at -1, and trip rows.
 */
package com.gallevo.sdk.detection;

import java.util.ArrayList;

final class TripDatabase {
    public int version = 1;
    public  long lastGcTs = -1;
    public  ArrayList<MdfTripClassificationRow> trips =
            new ArrayList<MdfTripClassificationRow>();
}
