/*
 * Screens navigation location updates before the base class sees them, using details from the
 * latest vehicle message. e returns true early, skipping super.e, when c() rejects an update, when
 * it falls within 900 ms of the stored time, on a matched Mazda unit, or near one coordinate on a
 * matched Volkswagen unit; a matched Audi unit gets c cleared first. Qualifying speeds go to the
 * listener given to setListener.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aaw.eu_2;
import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.networkstatus.g_2;
import com.google.android.libraries.navigation.internal.networkstatus.k_2;
import com.google.android.libraries.navigation.internal.eu.c_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;
import com.google.android.libraries.navigation.internal.qh.b_2;

public class NavigationLocationListener extends a_2 {
    private static final d_2 LOGGER;

    static {
        LOGGER = d_2.a("com/google/android/apps/gmm/location/navigation/i");
    }
    private static final eu_2<String> SUPPORTED_VERSIONS;

    static {
        SUPPORTED_VERSIONS = eu_2.a("70.00.021", "70.00.100", "70.00.120", "70.00.200");
    }

    private c_2 listener;

    private boolean isAudi37Clu = false;
    private boolean isMazdaCmu = false;

    private int vehicleFlags = 0;
    private boolean isVwMib32020 = false;
    /**
     * Starts at -2^62 so the first subtraction in e cannot overflow and always exceeds 900 ms.
     */
    private long lastAcceptedMillis = -4611686018427387904L;

    public NavigationLocationListener(b_2 clock, com.google.android.libraries.navigation.internal.nq.b_2 listenerRegistry, c1_2 overrides) {
        super(clock, listenerRegistry, overrides);
    }

    @Override
    public boolean e(com.google.android.libraries.navigation.internal.es.j_2.a_2 updateBuilder) {

        // filter: at most one update per 0.9 s
        if (!c(updateBuilder)) return true;
        com.google.android.libraries.navigation.internal.es.j_2 fix = updateBuilder.b();
        // Example: a fix at 10,000 ms after a stored 9,500 ms gives 500, below 900, so e returns
        // true.
        if (fix.getElapsedRealtimeMillis() - lastAcceptedMillis < 900L) return true;

        // filter: listed Mazda CMU firmware versions
        if (isMazdaCmu) return true;

        // filter: updates close to this fixed coordinate on VW MIB3 2020 units
        if (isVwMib32020) {
            // Both coordinates must lie within 0.01 of the point; e = 52.44 and f = 10.80 differ
            // by about 0.008 and 0.003, so that update returns true.
            if (Math.abs(updateBuilder.e - 52.432109) < 0.01 && Math.abs(updateBuilder.f - 10.797449) < 0.01)
                return true;
        }

        // Clear value c for the affected Audi cluster units.
        if (this.isAudi37Clu) updateBuilder.c = Float.NaN;

        boolean accepted = super.e(updateBuilder);

        // Report the speed to the listener when both flag groups are set.
        if ((vehicleFlags & 0x80) != 0 && (vehicleFlags & 0x50) != 0) {
            if (fix.hasSpeed() && (accepted || !updateBuilder.w)) {
                if (this.listener != null) {
                    this.listener.a(
                            new com.google.android.libraries.navigation.internal.ev.h_2(fix.f, fix.getSpeed(),
                                    com.google.android.libraries.navigation.internal.eu.a_2.b * fix.getSpeed()
                                    + com.google.android.libraries.navigation.internal.eu.a_2.a * 2.0));
                }
            }
        }

        // Only a false result from super.e updates the stored time used by the 900 ms check.
        if (!accepted) {
            lastAcceptedMillis = fix.getElapsedRealtimeMillis();
        }
        return accepted;
    }

    public final void onLocationEvent(g_2 event) {
        b(event.a, event.b, false);
    }

    public void onVehicleInfo(k_2 message) {
        a();
        // Matches are reset before any check, so a message that matches nothing clears earlier
        // ones.
        isAudi37Clu = false;
        isMazdaCmu = false;
        isVwMib32020 = false;
        vehicleFlags = message.h;
        if (message.a) {
            String make = message.b;
            // A missing make, model or g ends handling here with all matches false; f may be null
            // because it is only compared through equals on a constant.
            if (make == null) return;
            String vehicleModel = message.c;
            if (vehicleModel == null) return;
            String smu = message.g;
            if (smu == null) return;
            String mmi = message.f;
            if (make.equals("Audi") && vehicleModel.startsWith("37") && (smu.startsWith("CLU6_MCM_AU_NAR") || smu.startsWith("CLU7_MCM_AU_NAR"))) {
                isAudi37Clu = true;
            }
            if ("HYUNDAI".equals(make) && "TUCSON".equals(vehicleModel) && "1.0".equals(smu) && vehicleFlags == 0) {
                vehicleFlags = 177;
            }
            if ("Mazda".equals(make) && "Connectivity Master Unit".equals(mmi) && SUPPORTED_VERSIONS.contains(smu)) {
                isMazdaCmu = true;
            }
            if ("Volkswagen".equals(make) && "MIB3".equals(mmi) && "2020".equals(message.d)) {
                isVwMib32020 = true;
            }
        }
    }

    public final void setListener(c_2 listener) {
        bi_2.LOCATION_DISPATCHER.a(true);
        this.listener = listener;
    }
}
