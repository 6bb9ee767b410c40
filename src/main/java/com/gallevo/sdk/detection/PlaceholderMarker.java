/*
 * Declares an empty package-private final class with no fields or methods.
 */
package com.gallevo.sdk.detection;

final class PlaceholderMarker {
}
