/*
 * Static numeric helpers for panorama viewing: zoom and scale as powers of two, angle wrapping and
 * differences, clamping, field-of-view conversion between screen axes, zoom-level sizing for
 * tiles, microdegree conversion for map points, and a homogeneous divide. requiredZoomLevels
 * builds on scaleToZoom, and fromMapPoint and toMapPoint mirror each other.
 */
package com.google.android.libraries.navigation.internal.panocache;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.proto.MessagesMapper.MapPoint;
import com.google.android.libraries.navigation.internal.util.Preconditions;

public class MapMath {
    public static final double LN_2 = Math.log(2.0d);
    private static final int MICRODEGREES_PER_CIRCLE = degreesToMicro(360.0d);

    /**
     * Computes 2 to the power zoom as exp(zoom·ln 2); zoom 3 gives 8.
     */
    public static float zoomToScale(float zoom) {
        return (float) Math.exp(zoom * LN_2);
    }

    public static float scaleToZoom(float scale) {
        return (float) (Math.log(scale) / LN_2);
    }

    /**
     * Maps any angle into [0, 360): -30 becomes 330 and 725 becomes 5.
     */
    public static float wrapDegrees(float degrees) {
        return degrees - (((float) Math.floor(degrees / 360.0f)) * 360.0f);
    }

    public static double clamp01(double value, double min, double max) {
        return Math.min(1.0d, Math.max(0.0d, value));
    }

    /**
     * Java's % keeps the sign, so a negative input gives negative degrees.
     */
    public static double tileToDegrees(int tileCoord) {
        return ((double) (tileCoord % MICRODEGREES_PER_CIRCLE)) * 1.0E-6d;
    }

    // Converts a field of view in degrees to the other screen axis using the aspect ratio.
    public static double fovForAspect(boolean isWide, int widthPx, int heightPx, double vfov) {
        // When the requested axis already matches the longer side, no conversion is needed.
        // Otherwise the tangent of the half-angle is scaled by the aspect ratio: isWide with a
        // 1000x2000 view and 90 degrees gives 2·atan(0.5·tan 45°), about 53.1 degrees.
        if (isWide == (widthPx >= heightPx)) {
            return vfov;
        }
        double aspectP = isWide ? (double) widthPx / heightPx : (double) heightPx / widthPx;
        return Math.atan(aspectP * Math.tan(vfov * 0.5d * 0.01745329238474369d)) * 57.295780181884766d * 2.0d;
    }

    /**
     * Eight 45-degree sectors centred on 0, 45, 90 and so on; the mask of 7 wraps both overflow
     * and negatives, so 350 gives 0, 90 gives 2 and -30 gives 7.
     */
    public static int bearingToCompassIndex(float bearing) {
        return 7 & ((int) Math.floor((bearing + 22.5f) / 45.0f));
    }

    /**
     * Signed difference in [-180, 180): 10 minus 350 wraps to 20, and 350 minus 10 wraps to 340
     * and becomes -20.
     */
    public static float angleDelta(float degrees1, float degrees2) {
        float f = wrapDegrees(degrees1 - degrees2);
        return f < 180.0f ? f : f - 360.0f;
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

    /**
     * NaN is rejected because Math.min and Math.max would pass it through unclamped.
     */
    public static float clampTilt(float tilt) {
        if (Float.isNaN(tilt)) {
            throw new ArithmeticException("Tilt value is NaN.");
        }
        return clampFloat(tilt, -90.0f, 90.0f);
    }

    /**
     * Counts doubling steps from one tile to the full panorama on the worse axis: 3000x1500 with
     * 512-pixel tiles gives ratios of about 5.86 and 2.93, and log2 of 5.86 is about 2.55, which
     * rounds up to 3.
     */
    public static int requiredZoomLevels(int panoramaWidthPx, int panoramaHeightPx, int tileWidthPx, int tileHeightPx) {
        Preconditions.checkArgument(panoramaWidthPx > 0, "panoramaWidthPx = %s", Integer.valueOf(panoramaWidthPx));
        Preconditions.checkArgument(panoramaHeightPx > 0, "panoramaHeightPx = %s", Integer.valueOf(panoramaHeightPx));
        Preconditions.checkArgument(tileWidthPx > 0, "tileWidthPx = %s", Integer.valueOf(tileWidthPx));
        Preconditions.checkArgument(tileHeightPx > 0, "tileHeightPx = %s", Integer.valueOf(tileHeightPx));
        if (tileWidthPx >= panoramaWidthPx && tileHeightPx >= panoramaHeightPx) {
            return 0;
        }
        float f = panoramaWidthPx;
        return Math.max(0, (int) Math.ceil(scaleToZoom(Math.max(f / tileWidthPx, (float) panoramaHeightPx / tileHeightPx))));
    }

    public static int clampInt(int i, int i2, int i3) {
        return Math.min(i3, Math.max(i2, i));
    }

    private static int degreesToMicro(double degrees) {
        return (int) Math.round(degrees * 1000000.0d);
    }

    public static LatLng fromMapPoint(MapPoint mapPoint) {
        Preconditions.checkNotNull(mapPoint, "MapPointProto");
        return new LatLng(mapPoint.latitude * 1.0E-6d, mapPoint.longitude * 1.0E-6d);
    }

    /**
     * Stores each coordinate as rounded microdegrees, so 37.4219999 becomes 37422000, and
     * converting back with fromMapPoint can differ by up to half a microdegree.
     */
    public static MapPoint toMapPoint(LatLng latLng) {
        Preconditions.checkNotNull(latLng, "LatLng");
        as_2.a_2 builder = (MapPoint.Builder) MapPoint.DEFAULT_INSTANCE.q();
        int iDegreesToMicro = degreesToMicro(latLng.latitude);
        if (!builder.b.B()) {
            builder.r();
        }
        MapPoint mapPoint = (MapPoint) builder.b;
        mapPoint.bitField0 |= 1;
        mapPoint.latitude = iDegreesToMicro;
        int iDegreesToMicro2 = degreesToMicro(latLng.longitude);
        if (!builder.b.B()) {
            builder.r();
        }
        MapPoint mapPoint2 = (MapPoint) builder.b;
        mapPoint2.bitField0 |= 2;
        mapPoint2.longitude = iDegreesToMicro2;
        return (MapPoint) builder.p();
    }

    /**
     * Works in place: [2, 4, 6, 2] becomes [1, 2, 3, 1].
     */
    public static void normalizeVector4(float[] vector4) {
        Preconditions.checkNotNull(vector4, "vector4");
        Preconditions.checkArgument(vector4.length == 4, "vector4.length == " + vector4.length);
        Preconditions.checkNonZero(vector4[3], "vector4[3] cannot be zero");
        Preconditions.checkNotNaN(vector4[3], "vector4[3] cannot be NaN");
        vector4[0] = vector4[0] / vector4[3];
        vector4[1] = vector4[1] / vector4[3];
        vector4[2] = vector4[2] / vector4[3];
        vector4[3] = 1.0f;
    }

    public static boolean isCameraValid(StreetViewPanoramaCamera camera) {
        return camera != null && (Float.isNaN(camera.zoom) ^ true) && (Float.isNaN(camera.tilt) ^ true) && (Float.isNaN(camera.bearing) ^ true);
    }

    private MapMath() {
    }
}
