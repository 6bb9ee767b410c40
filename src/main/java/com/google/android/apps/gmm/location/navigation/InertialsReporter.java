/*
 * Passes location fixes, sensor events and saved state into an InertialsMonitorJni created by the
 * constructor, and turns the byte arrays it returns back into Java objects. Results from fixes and
 * from sensor batches both go through parseResult. parseResult reports status and posts events,
 * and it builds a result for listener only when all five required state fields are present. Single
 * sensor events and location results are only pushed into the monitor, and nothing comes back to
 * listener from them. The state snapshot is read with getInertialState and restored with
 * setInertialState. onSensorBatch also publishes that snapshot through publisher whenever the last
 * publish or restore is over 120000 ms old.
 */
package com.google.android.apps.gmm.location.navigation;

import android.hardware.GeomagneticField;

import com.google.android.libraries.navigation.internal.aau.an_2;
import com.google.android.libraries.navigation.internal.aey.e_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ag_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.aja.cm_2;
import com.google.android.libraries.navigation.internal.location.y_2;
import com.google.android.libraries.navigation.internal.jl.c_2;
import com.google.android.libraries.navigation.internal.jw.ad_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;
import com.google.android.libraries.navigation.internal.oa.d_2;
import com.google.android.libraries.navigation.internal.qh.b_2;

/**
 * Feeds location fixes and sensor events to the inertials monitor and posts the results it
 * produces.
 */
public final class InertialsReporter {
    /**
     * Supplies the time passed to the monitor with every fix and batch through c(), and the time
     * argument of GeomagneticField through b().
     */
    private final b_2 clock;
    /**
     * Receives each non-null result built from a fix or a sensor batch. It is also handed to
     * InertialsResultHandler.postEvents for the events inside each parsed result.
     */
    private final c_2 listener;
    /**
     * Used only by onSensorBatch: b() gates the periodic state publish and a() receives the ad_2
     * message.
     */
    private final d_2 publisher;
    /**
     * May be null, in which case parseResult skips status reporting.
     */
    private final com.google.android.libraries.navigation.internal.nq.b_2 sensorStatus;
    /**
     * settings.c().a.bd is read and passed with every setState call.
     */
    private final com.google.android.libraries.navigation.internal.jz.f_2 settings;
    private final InertialsMonitorJni monitorJni;
    /**
     * The same instance goes to every postEvents call, so whatever it holds carries over from one
     * monitor result to the next.
     */
    private final cm_2<String> recentKeys = new cm_2<>();

    /**
     * Holds the clock value of the last state restore or periodic publish. Because it starts at 0,
     * the first sensor batch publishes as soon as clock.c() exceeds 120000 and publisher.b() is
     * true.
     */
    private long lastStateSentMillis = 0;
    /**
     * Holds the fix time loc.n of the last magnetic field refresh. It starts at 0, so the first
     * qualifying fix whose time exceeds 300000 triggers a refresh.
     */
    private long lastFieldUpdateMillis;
    /**
     * Holds the horizontal strength in microtesla, since GeomagneticField reports nanotesla and
     * the value is divided by 1000 below. It stays 0.0F until the first refresh and is sent
     * unchanged with every fix in between.
     */
    private float horizontalMagneticField;

    /**
     * Creates an instance of the inertials manager so that we can start sending sensor events and
     * location fixes to it.
     */
    public InertialsReporter(
            b_2 clock,
            c_2 listener,
            d_2 publisher,
            com.google.android.libraries.navigation.internal.nq.b_2 sensorStatus,
            com.google.android.libraries.navigation.internal.jz.f_2 settings) {
        this.clock = clock;
        this.listener = listener;
        this.publisher = publisher;
        this.sensorStatus = sensorStatus;
        this.settings = settings;

        // Each reporter creates its own monitor, and every native call in this class goes through
        // this one instance.
        monitorJni = new InertialsMonitorJni();
    }

