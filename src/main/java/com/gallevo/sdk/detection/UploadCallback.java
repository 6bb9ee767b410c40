/*
 * Contract for reporting a trip upload's outcome. An implementer receives the trip, a
 * kotlinx.coroutines Job and a listener, and passes an immutable UploadResult to that listener.
 * The result holds the upload status, the trip's travel mode and the detector info.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.Trip;

public interface UploadCallback {
  /**
   * All three fields are final and set only in the constructor, and there are no setters.
   */
  public static final class UploadResult {
    private final UploadResult.UploadStatus status;
    private final TravelMode tripType;
    private final DetectorInfo detectorInfo;

    public final DetectorInfo getDetectorInfo() {
      return this.detectorInfo;
    }

    public final UploadResult.UploadStatus getStatus() {
      return this.status;
    }

    public final TravelMode getTripType() {
      return this.tripType;
    }

    public UploadResult(UploadResult.UploadStatus status, TravelMode tripType, DetectorInfo detectorInfo) {
      this.status = status;
      this.tripType = tripType;
      this.detectorInfo = detectorInfo;
    }

    public static enum UploadStatus {
      OK,
      CLIENT_ERROR,
      NETWORK_DISABLED,
      NETWORK_ERROR,
      SERVER_ERROR,
      TIMEOUT,
      CANCELLED;
    }
  }

  public interface UploadResultListener {
    void onResult(UploadResult uploadResult);
  }

  public void onUploadResult(Trip trip, kotlinx.coroutines.Job job, UploadResultListener uploadResultListener);


}
