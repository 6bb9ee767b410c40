/*
 * Contract for objects that fill in a camera update for a given frame time and report an int
 * status from their last frame.
 */
package com.google.android.libraries.navigation.internal.mylocation;

import com.google.android.libraries.navigation.internal.camera.CameraUpdate;
import com.google.android.libraries.navigation.internal.camera.CameraUpdateBuilder;

/**
 * Produces camera frames while following the location.
 */
public interface FrameProvider {
    CameraUpdate renderFrame(long timeMillis, CameraUpdateBuilder builder);
    int getStatus();
}
