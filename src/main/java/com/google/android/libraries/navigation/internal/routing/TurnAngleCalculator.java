package com.google.android.libraries.navigation.internal.routing;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;
import com.google.android.libraries.navigation.internal.aaw.Iterables;
import com.google.android.libraries.navigation.internal.geo.LatLng;
import com.google.android.libraries.navigation.internal.geometry.GeoMath;

/**
 * Helper class to calculate the turn angle between two polylines, from the end of the first to
 * the start of the second.
 */
public final class TurnAngleCalculator {

  /** Returns {@code degrees - base}, shifted by 360 when negative. */
  private static double normalizeDegrees(double degrees, double base) {
    // One shift of 360 brings a difference into the positive range only when it is above -360. For
    // example, 10 - 350 = -340 becomes 20.
    double result = degrees - base;
    if (result < 0) {
      result += 360;
    }
    return result;
  }

  /** Calculates the turn angle between the input polylines. */
  public static double computeTurnAngle(
      ImmutableList<LatLng> turnToPolyline, ImmutableList<LatLng> forwardPolyLine) {

    // Each polyline needs at least two points, or these lookups throw.
    LatLng turnToEndPoint = Iterables.getLast(turnToPolyline);
    LatLng turnToDiff = turnToPolyline.get(turnToPolyline.size() - 2);
    LatLng forwardStartPoint = forwardPolyLine.get(0);
    LatLng forwardDiff = forwardPolyLine.get(1);

    // headingA runs from the last point back to the one before it, which is the reverse of the
    // arrival direction.
    double headingA = bearingBetween(turnToEndPoint, turnToDiff);
    double headingB = bearingBetween(forwardStartPoint, forwardDiff);
    return normalizeDegrees(headingA, headingB);
  }

  private static double bearingBetween(LatLng a, LatLng b) {
    return Math.toDegrees(
        GeoMath.bearing(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude()));
  }
}
