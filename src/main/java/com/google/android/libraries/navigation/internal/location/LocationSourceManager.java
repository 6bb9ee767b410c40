/*
 * Manages up to three Android location provider subscriptions (gps, network and passive), each
 * through a ProviderListener, and pushes accepted fixes to sink as b_2 values. The two-argument
 * a() stores callbacks, records the preferred providers and starts the matching listeners once.
 * a(preferred) re-applies the preference while started, a() re-applies it unconditionally, and b()
 * stops all three. Each listener drops a fix that comes less than 800 ms after the last forwarded
 * one, raises timestamps older than 500 ms, and reports its start outcome once through callbacks.
 * All listeners share the looper, clock, locationManager and callbacks held here.
 */
package com.google.android.libraries.navigation.internal.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.navigation.internal.aau.an_2;
import com.google.android.libraries.navigation.internal.location.b_2;
import com.google.android.libraries.navigation.internal.location.w_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;
import com.google.android.libraries.navigation.internal.clearcut.ar_2;

import java.util.List;

public final class LocationSourceManager implements w_2 {
    public static final com.google.android.libraries.navigation.internal.aay.d_2 LOGGER = com.google.android.libraries.navigation.internal.aay.d_2.a("com/google/android/libraries/navigation/internal/ey/a");
    public com.google.android.libraries.navigation.internal.nq.b_2 callbacks;
    /**
     * Stays GPS_AND_NETWORK until an a() overload that takes a preference is called.
     */
    private w_2.a_2 preferredProviders = w_2.a_2.GPS_AND_NETWORK;
    /**
     * Captured lazily by applyProviders and reused for every later request.
     */
    private Looper looper = null;
    /**
     * Set only by the two-argument a() and cleared by b(); it also decides whether a(preferred)
     * re-applies the preference.
     */
    private boolean started = false;
    private final ProviderListener gpsListener = new ProviderListener("gps", com.google.android.apps.gmm.location.navigation.m_2.GPS_STARTED);
    private final ProviderListener networkListener = new ProviderListener("network", com.google.android.apps.gmm.location.navigation.m_2.NETWORK_STARTED);
    private final ProviderListener passiveListener = new ProviderListener("passive", com.google.android.apps.gmm.location.navigation.m_2.PASSIVE_STARTED);
    public final com.google.android.libraries.navigation.internal.jl.c_2 sink;
    public final com.google.android.libraries.navigation.internal.eo.f_2 locationManager;
    public final com.google.android.libraries.navigation.internal.qh.b_2 clock;

    public LocationSourceManager(com.google.android.libraries.navigation.internal.jl.c_2 sink,
            com.google.android.libraries.navigation.internal.eo.f_2 manager,
            com.google.android.libraries.navigation.internal.qh.b_2 clock) {
        this.sink = sink;
        this.locationManager = manager;
        this.clock = clock;
    }

    @Override
    public final boolean c() {
        return true;
    }

    final class ProviderListener implements LocationListener {
        /**
         * Starts at -2^62, so now - lastFixTime is at least 2^62 for any now from 0 to 2^62, and
         * the first fix clears the 800 ms gate.
         */
        private long lastFixTime = -4611686018427387904L;
        private final String provider;
        /**
         * Never reset once true, so each listener reports its start event at most once, even
         * across stop() and start().
         */
        private boolean reported;
        private final com.google.android.apps.gmm.location.navigation.m_2 startEvent;
        /**
         * start() skips registration while this is set, and stop() skips removal while it is
         * clear.
         */
        private boolean updatesActive;

        ProviderListener(String provider, com.google.android.apps.gmm.location.navigation.m_2 startEvent) {
            this.provider = provider;
            this.startEvent = startEvent;
        }

        /**
         * A SecurityException from removal is ignored, and updatesActive is cleared either way.
         */
        final void stop() {
            if (this.updatesActive) {
                try {
                    LocationSourceManager.this.locationManager.a(this);
                    com.google.android.libraries.navigation.internal.nr.w_2.f_2 unused = com.google.android.libraries.navigation.internal.nr.n_2.a;
                } catch (SecurityException e) {
                }
            }
            this.updatesActive = false;
        }

