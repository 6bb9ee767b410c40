/*
 * Turns safety camera records into monitored zone messages and, for fixed cameras, into monitoring
 * sensor messages, then wraps each zone into an ag_2 result entry. The batch method sends each
 * camera through a(camera), which checks the record, lets b(camera) pick the zone and sensor
 * types, and gives the zone an id encoded from the four constructor id parts plus the running
 * counter j. For a fixed camera, a sensor is fetched or built by its coordinates and given an id
 * from counter k. The sensor is then linked to the zones and stored back into the location map i.
 * The counters and the map are shared across calls, and the public methods are synchronized on the
 * instance so these updates don't interleave. Handled failures and new builds are reported to the
 * metrics object h. Failures return the b_2.a result instead of throwing.
 */
package com.google.android.libraries.navigation.internal.acb;

import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.roadsafety.ag_2;
import com.google.android.libraries.navigation.internal.roadsafety.ah_2;
import com.google.android.libraries.navigation.internal.roadsafety.ai_2;
import com.google.android.libraries.navigation.internal.roadsafety.am_2;
import com.google.android.libraries.navigation.internal.roadsafety.an_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.aja.dt_2;

import java.util.List;
import java.util.Map;

/**
 * One instance numbers every zone and sensor it builds and caches sensors by location, so ids and
 * sensor reuse span all batches passed to the same instance.
 */
public final class v_2 {

    private static final com.google.android.libraries.navigation.internal.aay.d_2 a = com.google.android.libraries.navigation.internal.aay.d_2.a("com/google/android/libraries/navigation/internal/acb/v");

    /**
     * Encoder for monitored zone ids, used only by a(int).
     */
    private final com.google.android.libraries.navigation.internal.acj.h_2 b = com.google.android.libraries.navigation.internal.acj.h_2.a();

    /**
     * Encoder for monitoring sensor ids, used only by b(int); it gets the same four id parts as b,
     * but counter k as the index.
     */
    private final com.google.android.libraries.navigation.internal.acj.h_2 c = com.google.android.libraries.navigation.internal.acj.h_2.b();

    /**
     * d through g are the four fixed id parts passed, in this order, to each encoder call ahead of
     * the running index.
     */
    private final int d;

    private final int e;

    private final int f;

    private final int g;

    /**
     * Metrics sink: each handled failure and each newly built zone or sensor records one acf.a_2
     * value here.
     */
    private final com.google.android.libraries.navigation.internal.ack.a_2 h;

    // Monitoring sensors already built, keyed by their location.
    private final Map<com.google.android.libraries.navigation.internal.ade.a_2, com.google.android.libraries.navigation.internal.ade.s_2> i = new dt_2<>();

    // Counter used to encode monitored zone object ids.
    private int j = 0;

    // Counter used to encode monitoring sensor object ids.
    private int k = 0;

    /**
     * Counters j and k start at 0, so the first zone and the first sensor each encode index 0.
     */
    public v_2(int firstIdPart, int secondIdPart, int thirdIdPart, int fourthIdPart, com.google.android.libraries.navigation.internal.ack.a_2 metrics) {
        this.d = firstIdPart;
        this.e = secondIdPart;
        this.f = thirdIdPart;
        this.g = fourthIdPart;
        this.h = metrics;
    }

    /**
     * Encodes the zone id for the given index with encoder b. Callers pass j and advance it only
     * after success, so an index that failed is tried again by the next camera.
     */
    private final aq<com.google.android.libraries.navigation.internal.ags.p_2> a(int index) {
        try {
            // An encoding failure (g_2) becomes the b_2.a result rather than an exception, so
            // callers branch on c() before calling a().
            return aq.c(this.b.a(this.d, this.e, this.f, this.g, index));
        } catch (com.google.android.libraries.navigation.internal.acj.g_2 exception) {
            exception.getMessage();
            return (aq<com.google.android.libraries.navigation.internal.ags.p_2>) (aq) com.google.android.libraries.navigation.internal.aau.b_2.a;
        }
    }

    /**
     * Same as a(int) but through encoder c, for sensor ids indexed by k.
     */
    private final aq<com.google.android.libraries.navigation.internal.ags.p_2> b(int index) {
        try {
            return aq.c(this.c.a(this.d, this.e, this.f, this.g, index));
        } catch (com.google.android.libraries.navigation.internal.acj.g_2 exception) {
            exception.getMessage();
            return (aq<com.google.android.libraries.navigation.internal.ags.p_2>) (aq) com.google.android.libraries.navigation.internal.aau.b_2.a;
        }
    }

