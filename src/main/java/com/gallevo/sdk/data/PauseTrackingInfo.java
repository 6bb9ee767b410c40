/*
 * Records one pause in tracking: when it paused and resumed, the reasons for each, and the device
 * time zone ID. Its upload size grows with the length of the time-zone ID.
 */
package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.DetectionMode;
import com.gallevo.sdk.detection.UploadWindow;

import java.util.TimeZone;

public class PauseTrackingInfo extends DataPoint {
    public long          pausedAtTimestamp;
    public long          resumedAtTimestamp;
    public DetectionMode resumeTrackingReason;
    public UploadWindow  pauseTrackingReason;
    public String        timezone;

    /**
     * Leaves timezone null, and uploadSizeBytes then counts only the fixed 20 bytes.
     */
    public PauseTrackingInfo() {
    }

    public PauseTrackingInfo(long pausedAtTimestamp,
                             long resumedAtTimestamp,
                             DetectionMode resumeTrackingReason,
                             UploadWindow pauseTrackingReason) {
        this.pausedAtTimestamp = pausedAtTimestamp;
        this.resumedAtTimestamp = resumedAtTimestamp;
        this.resumeTrackingReason = resumeTrackingReason;
        this.pauseTrackingReason = pauseTrackingReason;
        // The ID is captured from the default zone at construction, so later changes to the device
        // zone do not update it.
        this.timezone = TimeZone.getDefault().getID();
    }

    @Override
    public int uploadSizeBytes() {
        // 20 fixed bytes plus one per character of the zone ID; for example, a 16-character ID
        // gives 36.
        int size = 20;
        if (timezone != null) {
            size += timezone.length();
        }
        return size;
    }
}