    /**
     * Receives a location fix and sends the most important bits to the inertials module for
     * processing.
     */
    public final void onLocationFix(com.google.android.libraries.navigation.internal.es.j_2.a_2 loc) {
        bi_2.LOCATION_DISPATCHER.a(true);

        // Refresh the horizontal magnetic field strength when the last update is over 300000 ms old.
        if (loc.d().b && (loc.n - lastFieldUpdateMillis) > 300000L) {
            // The refresh needs loc.d().b set and a gap strictly greater than 300000: with the
            // last refresh at fix time 100000, a fix at 400000 (gap exactly 300000) does not
            // refresh but one at 400001 does. The model is evaluated at altitude 0, with loc.e and
            // loc.f as latitude and longitude.
            GeomagneticField magneticField = new GeomagneticField(
                    (float) loc.e, (float) loc.f, 0.0F, clock.b());
            // The gap is measured on the fix's own time loc.n, not the clock, so a fix older than
            // the last refresh gives a negative gap and no refresh.
            lastFieldUpdateMillis = loc.n;
            // For example, a horizontal strength of 22000 nT is stored as 22.0.
            horizontalMagneticField = magneticField.getHorizontalStrength() / 1000.0F;
        }

        com.google.android.libraries.navigation.internal.eq.b_2 iResult = null;
        if (monitorJni != null) {
            // The time passed here comes from the clock, so the monitor receives both the
            // processing time and the fix's own time loc.n.
            iResult = buildInertialResult(clock.c(), loc, horizontalMagneticField);
        }
        // A null result is dropped without notifying listener. That happens when the monitor is
        // not initialized, returns no bytes, returns unparsable bytes or lacks a required state
        // field.
        if (iResult != null && listener != null) {
            listener.a(iResult);
        }
    }

    /** Converts this location fix into an inertial result. */
    private com.google.android.libraries.navigation.internal.eq.b_2 buildInertialResult(
            long millisNow, com.google.android.libraries.navigation.internal.es.j_2.a_2 loc, float horizontalMagneticField) {
        bi_2.LOCATION_DISPATCHER.a(true);
        // Fixes received before the monitor is initialized are never sent to it, though the
        // magnetic field refresh above has already run for them.
        if (monitorJni == null || !monitorJni.isInitialized()) return null;

        com.google.android.libraries.geo.mapcore.api.model.z_2 latlng = loc.g();
        String source = an_2.a(loc.g, "unknown");
        // Each optional reading is sent as Float.NaN when its presence flag on loc is false, so an
        // absent value reaches the monitor as NaN rather than as whatever the field holds. The
        // magnetic field argument is sent as given, including the 0.0F held before the first
        // refresh.
        byte[] result =
                monitorJni.processLocationFix(
                        millisNow,
                        loc.n,
                        source,
                        latlng.a,
                        latlng.b,
                        loc.u ? loc.a : Float.NaN,
                        loc.w ? loc.i : Float.NaN,
                        loc.l() ? loc.j : Float.NaN,
                        loc.i() ? loc.c : Float.NaN,
                        loc.j() ? loc.k : Float.NaN,
                        horizontalMagneticField);
        return parseResult(result);
    }

    /** Builds an inertial result from sensor event. */
    private com.google.android.libraries.navigation.internal.eq.b_2 buildFromSensor(long millisNow, y_2 event) {
        bi_2.LOCATION_DISPATCHER.a(true);
        if (monitorJni == null || !monitorJni.isInitialized()) return null;

        // The sixteen event fields go in declared order, except that p is passed before n and o.
        // Changing this order changes which native parameter each value lands in.
        byte[] result =
                monitorJni.processSensorEvent(
                        millisNow,
                        event.a,
                        event.b,
                        event.c,
                        event.d,
                        event.e,
                        event.f,
                        event.g,
                        event.h,
                        event.i,
                        event.j,
                        event.k,
                        event.l,
                        event.m,
                        event.p,
                        event.n,
                        event.o);
        return parseResult(result);
    }