    // Case 1 of the camera data holds a fixed safety camera, case 2 a safety camera zone.
    private final aq<com.google.android.libraries.navigation.internal.ade.q_2> b(com.google.android.libraries.navigation.internal.afn.h_2.b_2 camera) {
        // Picks the definition's sensor and zone type. A fixed camera of FIXED_SPEED_CAMERA_TYPE,
        // or a zone of ZONE_SPEED_CAMERA_TYPE, falls through to the shared tail that sets
        // MONITORED_ZONE_TYPE_SPEED_CAMERA. A zone of ZONE_SPEED_CONTROLLED_TYPE gets
        // MONITORED_ZONE_TYPE_SPEED_CONTROLLED. Any other type records a failure metric and
        // returns b_2.a.
        as_2.a_2 builder = (com.google.android.libraries.navigation.internal.ade.q_2.a_2) com.google.android.libraries.navigation.internal.ade.q_2.a.q();
        // When the camera is not case 1, the type is read from the default a_2.a message instead
        // of camera.d.
        com.google.android.libraries.navigation.internal.afn.h_2.a_2.b_2 fixedType = com.google.android.libraries.navigation.internal.afn.h_2.a_2.b_2.a((camera.c
                == 1 ? (com.google.android.libraries.navigation.internal.afn.h_2.a_2) camera.d
                : com.google.android.libraries.navigation.internal.afn.h_2.a_2.a).c);
        // A null from the enum's a(int) lookup is swapped for the UNKNOWN constant, so equals() is
        // never called on null and unrecognised numbers simply fail the match.
        if (!(fixedType == null
                ? com.google.android.libraries.navigation.internal.afn.h_2.a_2.b_2.UNKNOWN_FIXED_SAFETY_CAMERA_TYPE
                : fixedType).equals(com.google.android.libraries.navigation.internal.afn.h_2.a_2.b_2.FIXED_SPEED_CAMERA_TYPE)) {
            // Reached for any camera whose fixed type did not match; the zone type is read from
            // camera.d only in case 2, and otherwise from the default c_2.a.
            com.google.android.libraries.navigation.internal.afn.h_2.c_2.b_2 zoneType = com.google.android.libraries.navigation.internal.afn.h_2.c_2.b_2.a((camera.c
                    == 2 ? (com.google.android.libraries.navigation.internal.afn.h_2.c_2) camera.d
                    : com.google.android.libraries.navigation.internal.afn.h_2.c_2.a).c);
            if (!(zoneType == null
                    ? com.google.android.libraries.navigation.internal.afn.h_2.c_2.b_2.UNKNOWN_SAFETY_CAMERA_ZONE_TYPE
                    : zoneType)
                    .equals(com.google.android.libraries.navigation.internal.afn.h_2.c_2.b_2.ZONE_SPEED_CAMERA_TYPE)) {
                // Repeats the same zone type lookup, this time for the speed-controlled test;
                // camera is not changed in between.
                com.google.android.libraries.navigation.internal.afn.h_2.c_2.b_2 recheckedZoneType = com.google.android.libraries.navigation.internal.afn.h_2.c_2.b_2.a((camera.c
                        == 2 ? (com.google.android.libraries.navigation.internal.afn.h_2.c_2) camera.d
                        : com.google.android.libraries.navigation.internal.afn.h_2.c_2.a).c);
                if ((recheckedZoneType == null
                        ? com.google.android.libraries.navigation.internal.afn.h_2.c_2.b_2.UNKNOWN_SAFETY_CAMERA_ZONE_TYPE
                        : recheckedZoneType)
                        .equals(com.google.android.libraries.navigation.internal.afn.h_2.c_2.b_2.ZONE_SPEED_CONTROLLED_TYPE)) {
                    com.google.android.libraries.navigation.internal.ade.u_2 sensorType = com.google.android.libraries.navigation.internal.ade.u_2.MONITORING_SENSOR_TYPE_SPEED_CAMERA;
                    // Before each direct field write, the builder calls r() whenever B() is false
                    // on its message b; the same guard precedes every such write in this class.
                    if (!builder.b.B()) {
                        builder.r();
                    }
                    ((com.google.android.libraries.navigation.internal.ade.q_2) builder.b).c = sensorType.a();
                    com.google.android.libraries.navigation.internal.ade.r_2 zoneKind = com.google.android.libraries.navigation.internal.ade.r_2.MONITORED_ZONE_TYPE_SPEED_CONTROLLED;
                    if (!builder.b.B()) {
                        builder.r();
                    }
                    ((com.google.android.libraries.navigation.internal.ade.q_2) builder.b).b = zoneKind.a();
                    // No success metric is recorded here; a(camera) records it once the zone id is
                    // encoded.
                    return aq.c((com.google.android.libraries.navigation.internal.ade.q_2) builder.p());
                }
                // Unmatched type: which metric is recorded depends on the data case. For example,
                // case 1 with a fixed type other than FIXED_SPEED_CAMERA_TYPE records the
                // fixed-camera failure, and case 2 with neither zone type records the zone
                // failure.
                int dataCase = camera.c;
                if (dataCase == 1) {
                    com.google.android.libraries.navigation.internal.afn.h_2.a_2.b_2 fixedCameraType = com.google.android.libraries.navigation.internal.afn.h_2.a_2.b_2.a((dataCase
                            == 1 ? (com.google.android.libraries.navigation.internal.afn.h_2.a_2) camera.d
                            : com.google.android.libraries.navigation.internal.afn.h_2.a_2.a).c);
                    int fixedTypeNumber = (fixedCameraType == null
                            ? com.google.android.libraries.navigation.internal.afn.h_2.a_2.b_2.UNKNOWN_FIXED_SAFETY_CAMERA_TYPE
                            : fixedCameraType).c;
                    this.h.a(com.google.android.libraries.navigation.internal.acf.a_2.VMS_MONITORED_ZONE_FROM_SNAPTILE_FIXED_SAFETY_CAMERA_UNKNOWN_TYPE_FAILURE);
                } else {
                    com.google.android.libraries.navigation.internal.afn.h_2.c_2.b_2 zoneCameraType = com.google.android.libraries.navigation.internal.afn.h_2.c_2.b_2.a((dataCase
                            == 2 ? (com.google.android.libraries.navigation.internal.afn.h_2.c_2) camera.d
                            : com.google.android.libraries.navigation.internal.afn.h_2.c_2.a).c);
                    int zoneTypeNumber = (zoneCameraType == null
                            ? com.google.android.libraries.navigation.internal.afn.h_2.c_2.b_2.UNKNOWN_SAFETY_CAMERA_ZONE_TYPE
                            : zoneCameraType).d;
                    this.h.a(com.google.android.libraries.navigation.internal.acf.a_2.VMS_MONITORED_ZONE_FROM_SNAPTILE_ZONE_SAFETY_CAMERA_UNKNOWN_TYPE_FAILURE);
                }
                // Returning b_2.a makes a(camera) drop this camera before any id is encoded, so j
                // is not advanced.
                return (aq<com.google.android.libraries.navigation.internal.ade.q_2>) (aq) com.google.android.libraries.navigation.internal.aau.b_2.a;
            }
        }
        // Shared tail for fixed speed cameras and speed camera zones: both get the speed camera
        // sensor type and MONITORED_ZONE_TYPE_SPEED_CAMERA.
        com.google.android.libraries.navigation.internal.ade.u_2 sensorType = com.google.android.libraries.navigation.internal.ade.u_2.MONITORING_SENSOR_TYPE_SPEED_CAMERA;
        if (!builder.b.B()) {
            builder.r();
        }
        ((com.google.android.libraries.navigation.internal.ade.q_2) builder.b).c = sensorType.a();
        com.google.android.libraries.navigation.internal.ade.r_2 zoneKind = com.google.android.libraries.navigation.internal.ade.r_2.MONITORED_ZONE_TYPE_SPEED_CAMERA;
        if (!builder.b.B()) {
            builder.r();
        }
        ((com.google.android.libraries.navigation.internal.ade.q_2) builder.b).b = zoneKind.a();
        return aq.c((com.google.android.libraries.navigation.internal.ade.q_2) builder.p());
    }

