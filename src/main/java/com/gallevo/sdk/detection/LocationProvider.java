/*
 * Names three location-provider choices: GMS, HMS and HYBRID.
 */
package com.gallevo.sdk.detection;

public enum LocationProvider {
    GMS,
    HMS,
    HYBRID
}