    /**
     * Returns null for a null array, an unparsable one, or a state missing a required field.
     * Status and events found inside a parsed result are acted on even when no inertial result is
     * returned.
     */
    private com.google.android.libraries.navigation.internal.eq.b_2 parseResult(byte[] result) {
        if (result == null) return null;

        // Try to parse this result into a proto now.
        e_2 res;
        try {
            // On a parse failure the error is logged and null is returned, so no status or events
            // are posted for that array.
            res = as_2.a(e_2.a, result, ag_2.a());
        } catch (com.google.android.libraries.navigation.internal.ags.bi_2 exc) {
            com.google.android.libraries.navigation.internal.lo.o_2.b("Failed to parse InertialsMonitorResultProto %s", exc);
            return null;
        }

        // Report the status carried by the result.
        if (sensorStatus != null) InertialsResultHandler.reportStatus(sensorStatus, res.d);

        // Post the other events carried by the result.
        InertialsResultHandler.postEvents(listener, res.e, recentKeys, clock.c());
        // By the time this check runs, status and events have already been handled, whether or not
        // a result follows.
        if ((res.b & 1) == 0) return null; // No inertial state.
        // Falling back to aey.b_2.a keeps the bit checks below from dereferencing a null res.c.
        com.google.android.libraries.navigation.internal.aey.b_2 inertialState =
                res.c != null ? res.c : com.google.android.libraries.navigation.internal.aey.b_2.a;
        // All five low bits 0x01 to 0x10 must be set, that is (b & 0x1F) == 0x1F. For b = 0x2F the
        // 0x10 bit is clear, so null is returned even though 0x20 is set.
        if ((inertialState.b & 0x01) == 0
                || (inertialState.b & 0x02) == 0
                || (inertialState.b & 0x04) == 0
                || (inertialState.b & 0x08) == 0
                || (inertialState.b & 0x10) == 0) {
            return null;
        }

        // The new message receives the same five fields c to g, with matching presence bits 0x01
        // to 0x10 set in its own b.
        com.google.android.libraries.navigation.internal.es.c_2.a_2 state =
                (com.google.android.libraries.navigation.internal.es.c_2.a_2)
                        com.google.android.libraries.navigation.internal.es.c_2.a.q();
        // Every direct write to state.b is preceded by this B()/r() check. stateMessage is re-read
        // from state.b after each check, so each write goes to whatever object state.b holds once
        // r() may have run.
        if (!state.b.B()) {
            state.r();
        }
        com.google.android.libraries.navigation.internal.es.c_2 stateMessage =
                (com.google.android.libraries.navigation.internal.es.c_2) state.b;
        stateMessage.b |= 0x01;
        stateMessage.c = inertialState.c;
        if (!state.b.B()) {
            state.r();
        }
        stateMessage = (com.google.android.libraries.navigation.internal.es.c_2) state.b;
        stateMessage.b |= 0x02;
        stateMessage.d = inertialState.d;
        if (!state.b.B()) {
            state.r();
        }
        stateMessage = (com.google.android.libraries.navigation.internal.es.c_2) state.b;
        stateMessage.b |= 0x04;
        stateMessage.e = inertialState.e;
        if (!state.b.B()) {
            state.r();
        }
        stateMessage = (com.google.android.libraries.navigation.internal.es.c_2) state.b;
        stateMessage.b |= 0x08;
        stateMessage.f = inertialState.f;
        if (!state.b.B()) {
            state.r();
        }
        stateMessage = (com.google.android.libraries.navigation.internal.es.c_2) state.b;
        stateMessage.b |= 0x10;
        stateMessage.g = inertialState.g;
        // The 0x20 part is copied only when the monitor's state has it: geomag fields c to f go
        // into a separately built ahw.b_2, which is then attached with bit 0x20. Otherwise the new
        // message lacks bit 0x20.
        if ((inertialState.b & 0x20) != 0) {
            // Uses the same null fallback as res.c above.
            com.google.android.libraries.navigation.internal.aey.p_2 geomag = inertialState.h != null ? inertialState.h :
                    com.google.android.libraries.navigation.internal.aey.p_2.a;
            com.google.android.libraries.navigation.internal.ahw.b_2.a_2 location =
                    (com.google.android.libraries.navigation.internal.ahw.b_2.a_2)
                            com.google.android.libraries.navigation.internal.ahw.b_2.a.q();
            if (!location.b.B()) {
                location.r();
            }
            ((com.google.android.libraries.navigation.internal.ahw.b_2) location.b).b = geomag.c;
            if (!location.b.B()) {
                location.r();
            }
            ((com.google.android.libraries.navigation.internal.ahw.b_2) location.b).c = geomag.d;
            if (!location.b.B()) {
                location.r();
            }
            ((com.google.android.libraries.navigation.internal.ahw.b_2) location.b).d = geomag.e;
            if (!location.b.B()) {
                location.r();
            }
            ((com.google.android.libraries.navigation.internal.ahw.b_2) location.b).e = geomag.f;
            // The nested message is built with location.p() before it is attached, and the B()/r()
            // check on state runs again before that write.
            com.google.android.libraries.navigation.internal.ahw.b_2 builtLocation =
                    (com.google.android.libraries.navigation.internal.ahw.b_2) location.p();
            if (!state.b.B()) {
                state.r();
            }
            stateMessage = (com.google.android.libraries.navigation.internal.es.c_2) state.b;
            stateMessage.h = builtLocation;
            stateMessage.b |= 0x20;
        }

        // The built state is wrapped with false as the second constructor argument.
        return new com.google.android.libraries.navigation.internal.eq.b_2(
                (com.google.android.libraries.navigation.internal.es.c_2) state.p(), false);
    }

