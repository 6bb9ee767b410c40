/*
 * Declares a single analyze step that turns a Trip into a TripResult, an immutable holder of the
 * outcome status, the trip's TravelMode and optional detector info.
 */
package com.gallevo.sdk.detection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.Trip;

public interface TripAnalyzer {
  TripResult analyze(Trip trip);

  final class TripResult {
    private final DetectorInfo detectorInfo;
    private final Status status;
    private final TravelMode tripType;

    /**
     * status and tripType are annotated non-null, while detectorInfo may be null, so callers of
     * getDetectorInfo must handle null.
     */
    public TripResult(@NonNull Status status, @NonNull TravelMode tripType,
                      @Nullable DetectorInfo detectorInfo) {
      this.status = status;
      this.tripType = tripType;
      this.detectorInfo = detectorInfo;
    }

    public DetectorInfo getDetectorInfo() {
      return detectorInfo;
    }

    public Status getStatus() {
      return status;
    }

    public TravelMode getTripType() {
      return tripType;
    }

    public enum Status {
      OK, CLIENT_ERROR, NETWORK_DISABLED, NETWORK_ERROR, SERVER_ERROR
    }
  }
}
