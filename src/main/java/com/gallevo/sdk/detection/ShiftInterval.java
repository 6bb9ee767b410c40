/*
 * Pairs a fixed start ShiftTime with a replaceable end ShiftTime and rejects null for both, at
 * construction and through the setter. Equality and hashing use both times, so changing the end
 * time changes the hash, and an instance used as a hash key should not have its end time set.
 */
package com.gallevo.sdk.detection;

import kotlin.jvm.internal.Intrinsics;

public final class ShiftInterval {
    private final ShiftTime startTime;
    private ShiftTime endTime;

    public ShiftInterval(ShiftTime shiftTime, ShiftTime shiftTime2) {
        Intrinsics.checkNotNullParameter(shiftTime, "startTime");
        Intrinsics.checkNotNullParameter(shiftTime2, "endTime");
        this.startTime = shiftTime;
        this.endTime = shiftTime2;
    }

    public final ShiftTime getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(ShiftTime shiftTime) {
        Intrinsics.checkNotNullParameter(shiftTime, "<set-?>");
        this.endTime = shiftTime;
    }

    public final ShiftTime getStartTime() {
        return this.startTime;
    }

    @Override
    public boolean equals(Object obj) {
        // Identical references skip the field comparison and return true.
        if (this != obj) {
            if (!(obj instanceof ShiftInterval)) {
                return false;
            }
            ShiftInterval shiftInterval = (ShiftInterval) obj;
            if (!Intrinsics.areEqual(this.startTime, shiftInterval.startTime) || !Intrinsics.areEqual(this.endTime, shiftInterval.endTime)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the start hash plus the end hash; for example, a start hash of 2
        // and an end hash of 5 give 67.
        ShiftTime shiftTime = this.startTime;
        int i = 0;
        int hashCode = (shiftTime != null ? shiftTime.hashCode() : 0) * 31;
        ShiftTime shiftTime2 = this.endTime;
        if (shiftTime2 != null) {
            i = shiftTime2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ShiftInterval(startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
    }
}
