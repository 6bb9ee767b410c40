/*
 * Immutable value holder for an extrapolated distance, an estimated start latitude and longitude,
 * and the TripInfo of the last trip. equals, hashCode and toString all cover these four fields, so
 * two instances with equal values compare equal and hash alike.
 */
package com.gallevo.sdk.detection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Estimated start location of a trip, extrapolated from the last trip.
 */
public final class TripStartExtrapolationDetails {
    private final double extrapolatedDistance;
    private final double estimatedStartLocationLatitude;
    private final double estimatedStartLocationLongitude;

    private final TripInfo lastTripInfo;

    public TripStartExtrapolationDetails(double extrapolatedDistance, double estimatedStartLocationLatitude, double estimatedStartLocationLongitude, TripInfo lastTripInfo) {
        // A null lastTripInfo fails at construction, so instances built here always carry a trip.
        Intrinsics.checkNotNullParameter(lastTripInfo, "lastTripInfo");
        this.extrapolatedDistance = extrapolatedDistance;
        this.estimatedStartLocationLatitude = estimatedStartLocationLatitude;
        this.estimatedStartLocationLongitude = estimatedStartLocationLongitude;
        this.lastTripInfo = lastTripInfo;
    }

    public final double getEstimatedStartLocationLatitude() {
        return this.estimatedStartLocationLatitude;
    }

    public final double getEstimatedStartLocationLongitude() {
        return this.estimatedStartLocationLongitude;
    }

    public final double getExtrapolatedDistance() {
        return this.extrapolatedDistance;
    }

    public final TripInfo getLastTripInfo() {
        return this.lastTripInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference short-circuits to true, and any object of another type is unequal.
        if (this != obj) {
            if (obj instanceof TripStartExtrapolationDetails) {
                TripStartExtrapolationDetails other = (TripStartExtrapolationDetails) obj;
                // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from
                // -0.0. This matches the doubleToLongBits values used in hashCode.
                if (Double.compare(this.extrapolatedDistance, other.extrapolatedDistance) == 0
                        && Double.compare(this.estimatedStartLocationLatitude, other.estimatedStartLocationLatitude) == 0
                        && Double.compare(this.estimatedStartLocationLongitude, other.estimatedStartLocationLongitude) == 0
                        && Intrinsics.areEqual(this.lastTripInfo, other.lastTripInfo)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long longBits = Double.doubleToLongBits(this.extrapolatedDistance);
        long temp2 = Double.doubleToLongBits(this.estimatedStartLocationLatitude);
        long temp3 = Double.doubleToLongBits(this.estimatedStartLocationLongitude);
        TripInfo prime = this.lastTripInfo;
        // Each double is folded to an int by XOR-ing its high and low 32 bits, and the fields are
        // combined with a multiplier of 31. In the third term >>> binds tighter than ^, so it is
        // the same fold. A null lastTripInfo would contribute 0.
        return (((int)(longBits ^ (longBits >>> 32)) * 31 + (int)(temp2 ^ (temp2 >>> 32))) * 31
                + (int)(temp3 >>> 32 ^ temp3)) * 31 + (prime != null ? prime.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TripStartExtrapolationDetails(extrapolatedDistance=" + this.extrapolatedDistance
                + ", estimatedStartLocationLatitude=" + this.estimatedStartLocationLatitude
                + ", estimatedStartLocationLongitude=" + this.estimatedStartLocationLongitude
                + ", lastTripInfo=" + this.lastTripInfo + ")";
    }
}
