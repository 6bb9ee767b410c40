/*
 * Gathers a trip with its events, trail points, speed-limit query points, insight, detectors,
 * vehicle and optional raw sensor lists into one upload record. asMapForUpload replaces
 * DataPoint's reflective version with a hand-built nested map, calling each child's own
 * asMapForUpload. isPartOfTripSummary and isPartOfTripSummarySensorJoin classify which DataPoint
 * classes belong to a summary; the sensor variant adds HighFreqGps and Motion. The upload caps and
 * the size estimate are fixed constants.
 */
package com.gallevo.sdk.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TripSummary extends DataPoint {

    public Trip         trip;
    public List<Event>  events;

    public List<TripTrail> tripTrail;

    /**
     * Only timestamp, position, speed and course of each sample are uploaded, not the whole
     * sample.
     */
    public List<GpsSample> speedLimitQueryPoints;
    public TripInsight tripInsight;

    public boolean summaryOnly;
    public String experimentId;
    public int tripSummaryVersion;
    public byte[] speedLimitData;
    public List<DetectorInfo> prodDetectors;
    public List<DetectorInfo> nonProdDetectors;
    public Vehicle vehicle;
    public boolean isTrimmed;
    public boolean isSensorDataIncluded;
    /**
     * gpsList and motionList are read by asMapForUpload only when isSensorDataIncluded is true.
     */
    public List<HighFreqGps> gpsList;
    public List<Motion> motionList;

    @Override
    public Map<String, Object> asMapForUpload() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("trip", trip.asMapForUpload());
        List<Map<String, Object>> eventsList = new ArrayList<Map<String, Object>>();
        for (Event event : events) {
            eventsList.add(event.asMapForUpload());
        }
        map.put("events", eventsList);

        List<Map<String, Object>> tripTrailList = new ArrayList<Map<String, Object>>();
        for (TripTrail tripTrailPoint : tripTrail) {
            tripTrailList.add(tripTrailPoint.asMapForUpload());
        }
        // Trail points go under the key "trail", not the field name.
        map.put("trail", tripTrailList);

        // An empty list is treated like null, and the key is omitted.
        if (speedLimitQueryPoints != null && !speedLimitQueryPoints.isEmpty()) {
            List<Map<String, Object>> speedLimitQueryPointList = new ArrayList<Map<String, Object>>();
            for (GpsSample sample : speedLimitQueryPoints) {
                Map<String, Object> pointMap = new HashMap<String, Object>();
                pointMap.put("speedLimitBeginTimestamp", sample.speedLimitBeginTimestamp);
                pointMap.put("latitude", sample.latitude);
                pointMap.put("longitude", sample.longitude);
                // speed is uploaded as an integer scaled by 1e6
                pointMap.put("rawSpeed", (int) (sample.speed * 1E06));
                pointMap.put("course", sample.course);
                speedLimitQueryPointList.add(pointMap);
            }
            map.put("speed_limit_query_points", speedLimitQueryPointList);
        }

        if (tripInsight != null) {
            map.put("trip_insight", tripInsight.asMapForUpload());
        }

        // These keys are always written, even when experimentId or speedLimitData is null.
        map.put("summary_only", summaryOnly);
        map.put("experimentId", experimentId);
        map.put("trip_summary_version", tripSummaryVersion);
        map.put("speed_limit_data", speedLimitData);
        if (prodDetectors != null) {
            List<Map<String, Object>> prodDetectorsList = new ArrayList<Map<String, Object>>();
            for (DetectorInfo detectorInfo : prodDetectors) {
                prodDetectorsList.add(detectorInfo.asMapForUpload());
            }
            map.put("prod_detectors", prodDetectorsList);
        }
        if (nonProdDetectors != null) {
            List<Map<String, Object>> nonProdDetectorsList = new ArrayList<Map<String, Object>>();
            for (DetectorInfo detector : nonProdDetectors) {
                nonProdDetectorsList.add(detector.asMapForUpload());
            }
            map.put("non_prod_detectors", nonProdDetectorsList);
        }
        if (vehicle != null) {
            map.put("vehicle_info", vehicle.asMapForUpload());
        }
        map.put("is_trimmed", isTrimmed);
        map.put("is_sensor_included", isSensorDataIncluded);
        if (isSensorDataIncluded) {
            List<Map<String, Object>> gpsDump = new ArrayList<Map<String, Object>>();
            // Each HighFreqGps is iterated as a GPS and flattened with its own asMapForUpload.
            for (GPS gps: gpsList) {
                gpsDump.add(gps.asMapForUpload());
            }
            map.put("gps_list", gpsDump);

            List<Map<String, Object>> motionDump = new ArrayList<Map<String, Object>>();
            for (Motion motion: motionList) {
                motionDump.add(motion.asMapForUpload());
            }
            map.put("motion_list", motionDump);
        }

        return map;
    }

    /**
     * Fixed caps of 600 events and 6666 trail points; subclasses may override them.
     */
    public int getMaxNumEventsToUpload() {
        return 600;
    }

    public int getMaxNumTripTrailsToUpload() {
        return 6666;
    }

    @Override
    public int uploadSizeBytes() {
        // Fixed estimate of 150 KiB, which is 153600 bytes.
        return 150 * 1024;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // super.equals compares the timestamp first.
        if (!super.equals(obj)) return false;

        TripSummary that = (TripSummary) obj;

        if (summaryOnly != that.summaryOnly) return false;
        if (tripSummaryVersion != that.tripSummaryVersion) return false;
        if (isTrimmed != that.isTrimmed) return false;
        if (isSensorDataIncluded != that.isSensorDataIncluded) return false;
        if (trip != null ? !trip.equals(that.trip) : that.trip != null) return false;
        if (events != null ? !events.equals(that.events) : that.events != null) return false;
        if (tripTrail != null ? !tripTrail.equals(that.tripTrail) : that.tripTrail != null)
            return false;
        if (tripInsight != null ? !tripInsight.equals(that.tripInsight) : that.tripInsight != null)
            return false;
        if (speedLimitQueryPoints != null ? !speedLimitQueryPoints.equals(that.speedLimitQueryPoints) : that.speedLimitQueryPoints != null)
            return false;
        if (experimentId != null ? !experimentId.equals(that.experimentId) : that.experimentId != null)
            return false;
        // Arrays.equals compares the byte contents, so two summaries holding separate copies of
        // the same speed-limit bytes are equal, matching Arrays.hashCode below.
        if (!Arrays.equals(speedLimitData, that.speedLimitData)) return false;
        if (prodDetectors != null ? !prodDetectors.equals(that.prodDetectors) : that.prodDetectors != null)
            return false;
        if (nonProdDetectors != null ? !nonProdDetectors.equals(that.nonProdDetectors) : that.nonProdDetectors != null)
            return false;
        if (vehicle != null ? !vehicle.equals(that.vehicle) : that.vehicle != null) return false;
        if (gpsList != null ? !gpsList.equals(that.gpsList) : that.gpsList != null) return false;
        return motionList != null ? motionList.equals(that.motionList) : that.motionList == null;
    }

    @Override
    public int hashCode() {
        // Combines every field that equals compares, using a multiplier of 31, so equal summaries
        // hash alike.
        int result = super.hashCode();
        result = 31 * result + (trip != null ? trip.hashCode() : 0);
        result = 31 * result + (events != null ? events.hashCode() : 0);
        result = 31 * result + (tripTrail != null ? tripTrail.hashCode() : 0);
        result = 31 * result + (tripInsight != null ? tripInsight.hashCode() : 0);
        result = 31 * result + (speedLimitQueryPoints != null ? speedLimitQueryPoints.hashCode() : 0);
        result = 31 * result + (summaryOnly ? 1 : 0);
        result = 31 * result + (experimentId != null ? experimentId.hashCode() : 0);
        result = 31 * result + tripSummaryVersion;
        result = 31 * result + Arrays.hashCode(speedLimitData);
        result = 31 * result + (prodDetectors != null ? prodDetectors.hashCode() : 0);
        result = 31 * result + (nonProdDetectors != null ? nonProdDetectors.hashCode() : 0);
        result = 31 * result + (vehicle != null ? vehicle.hashCode() : 0);
        result = 31 * result + (isTrimmed ? 1 : 0);
        result = 31 * result + (isSensorDataIncluded ? 1 : 0);
        result = 31 * result + (gpsList != null ? gpsList.hashCode() : 0);
        result = 31 * result + (motionList != null ? motionList.hashCode() : 0);
        return result;
    }

    /**
     * Uses exact class identity, so subclasses of the listed types are not counted as summary
     * parts.
     */
    public static boolean isPartOfTripSummary(Class<? extends DataPoint> type) {
        return (type == TripSummary.class ||
                type == Trip.class ||
                type == Event.class ||
                type == TripInsight.class ||
                type == TripTrail.class ||
                type == GPSDerivedFeature.class ||
                type == SpeedLimitDataPoint.class ||
                type == DetectorInfo.class ||
                type == Vehicle.class);
    }

    /**
     * Adds the raw sensor types HighFreqGps and Motion to the summary set.
     */
    public static boolean isPartOfTripSummarySensorJoin(Class<? extends DataPoint> type) {
        return isPartOfTripSummary(type) || HighFreqGps.class == type || Motion.class == type;
    }
}