    /**
     * Builds one monitored zone. The checks run in a fixed order: data case, coordinate bits, zone
     * type, then id encoding. The first check that fails returns b_2.a, so j moves only when a
     * zone is certain to be built. Example: with j = 0, a valid fixed speed camera encodes index
     * 0, j becomes 1, and the zone's id is that encoded value tagged MONITORED_ZONE_OBJECT_TYPE.
     */
    public final synchronized aq<com.google.android.libraries.navigation.internal.ade.o_2> a(com.google.android.libraries.navigation.internal.afn.h_2.b_2 camera) {
        int dataCase = camera.c;
        // Only data cases 1 and 2 are handled; any other value of camera.c fails here with the
        // unknown-data metric.
        if (dataCase != 1 && dataCase != 2) {
            this.h.a(com.google.android.libraries.navigation.internal.acf.a_2.VMS_MONITORED_ZONE_FROM_SNAPTILE_SAFETY_CAMERA_UNKNOWN_DATA_FAILURE);
            return (aq<com.google.android.libraries.navigation.internal.ade.o_2>) (aq) com.google.android.libraries.navigation.internal.aau.b_2.a;
        }
        // A fixed camera needs both the latitude (bit 2) and longitude (bit 4) fields set.
        if (dataCase == 1 && (((dataCase == 1 ? (com.google.android.libraries.navigation.internal.afn.h_2.a_2) camera.d
                : com.google.android.libraries.navigation.internal.afn.h_2.a_2.a).b & 2) == 0
                || ((dataCase == 1 ? (com.google.android.libraries.navigation.internal.afn.h_2.a_2) camera.d
                : com.google.android.libraries.navigation.internal.afn.h_2.a_2.a).b & 4) == 0)) {
            // Zone cameras (case 2) skip this test and reach b(camera) without any coordinate
            // check.
            this.h.a(com.google.android.libraries.navigation.internal.acf.a_2.VMS_MONITORED_ZONE_FROM_SNAPTILE_FIXED_SAFETY_CAMERA_MISSING_LAT_LNG_FAILURE);
            return (aq<com.google.android.libraries.navigation.internal.ade.o_2>) (aq) com.google.android.libraries.navigation.internal.aau.b_2.a;
        }
        aq<com.google.android.libraries.navigation.internal.ade.q_2> zoneDefinition = b(camera);
        // b(camera) has already recorded the type failure, so nothing more is recorded here.
        if (!zoneDefinition.c()) {
            return (aq<com.google.android.libraries.navigation.internal.ade.o_2>) (aq) com.google.android.libraries.navigation.internal.aau.b_2.a;
        }
        aq<com.google.android.libraries.navigation.internal.ags.p_2> encodedId = a(this.j);
        if (!encodedId.c()) {
            // j is left unchanged, so the next camera retries the same index.
            this.h.a(com.google.android.libraries.navigation.internal.acf.a_2.VMS_ERROR_ENCODING_MONITORED_ZONE_OBJECT_ID_FAILURE);
            return (aq<com.google.android.libraries.navigation.internal.ade.o_2>) (aq) com.google.android.libraries.navigation.internal.aau.b_2.a;
        }
        // Advanced only after a successful encode, which keeps zone indices dense: 0, 1, 2 for
        // three built zones, with no gaps left by failed cameras.
        this.j++;
        // Success is recorded before the message is assembled, since none of the remaining steps
        // has a failure branch.
        this.h.a(com.google.android.libraries.navigation.internal.acf.a_2.VMS_MONITORED_ZONE_FROM_SNAPTILE_SAFETY_CAMERA_BUILD_SUCCESS);
        as_2.a_2 builder = (com.google.android.libraries.navigation.internal.ade.o_2.a_2) com.google.android.libraries.navigation.internal.ade.o_2.a.q();
        // acc.a_2.a pairs the encoded id with the zone object type; the sensor path uses the same
        // call with the sensor object type.
        com.google.android.libraries.navigation.internal.ade.t_2 zoneId = com.google.android.libraries.navigation.internal.acc.a_2.a(encodedId.a(),
                an_2.MONITORED_ZONE_OBJECT_TYPE);
        if (!builder.b.B()) {
            builder.r();
        }
        com.google.android.libraries.navigation.internal.ade.o_2 zone = (com.google.android.libraries.navigation.internal.ade.o_2) builder.b;
        // getClass() throws NullPointerException on null, so a null id or definition fails here
        // instead of being stored.
        zoneId.getClass();
        zone.b = zoneId;
        com.google.android.libraries.navigation.internal.ade.q_2 definition = zoneDefinition.a();
        if (!builder.b.B()) {
            builder.r();
        }
        com.google.android.libraries.navigation.internal.ade.o_2 zoneWithDefinition = (com.google.android.libraries.navigation.internal.ade.o_2) builder.b;
        definition.getClass();
        zoneWithDefinition.c = definition;
        // The zone carries its id in b and its definition in c; the batch loop reads both back,
        // using defaults if either is absent.
        return aq.c((com.google.android.libraries.navigation.internal.ade.o_2) builder.p());
    }

