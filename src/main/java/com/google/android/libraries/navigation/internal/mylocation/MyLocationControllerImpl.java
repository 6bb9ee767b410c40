/*
 * Runs follow mode by turning a camera type and options into TrackingParams and handing them to a
 * LocationTracker, which animates the camera. The currentCamera field doubles as the active flag:
 * start sets it, stopFollowing and release clear it, and onLocationChanged ignores locations while
 * it is null. Each accepted location goes into the tracker, and then a new frame is requested so
 * the tracker renders it.
 */
package com.google.android.libraries.navigation.internal.mylocation;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.FollowMyLocationOptions;
import com.google.android.libraries.navigation.internal.camera.TrackingMode;
import com.google.android.libraries.navigation.internal.camera.TrackingParams;
import com.google.android.libraries.navigation.internal.camera.TrackingParamsBuilder;
import com.google.android.libraries.navigation.internal.frames.FrameRequester;
import com.google.android.libraries.navigation.internal.gestures.GestureController;
import com.google.android.libraries.navigation.internal.proto.CameraProto;
import com.google.android.libraries.navigation.internal.renderer.FrameDispatcher;
import com.google.android.libraries.navigation.internal.util.Clock;

/** This class provides methods for controlling the my location (follow mode) behavior. */
public final class MyLocationControllerImpl implements MyLocationController {
  private final FrameRequester frameListener;
  private final LocationTracker tracker;
  private final CameraHost camera;
  private TrackingParams currentCamera;
  private CameraProto.CameraType cameraType = CameraProto.CameraType.UNKNOWN_CAMERA_TYPE;
  /**
   * Zero until setDefaultZoom is called; only positive values override the preset zoom.
   */
  private float defaultZoom;
  private FollowMyLocationOptions options;

  public MyLocationControllerImpl(
    Context context,
    Clock clock,
    GestureController gestureController,
    CameraHost cameraOverlay,
    FrameDispatcher frameDispatcher,
    float zoom) {
    this.tracker =
        new LocationTracker(
            context, cameraOverlay, zoom, clock, frameDispatcher.getViewport(), gestureController);
    this.frameListener = frameDispatcher.frameRequester;
    this.camera = cameraOverlay;
  }

  /** Provides the request for a camera movement to the current location. */
  private final TrackingParams buildCameraRequest(CameraProto.CameraType cameraType) {
    TrackingParamsBuilder builder = TrackingParams.builder();
    // Camera types other than these three, such as UNKNOWN_CAMERA_TYPE, leave mode, tilt and
    // bearing at whatever the builder starts with.
    if (cameraType == CameraProto.CameraType.CAMERA_3D) {
      // 3D (heading up, 45 deg)
      builder.trackingMode = TrackingMode.LOCATION_AND_BEARING;
      builder.zoom = 18.0f;
      builder.tilt = 45.0f;
    } else if (cameraType == CameraProto.CameraType.CAMERA_2D_NORTH_UP) {
      // 2D (north up)
      builder.trackingMode = TrackingMode.LOCATION_ONLY;
      builder.zoom = 16.0f;
      builder.tilt = 0.0f;
      builder.bearing = 0.0f;
    } else if (cameraType == CameraProto.CameraType.CAMERA_2D_HEADING_UP) {
      // 2D (heading up)
      builder.trackingMode = TrackingMode.LOCATION_AND_BEARING;
      builder.zoom = 16.0f;
      builder.tilt = 0.0f;
    }
    // Zoom precedence is options zoom, then a positive default zoom, then the preset. For
    // CAMERA_3D with no options and defaultZoom 15, zoom becomes 15 instead of 18; with an options
    // zoom of 12 it becomes 12 whatever defaultZoom is.
    if (this.options != null && this.options.getZoomLevel() != null) {
      builder.zoom = this.options.getZoomLevel();
    } else if (this.defaultZoom > 0) {
      builder.zoom = this.defaultZoom;
    }

    return builder.build();
  }

  private final void resetTilt() {
    CameraPosition position = this.camera.getCameraPosition();
    // Keeps the current target and zoom but sets tilt and bearing to 0, flattening the view to
    // north up.
    CameraPosition reset =
          new com.google.android.gms.maps.model.CameraPosition(
                  position.target, position.zoom, 0.0f, 0.0f);

    this.camera.animateCamera(reset, 400);
  }

  @Override
  public final void reapplyCamera() {
    // Before any start, this passes UNKNOWN_CAMERA_TYPE and null options.
    this.start(this.cameraType, this.options);
  }

  @Override
  public final void stopFollowing() {
    this.currentCamera = null;
    this.resetTilt();
  }

  @Override
  public final void onLocationChanged(Location location) {
    if (this.currentCamera == null) {
      return;
    }

    this.tracker.setLocation(location);
    this.frameListener.requestFrame();
  }

  @Override
  public final void setDefaultZoom(float zoom) {
    this.defaultZoom = zoom;
  }

  @Override
  public final void start(CameraProto.CameraType cameraType, FollowMyLocationOptions options) {
    this.cameraType = cameraType;
    this.options = options;
    // currentCamera is set before the tracker starts, so isActive is already true and location
    // updates are accepted from this point on.
    TrackingParams cam = this.currentCamera = this.buildCameraRequest(cameraType);
    this.tracker.startAnimation(cam);
  }

  @Override
  public final void recenter() {
    // Only flattens tilt and bearing; it neither restarts following nor changes whether it is
    // active.
    this.resetTilt();
  }

  @Override
  public final void release() {
    this.currentCamera = null;
  }

  @Override
  public final boolean isActive() {
    return this.currentCamera != null;
  }

  @Override
  public final boolean isAvailable() {
    return true;
  }
}
