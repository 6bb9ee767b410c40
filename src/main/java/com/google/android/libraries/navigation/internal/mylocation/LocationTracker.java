/*
 * Keeps the latest device location in an interpolator and turns it into camera frames for follow
 * mode. setLocation feeds samples in. startAnimation gives tracking parameters to a
 * FollowCameraTracker, attaches that tracker to a CameraAnimator and registers this object with
 * the camera host as its frame provider; the tracker reads position and bearing back through the
 * Target methods here. On each renderFrame the interpolator gets the current viewport and clock
 * time before the animator runs, and the animator's result becomes the status. Until a first
 * location arrives, bearing is 0 and frames are built from the builder untouched.
 */
package com.google.android.libraries.navigation.internal.mylocation;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.util.DisplayMetrics;

import com.google.android.libraries.geo.mapcore.api.model.GeoPoint;
import com.google.android.libraries.navigation.internal.camera.CameraUpdate;
import com.google.android.libraries.navigation.internal.camera.CameraUpdateBuilder;
import com.google.android.libraries.navigation.internal.camera.TrackingParams;
import com.google.android.libraries.navigation.internal.cameramode.CameraModes;
import com.google.android.libraries.navigation.internal.cameramotion.CameraAnimator;
import com.google.android.libraries.navigation.internal.cameramotion.DisplayScale;
import com.google.android.libraries.navigation.internal.cameramotion.Viewport;
import com.google.android.libraries.navigation.internal.followcamera.FollowCameraTracker;
import com.google.android.libraries.navigation.internal.gestures.GestureController;
import com.google.android.libraries.navigation.internal.interpolation.DefaultLocationInterpolator;
import com.google.android.libraries.navigation.internal.interpolation.LocationInterpolator;
import com.google.android.libraries.navigation.internal.locationmodel.InterpolatedLocation;
import com.google.android.libraries.navigation.internal.positioning.LocationSample;
import com.google.android.libraries.navigation.internal.tracking.TrackingState;
import com.google.android.libraries.navigation.internal.util.Clock;

/** Handles the latest viewport location and makes the appropriate camera calls to update it. */
public final class LocationTracker implements FrameProvider, FollowCameraTracker.Target {
    private final LocationInterpolator bearingSource;
    /**
     * Reusable output buffer that fillState overwrites; getBearing and fillPosition refill it
     * right before reading, so its contents are only current just after a fillState call.
     */
    private final InterpolatedLocation bearingData;
    private final FollowCameraTracker touchTracker;
    private final CameraAnimator animator;
    private final Clock settings;
    private final Viewport viewport;
    private final CameraHost registry;
    private Location lastLocation;
    /**
     * Result of the last animator.animate call; stays 0 until a frame is rendered with a location
     * set.
     */
    private int status;

    public LocationTracker(Context context, CameraHost registry, float zoomLevel, Clock clock,
            Viewport viewport, GestureController gestureController) {
        this.bearingSource = new DefaultLocationInterpolator(clock, false);
        this.bearingData = new InterpolatedLocation();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        this.animator = new CameraAnimator(new DisplayScale(displayMetrics, zoomLevel));
        this.touchTracker = new FollowCameraTracker(clock, viewport, gestureController, this);
        this.settings = clock;
        this.viewport = viewport;
        this.registry = registry;
    }

    @Override
    public final float getBearing() {
        if (this.lastLocation == null) {
            return 0.0f;
        } else {
            this.bearingSource.fillState(this.bearingData);
            return this.bearingData.bearing;
        }
    }

    @Override
    public final int getCameraMode() {
        return CameraModes.FOLLOW_LOCATION;
    }

    @Override
    public final TrackingState getTrackingMode() {
        return TrackingState.TRACKING;
    }

    @Override
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final CameraUpdate renderFrame(long timeMillis, CameraUpdateBuilder camera) {
        if (this.lastLocation == null) {
            return camera.build();
        } else {
            this.bearingSource.setViewport(this.viewport);
            // The interpolator is timed by the injected clock, not by the frame time passed in,
            // which goes only to the animator.
            this.bearingSource.setTime(this.settings.currentTimeMillis());
            this.status = this.animator.animate(timeMillis, camera);
            return camera.build();
        }
    }

    public final void setLocation(Location location) {
        // Storing the raw location first is what moves getBearing and renderFrame off their
        // no-location fallbacks and onto interpolated output.
        this.lastLocation = location;
        LocationSample locationAttributes = LocationSample.fromLocation(location);
        this.bearingSource.setLocation(locationAttributes);
        this.bearingSource.fillState(this.bearingData);
    }

    public final void startAnimation(TrackingParams camera) {
        // Order matters: the follow tracker is configured and attached to the animator before this
        // object is registered as frame provider, so the first renderFrame already animates with
        // the new parameters.
        this.touchTracker.setTrackingParams(camera, false);
        this.animator.setTracker(this.touchTracker);
        this.registry.setFrameProvider(this);
    }

    @Override
    public final boolean fillPosition(GeoPoint result) {
        this.bearingSource.fillState(this.bearingData);
        GeoPoint position = this.bearingData.position;
        // Returns false and leaves result unchanged while the interpolator has no position yet.
        if (position == null) {
            return false;
        } else {
            result.set(position);
            return true;
        }
    }

    @Override
    public final void onTrackingChanged(boolean isTracking) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