    /**
     * Returns the sensor for a fixed camera's coordinates. If the location map already holds one,
     * that sensor is returned as is, with no new id, no metric and no new zone reference.
     * Otherwise a new sensor gets the next k-indexed id, the speed camera type, and a detail
     * holding the location and a reference to zoneId. A new sensor is not stored in the map here;
     * the batch loop does that.
     */
    private final synchronized aq<com.google.android.libraries.navigation.internal.ade.s_2> a(com.google.android.libraries.navigation.internal.afn.h_2.a_2 fixedCamera,
            com.google.android.libraries.navigation.internal.ade.t_2 zoneId) {
        com.google.android.libraries.navigation.internal.ade.u_2 sensorType = com.google.android.libraries.navigation.internal.ade.u_2.MONITORING_SENSOR_TYPE_SPEED_CAMERA;
        // fixedCamera.d and fixedCamera.e go in as the two E7 coordinates; a(camera) has already
        // checked bits 2 and 4 of the same message's b before this point.
        com.google.android.libraries.navigation.internal.ade.a_2 location = a(fixedCamera.d, fixedCamera.e);
        // The lookup depends on equal coordinates yielding equal a_2 keys from a(int, int),
        // because each call builds a fresh message.
        if (this.i.containsKey(location)) {
            return aq.c(this.i.get(location));
        }
        // Like j, k advances only after a successful encode, so a failed sensor index is reused by
        // the next fixed camera.
        aq<com.google.android.libraries.navigation.internal.ags.p_2> encodedId = b(this.k);
        if (!encodedId.c()) {
            this.h.a(com.google.android.libraries.navigation.internal.acf.a_2.VMS_ERROR_ENCODING_MONITORING_SENSOR_OBJECT_ID_FAILURE);
            return (aq<com.google.android.libraries.navigation.internal.ade.s_2>) (aq) com.google.android.libraries.navigation.internal.aau.b_2.a;
        }
        this.k++;
        this.h.a(com.google.android.libraries.navigation.internal.acf.a_2.VMS_MONITORING_SENSOR_FROM_SNAPTILE_SAFETY_CAMERA_BUILD_SUCCESS);
        as_2.a_2 sensorBuilder = (com.google.android.libraries.navigation.internal.ade.s_2.a_2) com.google.android.libraries.navigation.internal.ade.s_2.a.q();
        com.google.android.libraries.navigation.internal.ade.t_2 sensorId = com.google.android.libraries.navigation.internal.acc.a_2.a(encodedId.a(),
                an_2.MONITORING_SENSOR_OBJECT_TYPE);
        if (!sensorBuilder.b.B()) {
            sensorBuilder.r();
        }
        com.google.android.libraries.navigation.internal.ade.s_2 sensor = (com.google.android.libraries.navigation.internal.ade.s_2) sensorBuilder.b;
        sensorId.getClass();
        sensor.b = sensorId;
        if (!sensorBuilder.b.B()) {
            sensorBuilder.r();
        }
        ((com.google.android.libraries.navigation.internal.ade.s_2) sensorBuilder.b).c = sensorType.a();
        // The detail holds the location in b, and through detailBuilder.a it also gets a w_2
        // reference whose b is the given zone id.
        com.google.android.libraries.navigation.internal.ade.n_2.a_2 detailBuilder = (com.google.android.libraries.navigation.internal.ade.n_2.a_2) com.google.android.libraries.navigation.internal.ade.n_2.a.q();
        if (!detailBuilder.b.B()) {
            detailBuilder.r();
        }
        com.google.android.libraries.navigation.internal.ade.n_2 detail = (com.google.android.libraries.navigation.internal.ade.n_2) detailBuilder.b;
        location.getClass();
        detail.b = location;
        com.google.android.libraries.navigation.internal.ade.w_2.a_2 referenceBuilder = (com.google.android.libraries.navigation.internal.ade.w_2.a_2) com.google.android.libraries.navigation.internal.ade.w_2.a.q();
        if (!referenceBuilder.b.B()) {
            referenceBuilder.r();
        }
        com.google.android.libraries.navigation.internal.ade.w_2 reference = (com.google.android.libraries.navigation.internal.ade.w_2) referenceBuilder.b;
        zoneId.getClass();
        reference.b = zoneId;
        as_2.a_2 detailWithReference = detailBuilder.a(referenceBuilder);
        if (!sensorBuilder.b.B()) {
            sensorBuilder.r();
        }
        com.google.android.libraries.navigation.internal.ade.s_2 sensorWithDetail = (com.google.android.libraries.navigation.internal.ade.s_2) sensorBuilder.b;
        com.google.android.libraries.navigation.internal.ade.n_2 builtDetail = (com.google.android.libraries.navigation.internal.ade.n_2) detailWithReference.p();
        builtDetail.getClass();
        sensorWithDetail.d = builtDetail;
        // The batch loop reads this sensor's id back and adds it to the zone's sensor id list.
        return aq.c((com.google.android.libraries.navigation.internal.ade.s_2) sensorBuilder.p());
    }

