/*
 * Merges GPS, motion and screen-tap streams into one timestamp-ordered sequence for the subclass's
 * emit methods. Each incoming point joins the tail of its queue, then drainInTimeOrder emits
 * whichever queue head is oldest, but only while all three queues have data. On equal timestamps
 * GPS goes first, then taps, then motion. Each queue also has a cap (8 GPS, 40 motion, 20 taps): a
 * queue that reaches it emits its oldest point regardless of the others, so a silent stream cannot
 * hold the rest back, though output may then be out of order. onTime empties every queue in order
 * and then calls onFlushed. The result is only ordered if each stream arrives in its own timestamp
 * order.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;

import java.util.ArrayDeque;

public abstract class SensorStreamMerger extends SensorEventHandler {
    /**
     * The number is only the deque's initial capacity; onMotion enforces the 40-point cap.
     */
    private final ArrayDeque<Motion> motionQueue = new ArrayDeque<>(40);
    private final ArrayDeque<GPS> gpsQueue = new ArrayDeque<>(8);
    private final ArrayDeque<PhoneScreenTap> tapQueue = new ArrayDeque<>(20);

    protected SensorStreamMerger(DataStore dataStore, long startTime, boolean isReplay) {
        super(dataStore, startTime, isReplay);
    }

    // While every stream has data, emits the oldest queued point so output stays in timestamp order.
    private final void drainInTimeOrder() {
        while (!this.gpsQueue.isEmpty() && !this.tapQueue.isEmpty() && !this.motionQueue.isEmpty()) {
            GPS gps = this.gpsQueue.peekFirst();
            if (gps == null) {
                return;
            }
            PhoneScreenTap tap = this.tapQueue.peekFirst();
            if (tap == null) {
                return;
            }
            Motion motion = this.motionQueue.peekFirst();
            if (motion == null) {
                return;
            }
            long gpsTime = gps.timestamp;
            long tapTime = tap.timestamp;
            // Example: GPS at 100, tap at 120 and motion at 90 give gpsTime <= tapTime but gpsTime
            // > 90, so the motion point at 90 is emitted first and the loop compares again.
            if (gpsTime <= tapTime) {
                if (gpsTime <= motion.timestamp) {
                    this.gpsQueue.removeFirst();
                    emitGps(gps);
                } else {
                    this.motionQueue.removeFirst();
                    emitMotion(motion);
                }
            } else if (tapTime <= motion.timestamp) {
                this.tapQueue.removeFirst();
                emitTap(tap);
            } else {
                this.motionQueue.removeFirst();
                emitMotion(motion);
            }
        }
    }

    public abstract void emitGps(GPS point);

    public abstract void emitMotion(Motion point);

    public abstract void emitTap(PhoneScreenTap point);

    @Override // com.gallevo.sdk.detection.SensorEventHandler
    public void onGps(GPS point) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point, "point");
        this.gpsQueue.addLast(point);
        drainInTimeOrder();
        // Example: if no taps ever arrive, drainInTimeOrder never emits, so the eighth GPS point
        // brings the queue to 8 and the first point is emitted, leaving 7 queued.
        if (this.gpsQueue.size() >= 8) {
            GPS oldest = this.gpsQueue.pollFirst();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(oldest, "gpsData.pollFirst()");
            emitGps(oldest);
        }
    }

    @Override // com.gallevo.sdk.detection.SensorEventHandler
    public void onMotion(Motion motionPoint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionPoint, "motionPoint");
        this.motionQueue.addLast(motionPoint);
        drainInTimeOrder();
        if (this.motionQueue.size() >= 40) {
            Motion oldest = this.motionQueue.pollFirst();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(oldest, "motionData.pollFirst()");
            emitMotion(oldest);
        }
    }

    @Override // com.gallevo.sdk.detection.SensorEventHandler
    public void onPhoneScreenTap(PhoneScreenTap tapPoint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tapPoint, "tapPoint");
        this.tapQueue.addLast(tapPoint);
        drainInTimeOrder();
        if (this.tapQueue.size() >= 20) {
            PhoneScreenTap oldest = this.tapQueue.pollFirst();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(oldest, "tapData.pollFirst()");
            emitTap(oldest);
        }
    }

    public abstract void onFlushed(long endTime);

    // Emits everything still queued in timestamp order, then reports the flush time.
    @Override // com.gallevo.sdk.detection.SensorEventHandler
    public void onTime(long time) {
        // Empty queues count as Long.MAX_VALUE so they never win a comparison against a real
        // point.
        while (true) {
            if (this.gpsQueue.isEmpty() && this.tapQueue.isEmpty() && this.motionQueue.isEmpty()) {
                // onFlushed receives the time passed to onTime, not the last emitted timestamp.
                onFlushed(time);
                return;
            }
            GPS gps = this.gpsQueue.peekFirst();
            long gpsTime = gps != null ? gps.timestamp : Long.MAX_VALUE;
            PhoneScreenTap tap = this.tapQueue.peekFirst();
            long tapTime = tap != null ? tap.timestamp : Long.MAX_VALUE;
            Motion motion = this.motionQueue.peekFirst();
            long motionTime = motion != null ? motion.timestamp : Long.MAX_VALUE;
            if (gpsTime == motionTime && motionTime == tapTime && gpsTime == Long.MAX_VALUE) {
                onFlushed(time);
                return;
            }
            if (gpsTime <= tapTime) {
                if (gpsTime <= motionTime) {
                    GPS polledGps = this.gpsQueue.pollFirst();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(polledGps, "gpsData.pollFirst()");
                    emitGps(polledGps);
                } else if (motionTime != Long.MAX_VALUE) {
                    Motion polledMotion = this.motionQueue.pollFirst();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(polledMotion, "motionData.pollFirst()");
                    emitMotion(polledMotion);
                }
            } else if (tapTime <= motionTime) {
                PhoneScreenTap polledTap = this.tapQueue.pollFirst();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(polledTap, "tapData.pollFirst()");
                emitTap(polledTap);
            } else if (motionTime != Long.MAX_VALUE) {
                Motion polledMotion = this.motionQueue.pollFirst();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(polledMotion, "motionData.pollFirst()");
                emitMotion(polledMotion);
            }
        }
    }
}
