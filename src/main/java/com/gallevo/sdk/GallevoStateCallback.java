package com.gallevo.sdk;

/**
 * Receives the SDK state; {@code null} when the SDK is not set up.
 */
public interface GallevoStateCallback {
  void onComplete(GallevoState state);
}
