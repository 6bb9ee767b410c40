/*
 * An immutable key for one upload, made of a trip timestamp, an event type and an upload
 * watermark. The constructor uses a Kotlin Intrinsics check to reject a null dataType. equals
 * requires all three values to match, and hashCode combines them with multiplier 31.
 */
package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.EventType;

import kotlin.jvm.internal.Intrinsics;

public final class TripUploadRequest {
    private final long tripTimestamp;
    private final EventType dataType;
    private final long uploadWatermark;


    public TripUploadRequest(long tripTimestamp, EventType dataType, long uploadWatermark) {
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        this.tripTimestamp = tripTimestamp;
        this.dataType = dataType;
        this.uploadWatermark = uploadWatermark;
    }

    public final EventType getDataType() {
        return this.dataType;
    }

    public final long getTripTimestamp() {
        return this.tripTimestamp;
    }

    public final long getUploadWatermark() {
        return this.uploadWatermark;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance returns true right away; otherwise all three fields must match.
        if (this != obj) {
            if (obj instanceof TripUploadRequest) {
                TripUploadRequest collisionUploadRequest = (TripUploadRequest) obj;
                if (this.tripTimestamp == collisionUploadRequest.tripTimestamp && Intrinsics.areEqual(this.dataType, collisionUploadRequest.dataType) && this.uploadWatermark == collisionUploadRequest.uploadWatermark) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long timestamp = this.tripTimestamp;
        // Computed as ((hash(tripTimestamp) * 31) + hash(dataType)) * 31 + hash(uploadWatermark),
        // where each long is folded to 32 bits by XORing its high half onto its low half.
        return (((((int) (timestamp ^ (timestamp >>> 32))) * 31) + ((this.dataType != null) ? this.dataType.hashCode() : 0)) * 31) + ((int) (this.uploadWatermark ^ (this.uploadWatermark >>> 32)));
    }

    @Override
    public String toString() {
        return "CollisionUploadRequest(tripTimestamp=" + this.tripTimestamp + ", dataType=" + this.dataType + ", uploadWatermark=" + this.uploadWatermark + ")";
    }

}
