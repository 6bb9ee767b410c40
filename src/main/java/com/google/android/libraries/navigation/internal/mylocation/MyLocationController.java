/*
 * Interface for driving the follow-my-location camera: start with a camera type and options, feed
 * locations, stop or release, recenter, reapply the last setup and report whether following is
 * active.
 */
package com.google.android.libraries.navigation.internal.mylocation;

import android.location.Location;

import com.google.android.gms.maps.model.FollowMyLocationOptions;
import com.google.android.libraries.navigation.internal.proto.CameraProto;

/**
 * This class provides methods for controlling the my location (follow mode) behavior.
 */
public interface MyLocationController {
    boolean isAvailable();
    void onLocationChanged(Location location);
    void start(CameraProto.CameraType cameraType, FollowMyLocationOptions followMyLocationOptions);
    void stopFollowing();
    void release();
    void recenter();
    void reapplyCamera();

    void setDefaultZoom(float zoom);

    boolean isActive();
}
