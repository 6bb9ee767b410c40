/*
 * Requests GPS location updates into a listener whose callbacks are all empty, and runs a
 * GnssStatusMonitor alongside it without NMEA. Satellite summaries and the combined start result
 * go to sink. SatelliteForwarder adapts the monitor's SNR updates into ab_2 objects, while start()
 * and stop() pair the location request with the monitor. Position fixes are not passed on by this
 * class.
 */
package com.google.android.libraries.navigation.internal.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.libraries.navigation.internal.location.ab_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;

public final class GpsLocationProvider {
    private static final com.google.android.libraries.navigation.internal.aay.d_2 LOGGER = com.google.android.libraries.navigation.internal.aay.d_2.a("com/google/android/libraries/navigation/internal/ey/ac");
    private LocationListener gpsListener;
    private final com.google.android.libraries.navigation.internal.eo.f_2 locationManager;
    private final GnssStatusMonitor statusMonitor;
    public final com.google.android.libraries.navigation.internal.jl.c_2 sink;

    public GpsLocationProvider(com.google.android.libraries.navigation.internal.jl.c_2 sink,
            com.google.android.libraries.navigation.internal.eo.f_2 locationManager,
            com.google.android.libraries.navigation.internal.qh.b_2 clock) {
        this.locationManager = locationManager;
        this.sink = sink;
        // With false, no NmeaForwarder is registered, so the monitor's lastFixTime keeps its
        // initial value.
        this.statusMonitor = new GnssStatusMonitor(new SatelliteForwarder(), locationManager, clock, false);
    }

    /**
     * Every method body is empty, so the GPS request made with this listener delivers nothing
     * here.
     */
    private static final class NullLocationListener implements LocationListener {
        NullLocationListener() {
        }

        @Override // android.location.LocationListener
        public final void onLocationChanged(Location location) {
        }

        @Override // android.location.LocationListener
        public final void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override // android.location.LocationListener
        public final void onProviderEnabled(String provider) {
        }

        @Override // android.location.LocationListener
        public final void onProviderDisabled(String provider) {
        }
    }

    private final class SatelliteForwarder implements GnssStatusMonitor.SnrListener {
        @Override // com.google.android.libraries.navigation.internal.location.GnssStatusMonitor.SnrListener
        public final void onSnrUpdate(int usedSatelliteCount, int visibleSatelliteCount, float top1, float median, boolean isCurrent) {
            // Clamps to zero because the monitor sends -1 as top1 when there are no satellites,
            // and percentileSnr returns -1 for an empty array.
            GpsLocationProvider.this.sink.a(new ab_2(usedSatelliteCount, visibleSatelliteCount, Math.max(0.0f, top1), Math.max(0.0f, median), isCurrent));
        }

        SatelliteForwarder() {
        }
    }

    /**
     * Stops the monitor first, then removes the GPS listener if one is held and clears it so that
     * start() can register again.
     */
    public final void stop() {
        bi_2.LOCATION_SENSORS.a(true);
        com.google.android.libraries.navigation.internal.nr.w_2.f_2 unused = com.google.android.libraries.navigation.internal.nr.n_2.a;
        this.statusMonitor.stop();
        LocationListener locationListener = this.gpsListener;
        if (locationListener != null) {
            this.locationManager.a(locationListener);
            this.gpsListener = null;
        }
    }

    public final boolean start(com.google.android.libraries.navigation.internal.nq.b_2 callbacks) {
        boolean startStatus;
        bi_2.LOCATION_SENSORS.a(true);
        com.google.android.libraries.navigation.internal.nr.w_2.f_2 unused = com.google.android.libraries.navigation.internal.nr.n_2.a;
        // Registers only when no listener is held. A RuntimeException leaves gpsListener null, so
        // the next start() retries.
        if (this.gpsListener == null) {
            try {
                LocationListener listener = new NullLocationListener();
                this.locationManager.a("gps", 998L, 0.0f, listener, null);
                this.gpsListener = listener;
            } catch (RuntimeException e) {
            }
        }
        // The monitor is started even when the GPS request failed. The overall result is true only
        // when both succeed, and the sink receives it as an fj.c_2.
        boolean statusMonitorStatus = this.statusMonitor.start(callbacks);
        LocationListener locationListener = this.gpsListener;
        if (locationListener == null || !statusMonitorStatus) {
            startStatus = false;
        } else {
            startStatus = true;
        }
        this.sink.a(new com.google.android.libraries.navigation.internal.fj.c_2(startStatus));
        return startStatus;
    }
}