        @Override // android.location.LocationListener
        public final void onLocationChanged(Location loc) {
            if (loc == null) {
                return;
            }
            // now is compared with getElapsedRealtimeNanos below, so it is read on a nanosecond
            // scale.
            long now = LocationSourceManager.this.clock.d();
            // Drop fixes arriving less than 800 ms after the previous one.
            if ((now - this.lastFixTime) / 1000000 < 800) {
                // lastFixTime is not updated on a drop, so spacing is measured from the last
                // forwarded fix, e.g. last at 1.0 s and now at 1.7 s gives 700 ms, so dropped.
                return;
            }
            // A fix stamped more than 500 ms before now is moved up to now minus 500 ms and
            // counted as LAGGY_LOCATION_TIME_HOISTED, e.g. now 10.0 s and a fix at 9.2 s becomes
            // 9.5 s. The Location is changed in place before it is wrapped.
            long earliestAllowed = now - 500000000L;
            if (loc.getElapsedRealtimeNanos() < earliestAllowed) {
                loc.setElapsedRealtimeNanos(earliestAllowed);
                com.google.android.libraries.navigation.internal.nq.b_2 callbacks = LocationSourceManager.this.callbacks;
                if (callbacks != null) {
                    ((ar_2) callbacks.a(com.google.android.libraries.navigation.internal.nr.y_2.q))
                            .b(com.google.android.apps.gmm.location.navigation.j_2.LAGGY_LOCATION_TIME_HOISTED.a0);
                }
            }
            LocationSourceManager.this.sink.a(b_2.a(loc));
            this.lastFixTime = now;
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

        @Override // java.lang.Object
        public final String toString() {
            return an_2.a(this).a("provider", this.provider).a("updatesActive", this.updatesActive).toString();
        }

        /**
         * Does nothing while updatesActive is set. If the provider list is null or lacks this
         * provider, the listener stays inactive and reports startEvent as false when nothing has
         * been reported yet. Otherwise it registers on the given looper, treats a
         * SecurityException as failure, and reports that outcome once.
         */
        final void start(Looper looper) {
            boolean success = false;
            if (!this.updatesActive) {
                List<String> providers = LocationSourceManager.this.locationManager.a();
                boolean providerEnabled = providers != null && providers.contains(this.provider);
                if (!providerEnabled) {
                    this.updatesActive = false;
                    if (!this.reported) {
                        com.google.android.apps.gmm.location.navigation.k_2.b(LocationSourceManager.this.callbacks, this.startEvent, false);
                        this.reported = true;
                        return;
                    }
                    return;
                }
                try {
                    LocationSourceManager.this.locationManager.a(this.provider, 900L, 0.0f, this, looper);
                    this.updatesActive = true;
                    com.google.android.libraries.navigation.internal.nr.w_2.f_2 unused = com.google.android.libraries.navigation.internal.nr.n_2.a;
                    success = true;
                } catch (SecurityException e) {
                    this.updatesActive = false;
                }
                if (!this.reported) {
                    com.google.android.apps.gmm.location.navigation.k_2.b(LocationSourceManager.this.callbacks, this.startEvent, success);
                    this.reported = true;
                }
            }
        }
    }

    @Override
    public final void b() {
        com.google.android.libraries.navigation.internal.nr.w_2.f_2 unused = com.google.android.libraries.navigation.internal.nr.n_2.a;
        bi_2.LOCATION_SENSORS.a(true);
        if (!this.started) {
            return;
        }
        this.passiveListener.stop();
        this.gpsListener.stop();
        this.networkListener.stop();
        this.started = false;
    }

    @Override
    public final void a() {
        bi_2.LOCATION_SENSORS.a(true);
        applyProviders();
    }

    @Override
    public final void a(w_2.a_2 preferredProviders) {
        this.preferredProviders = preferredProviders;
        if (this.started) {
            applyProviders();
        }
    }

    @Override
    public final void a(w_2.a_2 preferredProviders, com.google.android.libraries.navigation.internal.nq.b_2 callbacks) {
        this.callbacks = callbacks;
        com.google.android.libraries.navigation.internal.nr.w_2.f_2 unused = com.google.android.libraries.navigation.internal.nr.n_2.a;
        if (this.started) {
            return;
        }
        this.preferredProviders = preferredProviders;
        applyProviders();
        this.started = true;
    }

    // Starts and stops the provider listeners according to the preferred providers.
    private final void applyProviders() {
        bi_2.LOCATION_SENSORS.a(true);
        // new Handler() binds to the calling thread's Looper, so the listeners deliver on the
        // thread that first applies providers.
        if (this.looper == null) {
            this.looper = new Handler().getLooper();
        }
        // Ordinal 0 runs passive alone, 1 runs gps alone, and 2 runs gps and network; the
        // listeners not named are stopped, and any other ordinal changes nothing.
        int i = this.preferredProviders.ordinal();
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    this.gpsListener.start(this.looper);
                    this.networkListener.start(this.looper);
                    this.passiveListener.stop();
                    return;
                }
                return;
            }
            this.gpsListener.start(this.looper);
            this.networkListener.stop();
            this.passiveListener.stop();
            return;
        }
        this.passiveListener.start(this.looper);
        this.gpsListener.stop();
        this.networkListener.stop();
    }

    @Override // java.lang.Object
    public final String toString() {
        return an_2.a(this).a("isStarted", this.started).a("preferredProviders", this.preferredProviders).a("gps", this.gpsListener.toString()).a("network", this.networkListener.toString()).a("passive", this.passiveListener.toString()).toString();
    }
}
