package com.gallevo.sdk;

/**
 * Receives the internal drive type of a drive; {@code null} when it is not known.
 */
public interface GallevoInternalDriveTypePreviewCallback {
  void onCompletion(GallevoInternalDriveTypePreview internalDriveType);
}
