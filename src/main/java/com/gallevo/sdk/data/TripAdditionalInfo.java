package com.gallevo.sdk.data;

/**
 * Trip features kept for the drive-versus-passenger classifier; the timestamp is the trip's.
 */
public class TripAdditionalInfo extends DataPoint {
    public String tripFeaturesForDvp;

    public TripAdditionalInfo() {
    }

    @Override
    public int uploadSizeBytes() {
        return 8 + (tripFeaturesForDvp == null ? 0 : tripFeaturesForDvp.length());
    }
}
