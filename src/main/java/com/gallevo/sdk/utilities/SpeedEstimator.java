package com.gallevo.sdk.utilities;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.detection.MedianFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Estimates speed samples from GPS positions
 */
@Deprecated
public class SpeedEstimator {
    private List<GPS> gpsPoints;

    public SpeedEstimator(List<GPS> gpsPoints) {
        this.gpsPoints = gpsPoints;
    }

    /**
     * Timestamps are in milliseconds. The 0.5 s spacing assumes ascending time, because a fix
     * earlier than the last accepted one has a negative gap and is dropped. The result has one
     * sample per accepted fix, in input order.
     */
    public List<SpeedSample> computeSpeedSamples() {
        // Prefilter points:
        // 1. Only accept GPS with H-acc <= 65 m.
        // 2. Only accept a GPS point at least 0.5 s after the previous accepted one.

        ArrayList<GPS> filteredGpsList = new ArrayList<GPS>();
        GPS lastFilteredGps = null;
        for (GPS gps : gpsPoints) {
            // A fix with exactly 65 m horizontal accuracy is still accepted.
            if (gps.horizontalAccuracy > 65) {
                continue;
            }
            if (lastFilteredGps != null && gps.timestamp - lastFilteredGps.timestamp < 500) {
                continue;
            }
            lastFilteredGps = gps;
            filteredGpsList.add(gps);
        }

        // Compute speed from the positions
        List<Double> computedSpeed = new ArrayList<Double>();
        for (int i = 0; i < filteredGpsList.size(); i++) {
            ArrayList<Double> speedEstimates = new ArrayList<Double>();
            // The ten pairs span one to four steps around point i. Pairs that run past either end
            // give no estimate and are dropped before the median is taken.
            speedEstimates.add(speedBetween(i, i + 1, filteredGpsList));
            speedEstimates.add(speedBetween(i - 1, i, filteredGpsList));
            speedEstimates.add(speedBetween(i, i + 2, filteredGpsList));
            speedEstimates.add(speedBetween(i - 2, i, filteredGpsList));
            speedEstimates.add(speedBetween(i - 1, i + 1, filteredGpsList));
            speedEstimates.add(speedBetween(i - 2, i + 1, filteredGpsList));
            speedEstimates.add(speedBetween(i - 1, i + 2, filteredGpsList));
            speedEstimates.add(speedBetween(i - 3, i, filteredGpsList));
            speedEstimates.add(speedBetween(i, i + 3, filteredGpsList));
            speedEstimates.add(speedBetween(i - 2, i + 2, filteredGpsList));
            speedEstimates.removeAll(Collections.singleton(-1D));

            // Filter impossible values
            Double maxEstimate = speedEstimates.isEmpty() ? null : Collections.max(speedEstimates);
            // If any single one of the ten estimates exceeds 70 m/s, the whole point is marked -1.
            if (maxEstimate == null || maxEstimate > 70) {
                // 70 m/s = 157 mph ~> safe cutoff for computed speed
                computedSpeed.add(-1D);
            } else {
                computedSpeed.add(MedianFilter.median(speedEstimates));
            }
        }

        // Median filtering of the computed speed
        final int filterSize = 7;
        // Lists shorter than the filter are left unfiltered.
        if (computedSpeed.size() >= filterSize) {
            computedSpeed = new MedianFilter(filterSize).filter(computedSpeed);
        }

        // Collect the reported speeds
        List<Double> rawSpeeds = new ArrayList<Double>();
        for (GPS gps : filteredGpsList) {
            double rawSpeed = gps.rawSpeed;
            // Filter out extreme values
            rawSpeed = (rawSpeed <= 70) ? rawSpeed : -1D;
            rawSpeeds.add(rawSpeed);
        }

        // Median filtering of the raw speed
        final int rawFilterSize = 3;
        if (rawSpeeds.size() >= rawFilterSize) {
            rawSpeeds = new MedianFilter(rawFilterSize).filter(rawSpeeds);
        }

        // Median filter the latitudes and longitudes
        List<Double> latitudes = new ArrayList<Double>();
        List<Double> longitudes = new ArrayList<Double>();
        for (GPS gps: filteredGpsList) {
            latitudes.add(gps.latitude);
            longitudes.add(gps.longitude);
        }
        MedianFilter filter5 = new MedianFilter(5);
        List<Double> medianLatitudes = filter5.filter(latitudes);
        List<Double> medianLongitudes = filter5.filter(longitudes);

        // Prefer the reported speed, fall back to the computed one
        List<SpeedSample> speedSamples = new ArrayList<SpeedSample>();
        for (int idx = 0; idx < rawSpeeds.size(); idx++) {
            // This relies on every list holding one entry per filtered fix at the same index. The
            // computed fallback may itself be -1.
            double speed = (rawSpeeds.get(idx) < 0) ? computedSpeed.get(idx) : rawSpeeds.get(idx);
            SpeedSample newSample = new SpeedSample();
            newSample.speed = speed;
            newSample.timestamp = filteredGpsList.get(idx).timestamp;
            newSample.latitude = medianLatitudes.get(idx);
            newSample.longitude = medianLongitudes.get(idx);
            speedSamples.add(newSample);
        }
        return speedSamples;
    }

    public double getNinetyNinthPercentileSpeed() {
        List<SpeedSample> speedSamples = computeSpeedSamples();
        double maxSpeed = -1;
        if (!speedSamples.isEmpty()) {
            Collections.sort(speedSamples, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    double leftSpeed = ((SpeedSample)lhs).speed;
                    double rightSpeed = ((SpeedSample)rhs).speed;
                    return leftSpeed < rightSpeed ? -1 : (leftSpeed == rightSpeed ? 0 : 1);
                }
            });
            // The index is floor(n * 0.99), which is always less than n. For 50 samples it picks
            // index 49, the maximum, and for 200 it picks index 198. Any -1 speeds sort first.
            maxSpeed = speedSamples.get((int)(speedSamples.size() * 99.0 / 100.0)).speed;
        }
        return maxSpeed;
    }

    private static double speedBetween(int index1, int index2, List<GPS> gpsPoints) {
        if (Math.min(index1, index2) < 0 || Math.max(index1, index2) >= gpsPoints.size()) {
            // An out-of-range pair returns -1, so it is not counted as an estimate in the median.
            return -1;
        }

        final GPS gps1 = gpsPoints.get(index1);
        final GPS gps2 = gpsPoints.get(index2);
        double speed = -1;

        double distance = GallevoSdkUtils.haversineDistanceMeters(gps1.latitude, gps1.longitude,
                gps2.latitude, gps2.longitude);
        // The absolute value makes the result independent of which index comes first.
        double deltaT = Math.abs(gps2.timestamp - gps1.timestamp) / 1000.0;
        if (deltaT > 0) {
            speed = distance / deltaT;
        }
        return speed;
    }
}
