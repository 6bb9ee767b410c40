/*
 * Empty marker interface; implementers get no methods to provide.
 */
package com.gallevo.sdk.detection;

public interface TripListener {
}
