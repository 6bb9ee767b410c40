package com.gallevo.sdk.data;

/**
 * The scores of an analyzed trip; -1 where a score is unknown. The timestamp is the trip's.
 */
public class TripInsight extends DataPoint {
    public double gallevoScore = -1;
    public double overSpeedingScore = -1;
    public double hardBrakeScore = -1;
    public double phoneUseScore = -1;
    public double rapidAccelerationScore = -1;
    public double hardTurnScore = -1;

    public TripInsight() {
    }

    @Override
    public int uploadSizeBytes() {
        return 56;
    }

    @Override
    public String toString() {
        return "TripInsight{" + timestamp + ", score=" + gallevoScore + "}";
    }
}
