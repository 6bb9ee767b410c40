package com.gallevo.sdk;

/**
 * Receives the SDK settings; {@code null} when the SDK is not set up.
 */
public interface GallevoSettingsCallback {
  void onComplete(GallevoSettings settings);
}
