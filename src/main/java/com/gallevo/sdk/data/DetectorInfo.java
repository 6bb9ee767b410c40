package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.Endpoint;

/**
 * The detector or classifier that evaluated a trip: its id, the model and where it ran. The
 * inherited timestamp is the trip's.
 */
public class DetectorInfo extends DataPoint {
    public String detectorId;
    public boolean isProd;
    public Endpoint modelEnvironment;
    public String modelId;

    public DetectorInfo() {
    }

    public DetectorInfo(String detectorId, long tripTimestamp, boolean isProd) {
        this.detectorId = detectorId;
        this.timestamp = tripTimestamp;
        this.isProd = isProd;
    }

    @Override
    public int uploadSizeBytes() {
        return 32 + (detectorId == null ? 0 : detectorId.length())
            + (modelId == null ? 0 : modelId.length());
    }
}
