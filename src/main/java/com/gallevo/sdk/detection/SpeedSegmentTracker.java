/*
 * Tracks stretches of movement from a stream of speed samples. A pause of up to 15 seconds is
 * merged back into the segment it interrupted, and a segment is reported only once it spans more
 * than 3 seconds. In each segment, lastTimestamp holds the first moving sample and
 * previousTimestamp the latest one.
 */
package com.gallevo.sdk.detection;

public class SpeedSegmentTracker {
    private static final long MIN_SEGMENT_LENGTH_MS = 3000;
    private static final long MAX_INACTIVE_MS = 15000;
    private static final double MIN_SPEED_MPS = 0.2;

    private LastGpsState currentSegment = null;
    private LastGpsState previousSegment = null;

    public void onSpeedSample(long tsMs, double speed) {
        // A speed of exactly 0.2 m/s or less counts as stopped.
        if (speed > MIN_SPEED_MPS) {
            if (currentSegment == null && previousSegment == null) {
                currentSegment = new LastGpsState();
                currentSegment.lastTimestamp = tsMs;
            } else if (currentSegment == null) {
                // Example: moving until 4000 ms, stopped at 5000, moving again at 12000 gives
                // 12000 minus 4000 = 8000, which is at most 15000, so the old segment resumes with
                // its original start; resuming at 30000 would start a new segment.
                if (tsMs - previousSegment.previousTimestamp <= MAX_INACTIVE_MS) {
                    currentSegment = previousSegment;
                } else {
                    currentSegment = new LastGpsState();
                    currentSegment.lastTimestamp = tsMs;
                }
                previousSegment = null;
            }
            currentSegment.previousTimestamp = tsMs;
        } else {
            if (currentSegment != null) {
                previousSegment = currentSegment;
                currentSegment = null;
            }
        }
    }

    /**
     * Prefers the moving segment; while stopped, or while the current segment is still short, it
     * falls back to the segment that just ended if that one is long enough.
     */
    public LastGpsState getActiveSegment() {
        if (currentSegment != null && isLongEnough(currentSegment)) {
            return currentSegment;
        } else if (isLongEnough(previousSegment)) {
            return previousSegment;
        }
        return null;
    }

    private boolean isLongEnough(LastGpsState segment) {
        return segment != null && segment.previousTimestamp - segment.lastTimestamp > MIN_SEGMENT_LENGTH_MS;
    }
}
