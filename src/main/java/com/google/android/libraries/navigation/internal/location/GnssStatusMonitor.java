/*
 * Turns platform satellite status updates into a compact signal-strength summary and hands it to
 * an SnrListener. Two paths feed it. One is the legacy GpsStatus.Listener callback. The other is a
 * GnssCallback, plus an optional NmeaForwarder, which start() registers and stop() removes through
 * locationManager. Each path collects per-satellite signal values and sorts them. An update is
 * dropped when satelliteFilter returns true for the array; otherwise the path reports the counts,
 * the strongest value and percentileSnr of the sorted set. Both paths share satelliteFilter,
 * listener and lastFixTime, and only recordNmea advances lastFixTime, which decides the isCurrent
 * flag on the GnssStatus path.
 */
package com.google.android.libraries.navigation.internal.location;

import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.OnNmeaMessageListener;
import android.os.Handler;

import com.google.android.libraries.navigation.internal.location.l_2;
import com.google.android.libraries.navigation.internal.clearcut.ar_2;

import java.util.Arrays;
import java.util.regex.Pattern;

public final class GnssStatusMonitor implements GpsStatus.Listener {
    public static final com.google.android.libraries.navigation.internal.aay.d_2 LOGGER = com.google.android.libraries.navigation.internal.aay.d_2.a("com/google/android/libraries/navigation/internal/ey/ad");
    private final SnrListener callback;
    private GnssCallback gnssCallback;
    private boolean registered;
    private OnNmeaMessageListener nmeaListener;
    private com.google.android.libraries.navigation.internal.nq.b_2 listener;
    private final com.google.android.libraries.navigation.internal.eo.f_2 locationManager;
    private final com.google.android.libraries.navigation.internal.qh.b_2 clock;
    private final l_2 satelliteFilter = new l_2();
    /**
     * Starts 2000 below zero, so while clock.c() is non-negative, clock.c() - lastFixTime is not
     * under 2000 until a GGA fix has been recorded, and isCurrent stays false until then.
     */
    private long lastFixTime = -2000;
    /**
     * Anchored at the start of the string and accepts the talker IDs GA, GB, GL, GN and GP before
     * GGA.
     */
    private static final Pattern GGA_PATTERN = Pattern.compile("^\\$G[ABLNP]GGA");
    /**
     * Holds the last status returned by locationManager, which is passed back on the next call; it
     * becomes null when that call returns null.
     */
    private GpsStatus gpsStatus = null;
    /**
     * Decides in start() whether an NmeaForwarder is registered; without one, nothing in this
     * class calls recordNmea and lastFixTime keeps its initial value.
     */
    private final boolean useNmea;

    public interface SnrListener {
        void onSnrUpdate(int usedSatelliteCount, int visibleSatelliteCount, float top1, float median, boolean isCurrent);
    }

    @Override // android.location.GpsStatus.Listener
    public final void onGpsStatusChanged(int event) {
        GpsStatus status;
        try {
            // A NullPointerException from this lookup is swallowed and ends the update with
            // nothing reported, as does a null status.
            status = this.locationManager.a(this.gpsStatus);
            this.gpsStatus = status;
            if (status == null) {
                return;
            }
        } catch (NullPointerException e) {
            return;
        }
        // The array is sized by getMaxSatellites; used-in-fix values beyond that capacity still
        // count in satsInFix but are not stored.
        int limit = status.getMaxSatellites();
        float[] snr = new float[limit];
        int satsInFix = 0;
        int satsVisible = 0;
        // -1 is the value for no satellites; the first satellite whose value is above -1 replaces
        // it.
        float top1 = -1.0f;
        for (GpsSatellite sat : this.gpsStatus.getSatellites()) {
            float thisSnr = sat.getSnr();
            if (top1 < thisSnr) {
                top1 = thisSnr;
            }
            satsVisible++;
            if (sat.usedInFix()) {
                if (satsInFix < limit) {
                    snr[satsInFix] = thisSnr;
                }
                satsInFix++;
            }
        }
        // Trims the unfilled slots so the zeros from allocation do not enter the sort, e.g. limit
        // 32 with 7 used gives a 7-element array.
        if (satsInFix < limit) {
            snr = Arrays.copyOf(snr, satsInFix);
        }
        Arrays.sort(snr);
        // A true result from satelliteFilter on the sorted array drops the update and, when a
        // listener is set, bumps the DUPLICATE_GNSS_STATUS_DROPPED counter.
        if (this.satelliteFilter.a(snr)) {
            com.google.android.libraries.navigation.internal.nq.b_2 callbacks = this.listener;
            if (callbacks != null) {
                ((ar_2) callbacks.a(com.google.android.libraries.navigation.internal.nr.y_2.q))
                        .b(com.google.android.apps.gmm.location.navigation.j_2.DUPLICATE_GNSS_STATUS_DROPPED.a0);
            }
            return;
        }
        float median = percentileSnr(snr);
        // This legacy path has no NMEA timing check, so isCurrent is always false here.
        this.callback.onSnrUpdate(satsInFix, satsVisible, top1, median, false);
    }

