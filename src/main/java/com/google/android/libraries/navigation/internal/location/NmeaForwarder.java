/*
 * Passes every NMEA sentence to its GnssStatusMonitor's recordNmea and discards the timestamp;
 * GnssStatusMonitor.start() registers it when NMEA use is enabled.
 */
package com.google.android.libraries.navigation.internal.location;

import android.location.OnNmeaMessageListener;

public final class NmeaForwarder implements OnNmeaMessageListener {
    private GnssStatusMonitor owner;

    public NmeaForwarder(GnssStatusMonitor owner) {
        this.owner = owner;
    }

    @Override // android.location.OnNmeaMessageListener
    public final void onNmeaMessage(String message, long timestamp) {
        this.owner.recordNmea(message);
    }
}