    // Coordinates are given in degrees multiplied by 1e7.
    private static com.google.android.libraries.navigation.internal.ade.a_2 a(int latitudeE7, int longitudeE7) {
        as_2.a_2 builder = (com.google.android.libraries.navigation.internal.ade.a_2.a_3) com.google.android.libraries.navigation.internal.ade.a_2.a.q();
        as_2.a_2 placeBuilder = (com.google.android.libraries.navigation.internal.ade.j_2.a_2) com.google.android.libraries.navigation.internal.ade.j_2.a.q();
        as_2.a_2 latLngBuilder = (am_2.a_2) am_2.a.q();
        // Example: latitudeE7 = 377749000 gives 37.7749 degrees; dividing by a double literal
        // keeps the fraction that int division would drop.
        double latitude = latitudeE7 / 1.0E7d;
        if (!latLngBuilder.b.B()) {
            latLngBuilder.r();
        }
        ((am_2) latLngBuilder.b).b = latitude;
        double longitude = longitudeE7 / 1.0E7d;
        if (!latLngBuilder.b.B()) {
            latLngBuilder.r();
        }
        ((am_2) latLngBuilder.b).c = longitude;
        if (!placeBuilder.b.B()) {
            placeBuilder.r();
        }
        com.google.android.libraries.navigation.internal.ade.j_2 place = (com.google.android.libraries.navigation.internal.ade.j_2) placeBuilder.b;
        am_2 latLng = (am_2) latLngBuilder.p();
        latLng.getClass();
        place.c = latLng;
        place.b = 4;
        if (!builder.b.B()) {
            builder.r();
        }
        com.google.android.libraries.navigation.internal.ade.a_2 location = (com.google.android.libraries.navigation.internal.ade.a_2) builder.b;
        com.google.android.libraries.navigation.internal.ade.j_2 builtPlace = (com.google.android.libraries.navigation.internal.ade.j_2) placeBuilder.p();
        builtPlace.getClass();
        location.b = builtPlace;
        return (com.google.android.libraries.navigation.internal.ade.a_2) builder.p();
    }

