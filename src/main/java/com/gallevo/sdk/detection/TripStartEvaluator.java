/*
 * Decides whether a recognized activity sample starts a trip, and returns that decision with the
 * detector id used and the trigger. detect reads the SDK config from preferences to choose one of
 * two supported detector ids, applies that detector's in-vehicle confidence rule, and then takes
 * the trigger from the activity source. The class keeps no state, and Result is an immutable
 * value.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.DeviceManufacturerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TripStartEvaluator {
    public static final TripStartEvaluator INSTANCE;

    /**
     * equals and hashCode both cover all three fields.
     */
    public static final class Result {
        private final boolean isTripStart;

        private final String tripStartDetector;

        private final TripStartTrigger tripStartReason;

        public Result(boolean isTripStart, String tripStartDetector, TripStartTrigger tripStartReason) {
            // A null trigger is rejected when a Result is built, but the detector id may be null.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripStartReason, "tripStartReason");
            this.isTripStart = isTripStart;
            this.tripStartDetector = tripStartDetector;
            this.tripStartReason = tripStartReason;
        }

        public final String getTripStartDetector() {
            return this.tripStartDetector;
        }

        public final TripStartTrigger getTripStartReason() {
            return this.tripStartReason;
        }

        public final boolean isTripStart() {
            return this.isTripStart;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Result)) {
                return false;
            }
            Result result = (Result) other;
            return this.isTripStart == result.isTripStart && kotlin.jvm.internal.Intrinsics.areEqual(this.tripStartDetector, result.tripStartDetector) && kotlin.jvm.internal.Intrinsics.areEqual(this.tripStartReason, result.tripStartReason);
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier mixing, e.g. true with a null detector gives (31 + 0) * 31 =
            // 961 plus the trigger's hash.
            int i = (this.isTripStart ? 1 : 0) * 31;
            String str = this.tripStartDetector;
            int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
            TripStartTrigger tripStartTrigger = this.tripStartReason;
            return hashCode + (tripStartTrigger != null ? tripStartTrigger.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Result(isTripStart=" + this.isTripStart + ", tripStartDetector=" + this.tripStartDetector + ", tripStartReason=" + this.tripStartReason + ")";
        }
    }

    private TripStartEvaluator() {
    }

    public static final class SupportedActivities {
        public static final SupportedActivities INSTANCE = new SupportedActivities();
        /**
         * Only these two ids are accepted, and any other configured id is ignored.
         */
        private static final Set<String> supportedActivities = kotlin.collections.SetsKt.setOf(new String[]{"google_activity_v1", "fused_activity_v1"});

        private SupportedActivities() {
        }

        public final Set<String> getSupportedActivities() {
            return supportedActivities;
        }
    }

    @kotlin.jvm.JvmStatic
    public static final Result detect(Context context, RecognizedActivity activity, RecognizedActivity previousActivity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        long age = ClockUtil.currentTimeMillis() - activity.generatedAtTimestamp;
        boolean isTripStart = false;
        // Activities older than two minutes never start a trip
        if (age > 120000) {
            // Stale samples return at once with a null detector and the Auto trigger, without
            // reading the config.
            return new Result(false, null, TripStartTrigger.Auto);
        }
        GallevoPreferences preferences = GallevoPreferences.getInstance(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(preferences, "GallevoSharedPreference\u2026haredPreferences(context)");
        SdkConfig sdkConfig = preferences.getSdkConfig();
        // With a null config, no trip-detection section or no list, the list stays empty and
        // google_activity_v1 remains the default.
        List<TripStartDetector> detectors = new ArrayList<>();
        if (sdkConfig != null) {
            TripDetectionSdkConfig tripDetection = sdkConfig.tripDetection;
            if (tripDetection != null) {
                List<TripStartDetector> configured = tripDetection.tripStartDetectorsAndroid;
                if (configured != null) {
                    for (TripStartDetector detector : configured) {
                        if (detector != null) {
                            detectors.add(detector);
                        }
                    }
                }
            }
        }
        String detectorId = "google_activity_v1";
        // The first supported id in configured order wins.
        for (TripStartDetector detector : detectors) {
            if (detector.detectorId != null && SupportedActivities.INSTANCE.getSupportedActivities().contains(detector.detectorId)) {
                detectorId = detector.detectorId;
                break;
            }
        }
        // On Huawei devices the logging config's list is scanned the same way, and its first
        // supported id overrides the earlier choice.
        if (DeviceManufacturerUtil.isHuawei()) {
            List<TripStartDetector> huaweiDetectors = new ArrayList<>();
            List<TripStartDetector> configured = SdkHelpers.getLoggingConfig(sdkConfig).tripStartDetectorsAndroid;
            if (configured != null) {
                for (TripStartDetector detector : configured) {
                    if (detector != null) {
                        huaweiDetectors.add(detector);
                    }
                }
            }
            for (TripStartDetector detector : huaweiDetectors) {
                if (detector.detectorId != null && SupportedActivities.INSTANCE.getSupportedActivities().contains(detector.detectorId)) {
                    detectorId = detector.detectorId;
                    break;
                }
            }
        }
        // google_activity_v1 rule: a confidence of 48 or more starts a trip at once. Below that,
        // an older-or-equal previous sample under 5 minutes old can help, e.g. 45 + 40 * 2 = 125
        // >= 120 starts a trip. A previous confidence of -1 never does.
        if (!detectorId.equals("fused_activity_v1")) {
            int inVehicleConfidence = activity.getInVehicleConfidence();
            if (inVehicleConfidence < 48) {
                if (previousActivity != null) {
                    long previousTimestamp = previousActivity.generatedAtTimestamp;
                    long currentTimestamp = activity.generatedAtTimestamp;
                    if (previousTimestamp <= currentTimestamp && currentTimestamp - previousTimestamp < 300000) {
                        int previousConfidence = previousActivity.getInVehicleConfidence();
                        if (previousConfidence != -1 && previousConfidence + inVehicleConfidence * 2 >= 120) {
                            isTripStart = true;
                        }
                    }
                }
            } else {
                isTripStart = true;
            }
        } else {
            int inVehicleConfidence = activity.getInVehicleConfidence();
            // fused_activity_v1 rule: confidence must exceed 9. HMS samples also need more than
            // 49; others need more than 73 or a drop from the previous sample, e.g. 30 after 60
            // starts a trip.
            if (inVehicleConfidence > 9 && (activity.isFromHMS() ? inVehicleConfidence > 49
                    : inVehicleConfidence > 73
                    || previousActivity != null && inVehicleConfidence - previousActivity.getInVehicleConfidence() < 0)) {
                isTripStart = true;
            }
        }
        String activitySource = SdkHelpers.getActivitySource(activity);
        TripStartTrigger tripStartReason;
        // Transition sources decide the trigger first. Failing that, the google detector maps to
        // GoogleActivity and everything else to Auto.
        if (activitySource.equals("gmsTransition")) {
            tripStartReason = TripStartTrigger.GoogleActivityTransition;
        } else if (activitySource.equals("hmsTransition")) {
            tripStartReason = TripStartTrigger.HmsActivityTransition;
        } else if (detectorId.equals("google_activity_v1")) {
            tripStartReason = TripStartTrigger.GoogleActivity;
        } else {
            tripStartReason = TripStartTrigger.Auto;
        }
        return new Result(isTripStart, detectorId, tripStartReason);
    }

    static {
        // The single shared instance is created once, when the class loads.
        TripStartEvaluator tripStartEvaluator = new TripStartEvaluator();
        INSTANCE = tripStartEvaluator;
    }
}
