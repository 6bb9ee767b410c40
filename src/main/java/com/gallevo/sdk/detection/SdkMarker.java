package com.gallevo.sdk.detection;

/**
 * Marker interface.
 */
public interface SdkMarker {
}