    public GnssStatusMonitor(SnrListener callback, com.google.android.libraries.navigation.internal.eo.f_2 locationManager,
            com.google.android.libraries.navigation.internal.qh.b_2 clock, boolean useNmea) {
        this.callback = callback;
        this.locationManager = locationManager;
        this.clock = clock;
        this.useNmea = useNmea;
    }

    // True for a GGA sentence whose fix-quality field is 6.
    private static boolean isGgaFix(String nmeaString) {
        if (!GGA_PATTERN.matcher(nmeaString).find()) {
            return false;
        }
        // A limit of -1 keeps trailing empty fields. For example, "$GNGGA,,,,,,6" splits into
        // seven fields with fields[6] = "6", which gives true. "$GNGGA,,,,,," has an empty field
        // 6, which throws NumberFormatException and gives false.
        String[] fields = nmeaString.split(",", -1);
        try {
            int fixQuality = Integer.parseInt(fields[6]);
            return fixQuality == 6;
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            return false;
        }
    }

    /**
     * Does nothing unless a start() succeeded. SecurityException and IllegalStateException from
     * unregistering are ignored, and the fields are cleared anyway, so a later start() registers
     * fresh objects.
     */
    public final void stop() {
        if (!this.registered) {
            return;
        }
        try {
            if (this.gnssCallback != null) {
                this.locationManager.a(this.gnssCallback);
            }
            if (this.nmeaListener != null) {
                this.locationManager.a(this.nmeaListener);
            }
        } catch (SecurityException | IllegalStateException e) {
        }
        this.gnssCallback = null;
        this.nmeaListener = null;
        this.registered = false;
    }

    final void recordNmea(String nmeaString) {
        if (isGgaFix(nmeaString)) {
            // The GnssStatus callback treats an update within 2000 clock.c() units of this time as
            // current.
            this.lastFixTime = this.clock.c();
        }
    }

    /**
     * Stores the listener even when already registered, so later counters go to the newest one; a
     * repeat call returns true without reporting a start event again.
     */
    public final boolean start(com.google.android.libraries.navigation.internal.nq.b_2 listener) {
        this.listener = listener;
        boolean status = false;
        if (this.registered) {
            return true;
        }
        try {
            GnssCallback callback = new GnssCallback();
            this.gnssCallback = callback;
            // Handler() with no arguments binds to the calling thread's Looper, so these callbacks
            // run on the thread that calls start().
            status = this.locationManager.a(callback, new Handler());
            if (this.useNmea) {
                NmeaForwarder nmeaForwarder = new NmeaForwarder(this);
                this.nmeaListener = nmeaForwarder;
                this.locationManager.a(nmeaForwarder, new Handler());
            }
            // registered becomes true whenever no SecurityException is thrown, even if the
            // registration call returned false.
            this.registered = true;
        } catch (SecurityException e) {
        }
        // The GNSS_STATUS_STARTED event carries the value returned for the GnssCallback
        // registration, or false if a SecurityException came before it.
        com.google.android.apps.gmm.location.navigation.k_2.b(listener, com.google.android.apps.gmm.location.navigation.m_2.GNSS_STATUS_STARTED, status);
        return status;
    }

