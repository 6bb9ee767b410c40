/*
 * Records the start or end of an insurance period by its type and boundary, with the time in the
 * inherited timestamp; the no-arg constructor leaves all three unset, and the upload size is a
 * fixed 24.
 */
package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.PeriodType;
import com.gallevo.sdk.detection.TripBoundary;

/**
 * The start or end of an insurance period.
 */
public class InsurancePeriodEvent extends DataPoint {
    public PeriodType periodType;
    public TripBoundary boundary;

    public InsurancePeriodEvent() {
    }

    public InsurancePeriodEvent(PeriodType periodType, long timestamp, TripBoundary boundary) {
        this.periodType = periodType;
        this.timestamp = timestamp;
        this.boundary = boundary;
    }

    @Override
    public int uploadSizeBytes() {
        return 24;
    }
}