    /**
     * Runs both camera lists through the same per-list loop with the same parent zone id: cameras
     * go into results first, then otherCameras into otherResults. Because the counters and the
     * location map are shared, a fixed camera in the second list at a location already seen in the
     * first reuses that sensor.
     */
    public final synchronized void a(Iterable<com.google.android.libraries.navigation.internal.afn.h_2.b_2> cameras,
            Iterable<com.google.android.libraries.navigation.internal.afn.h_2.b_2> otherCameras,
            com.google.android.libraries.navigation.internal.ade.t_2 zoneId, List<ag_2> results, List<ag_2> otherResults) {
        a(cameras, zoneId, results);
        a(otherCameras, zoneId, otherResults);
    }

    private final synchronized void a(Iterable<com.google.android.libraries.navigation.internal.afn.h_2.b_2> cameras,
            com.google.android.libraries.navigation.internal.ade.t_2 parentZoneId, List<ag_2> results) {
        // Each camera yields at most one entry. A camera whose zone fails to build is skipped here
        // without a trace, because a(camera) has already recorded the reason.
        for (com.google.android.libraries.navigation.internal.afn.h_2.b_2 camera : cameras) {
            aq<com.google.android.libraries.navigation.internal.ade.o_2> zoneResult = a(camera);
            if (zoneResult.c()) {
                com.google.android.libraries.navigation.internal.ade.o_2 zone = zoneResult.a();
                // A null id falls back to the default t_2.a, so the later getClass() checks on
                // zoneId always see a value.
                com.google.android.libraries.navigation.internal.ade.t_2 zoneId = zone.b;
                if (zoneId == null) {
                    zoneId = com.google.android.libraries.navigation.internal.ade.t_2.a;
                }
                // Collects the sensor ids for this zone; it stays empty for zone cameras and for
                // fixed cameras whose sensor could not be built.
                com.google.android.libraries.navigation.internal.ade.v_2.a_2 sensorIdsBuilder = (com.google.android.libraries.navigation.internal.ade.v_2.a_2) com.google.android.libraries.navigation.internal.ade.v_2.a.q();
                int dataCase = camera.c;
                if (dataCase == 1) {
                    // The sensor is created, or fetched from i, with parentZoneId as its zone
                    // reference; the block below then applies this zone's own id to a copy of it.
                    aq<com.google.android.libraries.navigation.internal.ade.s_2> sensorResult = a(dataCase == 1
                            ? (com.google.android.libraries.navigation.internal.afn.h_2.a_2) camera.d
                            : com.google.android.libraries.navigation.internal.afn.h_2.a_2.a, parentZoneId);
                    if (sensorResult.c()) {
                        com.google.android.libraries.navigation.internal.ade.s_2 sensor = sensorResult.a();
                        int newBuilderMethod = as_2.h_2.e;
                        // Copy the sensor and its detail into builders so the zone reference can be added.
                        as_2.a_2 sensorBuilder = (com.google.android.libraries.navigation.internal.ade.s_2.a_2) ((as_2.a_2) sensor.a(newBuilderMethod,
                                null)).a(sensor);
                        // A missing detail falls back to the default n_2.a, so the copied detail
                        // builder always has a message to start from.
                        as_2 existingDetail = sensor.d;
                        if (existingDetail == null) {
                            existingDetail = com.google.android.libraries.navigation.internal.ade.n_2.a;
                        }
                        com.google.android.libraries.navigation.internal.ade.n_2.a_2 detailBuilder = (com.google.android.libraries.navigation.internal.ade.n_2.a_2) ((as_2.a_2) existingDetail.a(newBuilderMethod,
                                null)).a(existingDetail);
                        com.google.android.libraries.navigation.internal.ade.w_2.a_2 referenceBuilder = (com.google.android.libraries.navigation.internal.ade.w_2.a_2) com.google.android.libraries.navigation.internal.ade.w_2.a.q();
                        if (!referenceBuilder.b.B()) {
                            referenceBuilder.r();
                        }
                        com.google.android.libraries.navigation.internal.ade.w_2 reference = (com.google.android.libraries.navigation.internal.ade.w_2) referenceBuilder.b;
                        zoneId.getClass();
                        reference.b = zoneId;
                        // This zone's reference is applied through detailBuilder.a to the copy of
                        // the sensor's existing detail, not to a blank detail.
                        as_2.a_2 updatedDetail = detailBuilder.a(referenceBuilder);
                        if (!sensorBuilder.b.B()) {
                            sensorBuilder.r();
                        }
                        com.google.android.libraries.navigation.internal.ade.s_2 sensorMessage = (com.google.android.libraries.navigation.internal.ade.s_2) sensorBuilder.b;
                        com.google.android.libraries.navigation.internal.ade.n_2 detail = (com.google.android.libraries.navigation.internal.ade.n_2) updatedDetail.p();
                        detail.getClass();
                        sensorMessage.d = detail;
                        com.google.android.libraries.navigation.internal.ade.s_2 updatedSensor = (com.google.android.libraries.navigation.internal.ade.s_2) sensorBuilder.p();
                        // Writing the updated sensor back under its location is what fills the
                        // cache. a(fixedCamera, zoneId) never stores, so without this put each
                        // fixed camera would get a new sensor id. A later camera at the same
                        // coordinates starts from this updated copy.
                        Map<com.google.android.libraries.navigation.internal.ade.a_2, com.google.android.libraries.navigation.internal.ade.s_2> sensorsByLocation = this.i;
                        com.google.android.libraries.navigation.internal.ade.n_2 sensorDetail = updatedSensor.d;
                        if (sensorDetail == null) {
                            sensorDetail = com.google.android.libraries.navigation.internal.ade.n_2.a;
                        }
                        // The key is taken from the sensor's own detail, with the default a_2.a
                        // standing in if the location is absent.
                        com.google.android.libraries.navigation.internal.ade.a_2 location = sensorDetail.b;
                        if (location == null) {
                            location = com.google.android.libraries.navigation.internal.ade.a_2.a;
                        }
                        sensorsByLocation.put(location, updatedSensor);
                        com.google.android.libraries.navigation.internal.ade.t_2 sensorId = updatedSensor.b;
                        if (sensorId == null) {
                            sensorId = com.google.android.libraries.navigation.internal.ade.t_2.a;
                        }
                        // A cached sensor adds the same id again, so several zones at one location
                        // all list one sensor.
                        sensorIdsBuilder.a(sensorId);
                    }
                }
                // Builds the result entry. An ai_2 item of type MONITORED_ZONE holding the zone
                // definition, and p_2 details holding the zone id and the collected sensor ids,
                // are both set on the ah_2 content, which entryBuilder.a wraps.
                ag_2.a_2 entryBuilder = (ag_2.a_2) ag_2.a.q();
                ah_2.a_2 contentBuilder = (ah_2.a_2) ah_2.a.q();
                as_2.a_2 itemBuilder = (ai_2.a_2) ai_2.a.q();
                ai_2.b_2 itemType = ai_2.b_2.MONITORED_ZONE;
                if (!itemBuilder.b.B()) {
                    itemBuilder.r();
                }
                ((ai_2) itemBuilder.b).d = itemType.a();
                // A missing definition falls back to the default q_2.a.
                com.google.android.libraries.navigation.internal.ade.q_2 zoneDefinition = zone.c;
                if (zoneDefinition == null) {
                    zoneDefinition = com.google.android.libraries.navigation.internal.ade.q_2.a;
                }
                if (!itemBuilder.b.B()) {
                    itemBuilder.r();
                }
                ai_2 item = (ai_2) itemBuilder.b;
                zoneDefinition.getClass();
                item.c = zoneDefinition;
                item.b = 3;
                if (!contentBuilder.b.B()) {
                    contentBuilder.r();
                }
                ah_2 content = (ah_2) contentBuilder.b;
                ai_2 builtItem = (ai_2) itemBuilder.p();
                builtItem.getClass();
                content.d = builtItem;
                as_2.a_2 zoneDetailsBuilder = (com.google.android.libraries.navigation.internal.ade.p_2.a_2) com.google.android.libraries.navigation.internal.ade.p_2.a.q();
                if (!zoneDetailsBuilder.b.B()) {
                    zoneDetailsBuilder.r();
                }
                com.google.android.libraries.navigation.internal.ade.p_2 zoneDetails = (com.google.android.libraries.navigation.internal.ade.p_2) zoneDetailsBuilder.b;
                zoneId.getClass();
                zoneDetails.b = zoneId;
                if (!zoneDetailsBuilder.b.B()) {
                    zoneDetailsBuilder.r();
                }
                com.google.android.libraries.navigation.internal.ade.p_2 zoneDetailsWithSensors = (com.google.android.libraries.navigation.internal.ade.p_2) zoneDetailsBuilder.b;
                // Built after the sensor step, so it holds at most one id, because each camera
                // yields at most one sensor.
                com.google.android.libraries.navigation.internal.ade.v_2 sensorIds = (com.google.android.libraries.navigation.internal.ade.v_2) sensorIdsBuilder.p();
                sensorIds.getClass();
                zoneDetailsWithSensors.c = sensorIds;
                if (!contentBuilder.b.B()) {
                    contentBuilder.r();
                }
                ah_2 contentWithDetails = (ah_2) contentBuilder.b;
                com.google.android.libraries.navigation.internal.ade.p_2 builtZoneDetails = (com.google.android.libraries.navigation.internal.ade.p_2) zoneDetailsBuilder.p();
                builtZoneDetails.getClass();
                contentWithDetails.c = builtZoneDetails;
                contentWithDetails.b = 4;
                // Entries are appended in camera order, one per built zone; the caller's list is
                // only added to, never cleared or reordered.
                results.add((ag_2) entryBuilder.a(contentBuilder).p());
            }
        }
    }
}
