package com.google.android.libraries.navigation.internal.iy;

import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.aau.b_2;
import com.google.android.libraries.navigation.internal.aiu.n_2;
import com.google.android.libraries.navigation.internal.aiy.cg_2;
import com.google.android.libraries.navigation.internal.aiy.cs_2;
import com.google.android.libraries.navigation.internal.aiy.cy_2;
import com.google.android.libraries.navigation.internal.aiy.da_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoder for delta-coded per-vertex values of road graph edge sections.
 *
 * <p>Values are stored as zigzag-encoded deltas, scaled by 10000 when decoded. They are either
 * stored directly, or together with a bit mask of unset vertices. Unset vertices are linearly
 * interpolated over the cumulative distance along the edge geometry; where no set value exists on
 * both sides, the sentinel {@link Integer#MAX_VALUE} is used.
 */
public final class d_2 {

  /**
   * Zigzag decode, mapping 0, 1, 2, 3 to 0, -1, 1, -2. For example, 3 gives (3 >>> 1) ^ -1 = 1 ^
   * -1 = -2.
   */
  private static int a(int encoded) {
    return (encoded >>> 1) ^ -(encoded & 1);
  }

  /**
   * Copies section.f into a plain array in order, one int per entry, so the loop at 127 can take
   * running totals.
   */
  private static int[] b(com.google.android.libraries.navigation.internal.afn.l_2.h_2 section) {
    int[] result = new int[section.f.size()];
    for (int k = 0; k < result.length; k++) {
      result[k] = section.f.b(k);
    }
    return result;
  }

  /**
   * Converts both points through h_2.a from b() and e(), then takes the adh.a_2 distance between
   * them.
   */
  private static double a(
      com.google.android.libraries.geo.mapcore.api.model.z_2 start,
      com.google.android.libraries.geo.mapcore.api.model.z_2 end) {
    com.google.android.libraries.navigation.internal.abg.h_2 startMercator =
        com.google.android.libraries.navigation.internal.abg.h_2.a(start.b(), start.e());
    com.google.android.libraries.navigation.internal.abg.h_2 endMercator =
        com.google.android.libraries.navigation.internal.abg.h_2.a(end.b(), end.e());
    return com.google.android.libraries.navigation.internal.adh.a_2.a(startMercator, endMercator);
  }

  /**
   * Linearly interpolates a missing value with respect to cumulative distances.
   *
   * <p>For the boundary cases of an unobserved value before the first observation or after the last
   * one, we return {@link Integer#MAX_VALUE}.
   *
   * @param data decoded values
   * @param distances cumulative distances of the vertices
   * @param unsetData mask of unset values
   * @param index position to interpolate
   * @return linearly interpolated value, or {@link Integer#MAX_VALUE} if unset
   */
  private static int a(
      cy_2 data,
      com.google.android.libraries.navigation.internal.aiw.z_2 distances,
      n_2 unsetData,
      int index) {
    // Walks left and right to the nearest vertex whose mask bit is clear. Index 0 gives previous =
    // -1, which falls through to the sentinel.
    int previous = index - 1;
    while (previous >= 0 && unsetData.h(previous)) {
      previous--;
    }
    int next = index + 1;
    while (next < unsetData.size() && unsetData.h(next)) {
      next++;
    }

    // Both neighbours must exist; a gap open at either end gets Integer.MAX_VALUE.
    if (next < data.size() && previous >= 0) {
      // A new point is surrounded by (not necessarily distinct) points, so interpolate.
      double leftDistance = distances.g(index) - distances.g(previous);
      double rightDistance = distances.g(next) - distances.g(previous);
      // A zero span means coincident vertices, so the left value is returned instead of dividing
      // by zero. For example, values 10 and 30 with leftDistance 1 and rightDistance 4 give 10 +
      // 20 * 1 / 4 = 15, truncated toward zero by the cast.
      return rightDistance == 0.0
          ? data.l(previous)
          : (int)
              (data.l(previous)
                  + (data.l(next) - data.l(previous)) * leftDistance / rightDistance);
    }
    return Integer.MAX_VALUE;
  }

  /**
   * Bits are read least significant first, so bit i of byte j is vertex 8 * j + i. For example, a
   * first byte of 0x05 marks vertices 0 and 2. Bits past size are dropped.
   */
  private static n_2 a(com.google.android.libraries.navigation.internal.ags.p_2 encodedMask, int size) {
    n_2 result = new com.google.android.libraries.navigation.internal.aiu.h_2();
    result.f(size);
    int k = 0;
    for (com.google.android.libraries.navigation.internal.ags.p_2.c_2 it =
            (com.google.android.libraries.navigation.internal.ags.p_2.c_2) encodedMask.iterator();
        it.hasNext(); ) {
      byte next = it.a();
      for (int i = 0; i < Byte.SIZE && k < size; i++, k++) {
        result.b(k, (next & (1 << i)) != 0);
      }
    }
    return result;
  }

  /**
   * One cumulative distance per vertex of every edge not in the mask. The first vertex gets 0.0.
   * Distance keeps accumulating across edge boundaries, for example {0, 3, 7} for steps of 3 and
   * 4.
   */
  private static com.google.android.libraries.navigation.internal.aiw.z_2 a(
      da_2 mask, List<List<com.google.android.libraries.geo.mapcore.api.model.z_2>> edgeGeometry) {
    com.google.android.libraries.navigation.internal.aiw.j_2 builder =
        new com.google.android.libraries.navigation.internal.aiw.j_2();
    double cumulativeDistance = 0.0;
    com.google.android.libraries.geo.mapcore.api.model.z_2 lastPoint = null;
    for (int k = 0; k < edgeGeometry.size(); k++) {
      if (mask.a(k)) {
        continue; // Skip masked sections.
      }
      for (com.google.android.libraries.geo.mapcore.api.model.z_2 point : edgeGeometry.get(k)) {
        if (builder.isEmpty()) {
          builder.a(0.0);
        } else if (lastPoint != null) {
          cumulativeDistance += a(lastPoint, point);
          builder.a(cumulativeDistance);
        }
        lastPoint = point;
      }
    }
    return builder;
  }

  /**
   * Running totals of the section.f entries. For example, {2, 3} gives {2, 5}, so edges 2 and 5
   * count as masked.
   */
  private static da_2 a(com.google.android.libraries.navigation.internal.afn.l_2.h_2 section) {
    int edgeStart = 0;
    da_2 result = new da_2();
    for (int edgeLength : b(section)) {
      edgeStart += edgeLength;
      result.d(edgeStart);
    }
    return result;
  }

  /** Decodes the per-vertex values of each edge section and appends one entry per edge. */
  public static void a(
      List<com.google.android.libraries.navigation.internal.afn.l_2.h_2> edgeSections,
      List<List<com.google.android.libraries.geo.mapcore.api.model.z_2>> edgeGeometry,
      List<aq<List<Integer>>> alongRouteDetails) {
    // Each section consumes section.d.size() edges starting at edgeOffset. alongRouteDetails must
    // be empty on entry, because get(k) at 159 reads the entry just added for edge k.
    int edgeOffset = 0;
    for (com.google.android.libraries.navigation.internal.afn.l_2.h_2 section : edgeSections) {
      int nextOffset = edgeOffset + section.d.size();
      da_2 mask = a(section);
      e_2 startOffsets = new e_2(section.e);
      e_2 offsetDeltas = new e_2(section.g);
      // Decode start offsets from appropriate encoding.
      cy_2 startOffsetData = new cg_2();
      // Directly stored values in e take precedence. Masked sparse values in g and h are only used
      // when e is empty.
      if (startOffsets.hasNext()) {
        a(startOffsetData, startOffsets);
      } else if (offsetDeltas.hasNext()) {
        a(mask, edgeGeometry, section, offsetDeltas, startOffsetData);
      }

      // Assign the decoded data to the appropriate edges.
      int nextOffsetData = 0;
      for (int k = edgeOffset; k < nextOffset; k++) {
        if (!mask.a(k)) {
          alongRouteDetails.add(aq.c(new ArrayList<>()));
          // Hands out one decoded value per vertex of the edge. Once the data runs out, the
          // remaining vertices get no entry.
          for (int l = 0; l < edgeGeometry.get(k).size(); l++) {
            if (nextOffsetData < startOffsetData.size() && alongRouteDetails.get(k).c()) {
              alongRouteDetails.get(k).a().add(startOffsetData.l(nextOffsetData++));
            }
          }
        } else {
          // Masked edges still get an entry, b_2.a, so list positions stay aligned with edge
          // indices.
          alongRouteDetails.add(b_2.a);
        }
      }
      edgeOffset = nextOffset;
    }
  }

  /**
   * Keeps a running sum of the zigzag deltas and stores each sum times 10000. For example, encoded
   * 2, 2, 3 becomes deltas 1, 1, -2 and outputs 10000, 20000, 0. Sums above 214748 in magnitude
   * overflow int.
   */
  private static void a(cy_2 result, cs_2 encodedDeltas) {
    int currentValue = 0;
    while (encodedDeltas.hasNext()) {
      currentValue += a(encodedDeltas.a());
      result.d(currentValue * 10000);
    }
  }

  private static void a(
      da_2 mask,
      List<List<com.google.android.libraries.geo.mapcore.api.model.z_2>> edgeGeometry,
      com.google.android.libraries.navigation.internal.afn.l_2.h_2 section,
      cs_2 encodedDeltas,
      cy_2 output) {
    com.google.android.libraries.navigation.internal.aiw.z_2 distances = a(mask, edgeGeometry);
    n_2 dataMask = a(section.h, distances.size());
    cy_2 deltas = new cg_2();
    a(deltas, encodedDeltas);
    int deltaIndex = 0;
    // Writes one slot per vertex that has a distance. Unset vertices get the sentinel as a
    // placeholder, and set vertices take the next delta.
    for (int k = 0; k < distances.size(); k++) {
      if (dataMask.h(k)) {
        output.d(Integer.MAX_VALUE);
      } else if (deltaIndex < deltas.size()) {
        output.d(deltas.l(deltaIndex));
        deltaIndex++;
      }
    }
    // When the number of deltas does not match the number of set vertices, interpolation is
    // skipped and the placeholders stay.
    if (deltaIndex != deltas.size()) {
      return;
    }
    // Replaces each placeholder in place, using the cumulative distances to its set neighbours.
    for (int k = 0; k < distances.size(); k++) {
      if (dataMask.h(k)) {
        output.a(k, a(output, distances, dataMask, k));
      }
    }
  }
}