    /** Sends sensor data to inertials for processing. */
    private void sendSensorData(com.google.android.libraries.navigation.internal.ey.k_2 event) {
        bi_2.LOCATION_DISPATCHER.a(true);

        // Events arriving before the monitor is initialized are dropped, not queued.
        if (monitorJni == null || !monitorJni.isInitialized()) return;
        // Only fields a and b of the event are forwarded.
        monitorJni.addSensorData(event.a, event.b);
    }

    /** Retrieves the state of the inertials. */
    public final RouteOptions getInertialState() {
        bi_2.LOCATION_DISPATCHER.a(true);
        // No monitor, an uninitialized monitor, null bytes and a parse failure all return
        // RouteOptions.DEFAULT_INSTANCE; only the parse failure is logged.
        if (monitorJni == null) return RouteOptions.DEFAULT_INSTANCE;

        if (!monitorJni.isInitialized()) return RouteOptions.DEFAULT_INSTANCE;
        byte[] contents = monitorJni.getState();
        if (contents == null) return RouteOptions.DEFAULT_INSTANCE;

        try {
            // The bytes are parsed over their full range, 0 to length, with ag_2.a(). The parsed
            // message then goes through as_2.b once more before it is returned.
            return as_2.b(
                    as_2.b(
                            RouteOptions.DEFAULT_INSTANCE,
                            contents,
                            0,
                            contents.length,
                            ag_2.a()));
        } catch (com.google.android.libraries.navigation.internal.ags.bi_2 exc) {
            com.google.android.libraries.navigation.internal.lo.o_2.b("Failed to parse InertialState %s", exc);
            return RouteOptions.DEFAULT_INSTANCE;
        }
    }

