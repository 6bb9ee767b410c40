package com.google.android.libraries.navigation.internal.routing;

import com.google.android.libraries.navigation.internal.roadsafety.RoadSurface.SurfaceType;

/**
 * Helper for mapping the surface type value from the road structure to a Surface type
 *
 * <p>Only the most significant hexadecimal digit of the value is inspected: 1 means a paved road
 * and 2 an unpaved road. Any other value maps to an unknown surface.
 */
public final class SurfaceTypeMapper {

  /**
   * Drops one hex digit at a time while the value exceeds kind. For example, 0x1A3 -> 0x1A -> 0x1,
   * which matches 1. Zero and negative values match neither kind.
   */
  private static boolean matchesAfterShift(int typeVal, int kind) {
    int curType = typeVal;
    int curKind = kind;

    while (curType > curKind) {
      curType >>= 4;
    }

    return curType == curKind;
  }

  /** Get surface type. */
  public static SurfaceType getSurfaceType(final int surface) {
    // Just inspect the most significant digit.
    if (matchesAfterShift(surface, 0x1)) {
      return SurfaceType.SURFACE_PAVED;
    } else if (matchesAfterShift(surface, 0x2)) {
      return SurfaceType.SURFACE_UNPAVED;
    } else {
      return SurfaceType.SURFACE_UNKNOWN;
    }
  }
}