    private final class GnssCallback extends GnssStatus.Callback {
        /**
         * Counts consecutive updates that have at least five signals above 22 but none used in the
         * fix.
         */
        private int zeroFixStreak;

        GnssCallback() {
            this.zeroFixStreak = 0;
        }

        @Override // android.location.GnssStatus.Callback
        public final void onSatelliteStatusChanged(GnssStatus status) {
            int satCount = status.getSatelliteCount();
            float[] usedInFix = new float[satCount];
            float[] reasonable = new float[satCount];
            float top1 = -1.0f;
            int usedInFixCount = 0;
            int reasonableCount = 0;
            for (int i = 0; i < satCount; i++) {
                // Every satellite, used or not, competes for top1, while only values above 22
                // enter the reasonable set.
                float snr = status.getCn0DbHz(i);
                if (status.usedInFix(i)) {
                    usedInFix[usedInFixCount] = snr;
                    usedInFixCount++;
                }
                if (snr > 22.0f) {
                    reasonable[reasonableCount] = snr;
                    reasonableCount++;
                }
                if (top1 < snr) {
                    top1 = snr;
                }
            }
            if (usedInFixCount < satCount) {
                usedInFix = Arrays.copyOf(usedInFix, usedInFixCount);
            }
            Arrays.sort(usedInFix);
            if (reasonableCount < satCount) {
                reasonable = Arrays.copyOf(reasonable, reasonableCount);
            }
            Arrays.sort(reasonable);
            boolean reported = false;
            // For example, the 101st consecutive such update raises the streak to 101, which is
            // over 100. The counter is then bumped once and the streak restarts at 0, and any
            // other kind of update resets it.
            if (reasonableCount >= 5 && usedInFixCount == 0) {
                int streak = this.zeroFixStreak + 1;
                this.zeroFixStreak = streak;
                if (streak > 100) {
                    if (GnssStatusMonitor.this.listener != null) {
                        ((ar_2) GnssStatusMonitor.this.listener.a(com.google.android.libraries.navigation.internal.nr.y_2.q))
                                .b(com.google.android.apps.gmm.location.navigation.j_2.MANY_GNSS_STATUS_ZERO_IN_FIX_BUT_GOOD_SNR.a0);
                    }
                    this.zeroFixStreak = 0;
                }
            } else {
                this.zeroFixStreak = 0;
            }
            // Without satellites in the fix, fall back to those with a usable signal.
            if (usedInFixCount == 0) {
                // onSnrUpdate then receives the number of strong signals as the used count rather
                // than zero.
                usedInFix = reasonable;
                usedInFixCount = reasonableCount;
            }
            // percentileSnr relies on the ascending order that Arrays.sort gave both arrays.
            float median = GnssStatusMonitor.percentileSnr(usedInFix);
            if (GnssStatusMonitor.this.satelliteFilter.a(usedInFix)) {
                if (GnssStatusMonitor.this.listener != null) {
                    ((ar_2) GnssStatusMonitor.this.listener.a(com.google.android.libraries.navigation.internal.nr.y_2.q))
                            .b(com.google.android.apps.gmm.location.navigation.j_2.DUPLICATE_GNSS_STATUS_DROPPED.a0);
                }
                return;
            }
            // The update counts as current when the last GGA fix seen by recordNmea is under 2000
            // clock.c() units old, e.g. now 10500 with lastFixTime 9000 gives 1500, so true.
            if (GnssStatusMonitor.this.clock.c() - GnssStatusMonitor.this.lastFixTime < 2000) {
                reported = true;
            }
            // satCount is the full visible count, not only the strong or used satellites.
            GnssStatusMonitor.this.callback.onSnrUpdate(usedInFixCount, satCount, top1, median, reported);
        }
    }

    // Fifth-highest value of a sorted array, the lowest if there are fewer than five, -1 if empty.
    private static float percentileSnr(float[] sortedValues) {
        // For example, [10, 15, 20, 25, 30, 35] gives index 1, value 15, and [12, 18] gives 12.
        if (sortedValues.length == 0) {
            return -1.0f;
        }
        if (sortedValues.length < 5) {
            return sortedValues[0];
        }
        return sortedValues[sortedValues.length - 5];
    }
}
