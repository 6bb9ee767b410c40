/*
 * Turns PathProfile data into lists of RunningStatus points. Points come from a PointIterator over
 * a VarintIterator and are cut into groups by the profile's point counts. They then receive
 * elevations either from elevationDeltas, or from sparseElevationDeltas plus a bit mask of missing
 * samples, which are interpolated by accumulated distance. Groups whose indices are running totals
 * of the segment offsets are skipped: they get no elevations and add no distance, and the points
 * in the other groups are called kept points below. Small helpers shift a point, reverse a list
 * and move a tile to a lower zoom.
 */
package com.google.android.libraries.navigation.internal.routeprofile;

import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.extensionregistry.p_2;
import com.google.android.libraries.navigation.internal.aiu.n_2;
import com.google.android.libraries.navigation.internal.aiw.j_2;
import com.google.android.libraries.navigation.internal.aiw.z_2;
import com.google.android.libraries.navigation.internal.aiy.cg_2;
import com.google.android.libraries.navigation.internal.aiy.cs_2;
import com.google.android.libraries.navigation.internal.aiy.cy_2;
import com.google.android.libraries.navigation.internal.aiy.da_2;
import com.google.android.libraries.navigation.internal.codec.PointIterator;
import com.google.android.libraries.navigation.internal.roadgraph.VarintIterator;
import com.google.android.libraries.navigation.internal.geo.GeoPoint;
import com.google.android.libraries.navigation.internal.geometry.ActionCardMapper;
import com.google.android.libraries.navigation.internal.profiles.ProfileMessages.PathProfile;
import com.google.android.libraries.navigation.internal.profiles.ProfileMessages.TileCoords;
import com.google.android.libraries.navigation.internal.profiles.ProfileMessages.TileSpec;
import com.google.android.libraries.navigation.internal.tiles.Tile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PathSegments {

  private static final d_2 logger =
      d_2.a("com/google/android/libraries/navigation/internal/acb/n");

  /** Appends a copy of the first point with its second coordinate increased by one. */
  public static void appendShiftedPoint(List<RunningStatus> sampledPoints) {
    // On an empty list, get(0) throws IndexOutOfBoundsException. The new point keeps the first
    // point's x and elevation and is added at the end.
    RunningStatus point0 = sampledPoints.get(0);
    sampledPoints.add(
        new RunningStatus(point0.x, point0.y + 1, point0.elevation));
  }

  private static double pointDistance(RunningStatus a, RunningStatus b) {
    return ActionCardMapper.distance(
        GeoPoint.of(a.x, a.y),
        GeoPoint.of(b.x, b.y));
  }

  /** Decodes the points of a {@link PathProfile} into groups and fills in their elevations. */
  private static void splitIntoGroups(
      PathProfile profile, List<List<RunningStatus>> result) {
    PointIterator pointIterator =
        new PointIterator(
            new VarintIterator(profile.encodedPoints));

    // With counts [2, 3] and six points, the groups hold points 0 and 1, then points 2 to 4, and
    // point 5 goes to the leftover group.
    for (int count : pointCounts(profile)) {
      List<RunningStatus> group = new ArrayList<>(count);
      for (int index = 0; index < count; index++) {
        group.add((RunningStatus) pointIterator.next());
      }
      result.add(group);
    }

    List<RunningStatus> leftOver = new ArrayList<>();
    while (pointIterator.hasNext()) {
      leftOver.add((RunningStatus) pointIterator.next());
    }
    // The leftover group is added even when empty, so each profile yields one group more than it
    // has point counts.
    result.add(leftOver);

    fillElevations(profile, result);
  }

  /**
   * Interpolates the value at {@code index} linearly by distance between the nearest neighbours
   * that are not missing.
   */
  private static int interpolateMissing(
      cy_2 elevations,
      z_2 accumulatedDistances,
      n_2 elevationMissingAt,
      int index) {
    int prevValidIndex = index - 1;
    // Both scans skip by the mask, not by the values. An entry already filled earlier in
    // fillElevations's loop is therefore never used as a neighbour.
    while (prevValidIndex >= 0 && elevationMissingAt.h(prevValidIndex)) {
      --prevValidIndex;
    }

    int nextValidIndex = index + 1;
    while (nextValidIndex < elevationMissingAt.size() && elevationMissingAt.h(nextValidIndex)) {
      ++nextValidIndex;
    }

    if (nextValidIndex < elevations.size() && prevValidIndex >= 0) {
      double distanceFromPrev =
          accumulatedDistances.g(index) - accumulatedDistances.g(prevValidIndex);
      double gap = accumulatedDistances.g(nextValidIndex)
          - accumulatedDistances.g(prevValidIndex);
      // Example: g gives 100 at prevValidIndex, 150 at index and 300 at nextValidIndex, and l
      // gives 50000 and 90000 at the two neighbours. The result is 50000 + 40000 * 50 / 200 =
      // 60000, and the cast truncates toward zero. A zero gap returns the previous value instead
      // of dividing.
      if (gap == 0d) {
        return elevations.l(prevValidIndex);
      } else {
        return (int)
            (elevations.l(prevValidIndex)
                + (elevations.l(nextValidIndex) - elevations.l(prevValidIndex))
                * distanceFromPrev / gap);
      }
    }

    // Reached when one side has no present neighbour, such as a missing first or last entry. That
    // entry then keeps the Integer.MAX_VALUE placeholder.
    return Integer.MAX_VALUE;
  }

  private static int[] pointCounts(PathProfile profile) {
    int[] result = new int[profile.pointCounts.size()];
    Arrays.setAll(result, new OffsetMapper(profile));
    return result;
  }

  private static int zigzagDecode(int value) {
    // Maps 0, 1, 2, 3, 4 to 0, -1, 1, -2, 2: the low bit gives the sign and the other bits give
    // the magnitude.
    return (value >>> 1) ^ -(value & 1);
  }

  /** Returns the tile of the given spec, moved down to its target level. */
  public static Tile toSpanRange(TileSpec segment) {
    // scale is a power-of-two inverse scale.
    int scale = segment.zoom - segment.targetZoom;
    aw_2.a(scale >= 0);
    // A null origin uses TileCoords.DEFAULT_INSTANCE. Each coordinate is shifted right unsigned by
    // the zoom difference, so going from zoom 15 to 12 turns x = 1000 into 1000 >>> 3 = 125.
    TileCoords origin = segment.origin == null ? TileCoords.DEFAULT_INSTANCE : segment.origin;
    return new Tile(
        segment.targetZoom, origin.x >>> scale, origin.y >>> scale);
  }

  /** Unpacks {@code bitCount} bits, least significant bit of each byte first. */
  private static n_2 decodeBits(
      p_2 encoded, int bitCount) {
    p_2.c_2 bytes = (p_2.c_2) encoded.iterator();
    int index = 0;
    n_2 booleanList = new com.google.android.libraries.navigation.internal.aiu.h_2();
    booleanList.f(bitCount);
    while (bytes.hasNext()) {
      byte b = bytes.a();
      // A first byte of 0x05 sets positions 0 and 2. The mask reaches only bits 0 to 7, so a
      // negative byte's sign extension has no effect, and bytes past bitCount bits write nothing.
      for (int x = 0; x < 8 && index < bitCount; x++, index++) {
        booleanList.b(index, (b & (1 << x)) != 0);
      }
    }
    return booleanList;
  }

  private static z_2 cumulativeDistances(
      da_2 skipGroups, List<List<RunningStatus>> pointList) {
    j_2 distances = new j_2();
    RunningStatus lastPoint = null;
    double totalDistance = 0;

    for (int groupIndex = 0; groupIndex < pointList.size(); ++groupIndex) {
      if (!skipGroups.a(groupIndex)) {
        // lastPoint is not updated in skipped groups, so the step across them runs straight from
        // the last kept point to the next one. Steps of 5 and 7 give [0, 5, 12], one entry per
        // kept point.
        for (RunningStatus point : pointList.get(groupIndex)) {
          if (distances.isEmpty()) {
            distances.a(0d);
          } else if (lastPoint != null) {
            totalDistance += pointDistance(lastPoint, point);
            distances.a(totalDistance);
          }
          lastPoint = point;
        }
      }
    }
    return distances;
  }

  private static int[] segmentOffsets(PathProfile profile) {
    int[] result = new int[profile.segmentOffsets.size()];
    Arrays.setAll(result, new SampleMapper(profile));
    return result;
  }

  /**
   * Returns the set of running totals of {@code samples}; a group whose index is in the set is
   * skipped.
   */
  private static da_2 prefixSumSet(int[] samples) {
    da_2 set = new da_2();
    int accumulate = 0;
    for (int x : samples) {
      // The total grows before it is stored, so [2, 3] stores 2 and 5 rather than 0. Groups 2 and
      // 5 are then the ones skipped.
      set.d(accumulate += x);
    }
    return set;
  }

  /** Decodes each profile into groups of points and returns all groups in order. */
  public static List<List<RunningStatus>> flattenGroups(
      List<PathProfile> profiles) {
    List<List<RunningStatus>> distancePointGroups = new ArrayList<>();
    for (PathProfile profile : profiles) {
      List<List<RunningStatus>> profileGroups = new ArrayList<>();

      splitIntoGroups(profile, profileGroups);

      for (List<RunningStatus> group : profileGroups) {
        distancePointGroups.add(group);
      }
    }

    return distancePointGroups;
  }

  private static void fillElevations(
      PathProfile profile, List<List<RunningStatus>> pointList) {
    da_2 skipGroups = prefixSumSet(segmentOffsets(profile));

    VarintIterator deltaIterator = new VarintIterator(profile.elevationDeltas);
    VarintIterator altitudeDeltaIterator = new VarintIterator(profile.sparseElevationDeltas);
    cg_2 finalValues = new cg_2();

    // elevationDeltas wins whenever it has data and gives one value per kept point. If both
    // sources are empty, finalValues stays empty and no elevation changes.
    if (deltaIterator.hasNext()) {
      accumulateValues(finalValues, deltaIterator);
    } else if (altitudeDeltaIterator.hasNext()) {
      z_2 distances = cumulativeDistances(skipGroups, pointList);
      // The mask length is the number of kept points, so distances must be built first.
      n_2 elevationMissingAt = decodeBits(profile.missingElevationBits, distances.size());
      cg_2 compressedElevations = new cg_2();
      accumulateValues(compressedElevations, altitudeDeltaIterator);

      // Missing samples get a placeholder, the others take the decoded values in order.
      int ce_index = 0;
      for (int i = 0; i < distances.size(); ++i) {
        if (elevationMissingAt.h(i)) {
          finalValues.d(Integer.MAX_VALUE);
        } else if (ce_index < compressedElevations.size()) {
          finalValues.d(compressedElevations.l(ce_index++));
        }
      }

      // If values are left over after every present position has taken one, the method returns
      // before any point is written.
      if (compressedElevations.size() != ce_index) {
        return;
      }

      for (int i = 0; i < distances.size(); ++i) {
        if (elevationMissingAt.h(i)) {
          finalValues.a(i, interpolateMissing(finalValues, distances, elevationMissingAt, i));
        }
      }
    }

    int index = 0;
    // Values go to kept points in the same order distances used. Once they run out, the remaining
    // points keep their elevation, as do all points in skipped groups.
    for (int groupIndex = 0; groupIndex < pointList.size(); groupIndex++) {
      if (!skipGroups.a(groupIndex)) {
        for (RunningStatus point : pointList.get(groupIndex)) {
          if (index < finalValues.size()) {
            point.elevation = finalValues.l(index++);
          }
        }
      }
    }
  }

  /** Sums the zigzag-encoded deltas and stores each running total scaled by 10000. */
  private static void accumulateValues(cy_2 finalValues, cs_2 deltaValues) {
    int value = 0;
    while (deltaValues.hasNext()) {
      int delta = deltaValues.a();
      delta = zigzagDecode(delta);
      value += delta;
      // Encoded deltas 4, 1, 3 decode to 2, -1, -2, giving totals 2, 1, -1, which are stored as
      // 20000, 10000, -10000. The multiply is int arithmetic, so a total beyond 214748 in
      // magnitude wraps.
      finalValues.d(value * 10000);
    }
  }

  public static List<RunningStatus> reversedCopy(
      List<RunningStatus> points) {
    List<RunningStatus> result = new ArrayList<>(points.size());
    for (int i = points.size() - 1; i >= 0; --i) {
      // The result holds the same RunningStatus objects in reverse order. The input list is
      // unchanged, but edits to a point show in both lists.
      result.add(points.get(i));
    }
    return result;
  }
}
