/*
 * Combines the active segments of three per-axis SpeedSegmentTracker instances into the time span
 * that all three share. addSample feeds the same timestamp to each axis. It keeps the shared span
 * only once a sample arrives more than 15 seconds after that span ends. commitInterval keeps the
 * current shared span with no delay condition. getLastInterval returns the most recent span kept,
 * and it is null until one has been stored.
 */
package com.gallevo.sdk.detection;

public class IntervalFuser {

    private LastGpsState lastInterval;
    private SpeedSegmentTracker xFilter = new SpeedSegmentTracker();
    private SpeedSegmentTracker yFilter = new SpeedSegmentTracker();
    private SpeedSegmentTracker zFilter = new SpeedSegmentTracker();

    public IntervalFuser() {
    }

    public void addSample(long timestamp, double x, double y, double z) {
        xFilter.onSpeedSample(timestamp, x);
        yFilter.onSpeedSample(timestamp, y);
        zFilter.onSpeedSample(timestamp, z);

        // Keep the interval shared by all three axes once the sample lies
        // more than 15 seconds past its end.
        LastGpsState interval
                = intersect(
                        xFilter.getActiveSegment(),
                        yFilter.getActiveSegment(),
                        zFilter.getActiveSegment()
        );
        if (interval != null && (timestamp - interval.previousTimestamp) > 15000L) {
            lastInterval = interval;
        }
    }

    public void commitInterval() {
        LastGpsState interval
                = intersect(
                xFilter.getActiveSegment(),
                yFilter.getActiveSegment(),
                zFilter.getActiveSegment()
        );
        // Unlike addSample, no 15-second gap is required here. When there is no shared span, the
        // previously stored interval is left as it is.
        if (interval != null) {
            lastInterval = interval;
        }
    }

    private LastGpsState intersect(
            LastGpsState one,
            LastGpsState two,
            LastGpsState three
    ) {
        if (one == null || two == null || three == null) {
            return null;
        }
        // Here lastTimestamp acts as a span's start and previousTimestamp as its end, and the code
        // takes the latest start and the earliest end. Example: spans 1000–9000, 2000–8000 and
        // 1500–10000 give 2000–8000.
        long latestLastTimestamp =
                Math.max(
                        Math.max(one.lastTimestamp, two.lastTimestamp
                        ), three.lastTimestamp);
        long latestPreviousTimestamp =
                Math.min(
                        Math.min(one.previousTimestamp, two.previousTimestamp
                        ), three.previousTimestamp);

        LastGpsState result = new LastGpsState();
        result.lastTimestamp = latestLastTimestamp;
        result.previousTimestamp = latestPreviousTimestamp;

        // A start equal to the end is kept as a zero-length span. A start after the end means the
        // segments do not overlap, and null is returned.
        if(result.lastTimestamp <=  result.previousTimestamp) {
            return result;
        }
        return null;
    }

    public LastGpsState getLastInterval() {
        return lastInterval;
    }
}
