/*
 * Declares an empty abstract base type that carries no state or behaviour of its own.
 */
package com.gallevo.sdk.detection;

public abstract class BaseEntry {
}