    /** Sets the Inertial state. */
    public final void setInertialState(RouteOptions proto) {
        bi_2.LOCATION_DISPATCHER.a(true);
        if (monitorJni != null) {
            // A null proto is sent as the bytes of RouteOptions.DEFAULT_INSTANCE, so the monitor
            // always receives a byte array.
            monitorJni.setState((proto == null ? RouteOptions.DEFAULT_INSTANCE.o() : proto.o()),
                    settings.c().a.bd);
        }
        // This is updated even when no monitor exists, so a restore postpones the next periodic
        // publish in onSensorBatch by a full 120000 ms.
        lastStateSentMillis = clock.c();
    }

    /** Resets the Inertial class state to be pristine. */
    public final void reset() {
        bi_2.LOCATION_DISPATCHER.a(true);
        if (monitorJni != null) {
            // Only the monitor is reset; lastStateSentMillis, lastFieldUpdateMillis,
            // horizontalMagneticField and recentKeys keep their values.
            monitorJni.reset();
        }
    }

    /**
     * Sets the callback of the inertials monitor.
     */
    public final void setMonitorCallback(com.google.android.libraries.navigation.internal.eu.c_2 cb) {
        bi_2.LOCATION_DISPATCHER.a(true);
        if (monitorJni != null) {
            // The callback is assigned straight onto the monitor's field, replacing any earlier
            // one.
            monitorJni.callback = cb;
        }
    }

    /**
     * Pushes the latest location of a result into the monitor. Unlike onLocationFix, it builds no
     * result and notifies no listener.
     */
    public final void onLocationResult(com.google.android.libraries.navigation.internal.es.l_2 locationResult) {
        com.google.android.libraries.navigation.internal.es.j_2 lastLocation =
                (com.google.android.libraries.navigation.internal.es.j_2) locationResult.b();
        // A result with no last location is ignored.
        if (lastLocation == null) {
            return;
        }

        // A missing altitude is sent as NaN and a missing vertical accuracy as positive infinity.
        if (monitorJni != null) {
            // Pass the latest location to the inertials monitor.
            monitorJni.addLocation(
                    lastLocation.f,
                    lastLocation.getLatitude(),
                    lastLocation.getLongitude(),
                    lastLocation.hasAltitude()
                            ? lastLocation.getAltitude()
                            : Double.NaN,
                    lastLocation.hasVerticalAccuracy()
                            ? lastLocation.getVerticalAccuracyMeters()
                            : Double.POSITIVE_INFINITY,
                    lastLocation.e().f);
        }
    }

    /**
     * InertialsSubscriber routes every r_2 event here, and each one throws NoSuchMethodError.
     */
    public final void onEventUnsupported(com.google.android.libraries.navigation.internal.ey.r_2 event) {
        throw new NoSuchMethodError();
    }

    /**
     * Forwards straight to sendSensorData; nothing goes back to listener.
     */
    public final void onSensorEvent(com.google.android.libraries.navigation.internal.ey.k_2 sensorEvent) {
        if (monitorJni != null) {
            sendSensorData(sensorEvent);
        }
    }

    /**
     * The clock is read once, so the monitor call and the publish check below use the same time.
     */
    public final void onSensorBatch(y_2 event) {
        long when = clock.c();
        com.google.android.libraries.navigation.internal.eq.b_2 iResult = null;
        if (monitorJni != null) {
            iResult = buildFromSensor(when, event);
        }
        if (iResult != null && listener != null) {
            listener.a(iResult);
        }

        // Publish the inertial state when the last one is over 120000 ms old.
        if (publisher.b() && (when - lastStateSentMillis) > 120000L) {
            // Updated before publishing, so the interval runs from this check. After a publish at
            // 130000, the next batch can publish only once the clock passes 250000.
            lastStateSentMillis = when;
            // The snapshot comes from getInertialState, which yields RouteOptions.DEFAULT_INSTANCE
            // on any failure. It is sent under the fixed key string with true as the third
            // argument.
            publisher.a(
                    new ad_2(
                            "com.google.android.apps.gmm.location.navigation.InertialState",
                            getInertialState(),
                            true));
        }
    }
}
