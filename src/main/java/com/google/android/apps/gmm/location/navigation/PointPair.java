package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.geo.mapcore.api.model.z_2;

/**
 * Utility class for holding two points for a segment key.
 * Supports key equality regardless of point ordering.
 */
final class PointPair {
  public z_2 first;
  public z_2 second;

  public PointPair(z_2 first, z_2 second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object other) {
    // instanceof is false for null, so null is never equal.
    if (!(other instanceof PointPair)) {
      return false;
    }
    if (this == other) {
      return true;
    }
    PointPair key = (PointPair) other;
    // Equality ignores order: (A, B) equals (B, A).
    return (first.equals(key.first) && second.equals(key.second))
      || (first.equals(key.second) && second.equals(key.first));
  }

  @Override
  public final int hashCode() {
    // Multiplication is commutative, so the hash agrees with the order-free equals. The points
    // must not change while the pair is used as a key.
    return first.hashCode() * second.hashCode();
  }
}
