/*
 * Fills in a speed on an incoming location update from the displacement and elapsed time since the
 * previous fix, and counts each accepted speed in a metric. The update is stored as the previous
 * fix before any check runs, so the next call compares against it even when this call adds no
 * speed.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.metrickeys.MetricKeys;
import com.google.android.libraries.navigation.internal.metrics.CountMetric;
import com.google.android.libraries.navigation.internal.monitoring.MetricRegistry;

public final class LocationSpeedSynthesizer {

    private final MetricRegistry registry;
    private com.google.android.libraries.navigation.internal.positioning.NavigationLocation lastLocation;

    public LocationSpeedSynthesizer(MetricRegistry registry) {
        this.registry = registry;
    }

    // Derives a speed from the displacement since the previous fix, fused with the previous speed if it had one.
    public final void onLocationUpdate(com.google.android.libraries.navigation.internal.positioning.NavigationLocation.Builder locationUpdate) {
        com.google.android.libraries.navigation.internal.positioning.NavigationLocation lastLoc = this.lastLocation;
        this.lastLocation = locationUpdate.build();

        // A missing previous fix, a skip flag, or zero or negative accuracy on either fix leaves
        // the update unchanged, because the uncertainty below is built from both accuracies.
        if (lastLoc == null ||
            locationUpdate.skipSpeedSynthesis ||
            !lastLoc.hasAccuracy() ||
            !(lastLoc.getAccuracy() > 0.0f) ||
            !locationUpdate.accuracySet) {
            return;
        }

        if (!(locationUpdate.accuracy > 0.0f)) {
            return;
        }

        float distance = lastLoc.getPoint().distanceTo(locationUpdate.getPoint());
        // Converts to seconds; zero, negative, or gaps of 2 s or more are skipped. Example: fixes
        // 500 ms apart give dt = 0.5.
        float dt = (locationUpdate.timeMs - lastLoc.timeMs) / 1000.0f;

        if (dt <= 0.0f || dt >= 2.0f) {
            return;
        }

        // Example: 10 m over 0.5 s with accuracies 1 m and 1 m gives mean 20 m/s and stdDev (1 +
        // 1) / 0.5 = 4.
        com.google.android.libraries.navigation.internal.positioning.GaussianEstimate measurement =
            new com.google.android.libraries.navigation.internal.positioning.GaussianEstimate(
                distance / dt,
                (lastLoc.getAccuracy() + locationUpdate.accuracy) / dt);

        if (lastLoc.hasSpeed()) {
            // The prior's spread grows with the elapsed time, plus a floor of 1, so an older speed
            // weighs less in the combination.
            double stdDev = com.google.android.libraries.navigation.internal.motion.MotionParameters.DEFAULT.speedStdDevPerSecond * dt + 1.0;
            com.google.android.libraries.navigation.internal.positioning.GaussianEstimate prior =
                new com.google.android.libraries.navigation.internal.positioning.GaussianEstimate(lastLoc.getSpeed(), stdDev);
            measurement = prior.combine(measurement);
        }

        // Only accept the estimate when its uncertainty is small enough.
        if (measurement.stdDev < 3.0 * measurement.mean && measurement.stdDev < 5.0) {
            // Example: mean 20 and stdDev 4 pass, since 4 < 60 and 4 < 5; a near-zero mean with
            // any spread fails the first test.
            locationUpdate.setSpeed((float) measurement.mean);

            // Counted only when a speed was actually set.
            CountMetric stat = (CountMetric) this.registry.get(MetricKeys.LOCATION_FILTER_REASONS);
            stat.increment(LocationFilterReason.NON_SNAP_SPEED_SYNTHESISED.code);
        }
    }
}
