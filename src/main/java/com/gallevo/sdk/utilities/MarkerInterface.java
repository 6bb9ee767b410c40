package com.gallevo.sdk.utilities;

/**
 * Marker interface without methods.
 */
public interface MarkerInterface {
}
