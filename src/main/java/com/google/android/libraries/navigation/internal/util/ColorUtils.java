/*
 * Helpers that parse color strings with Android's Color.parseColor, substituting a default or
 * returning false instead of throwing. A separate check tests whether a color int is white.
 */
package com.google.android.libraries.navigation.internal.util;

import android.graphics.Color;

import com.google.android.libraries.navigation.internal.common.StringChecks;

public final class ColorUtils {

  /**
   * The index argument is ignored. Masking drops the alpha byte, so 0xFFFFFFFF and 0x00FFFFFF both
   * count as white.
   */
  private static boolean isWhite(int color, int index) {
    return (color & 0x00FFFFFF) == 0x00FFFFFF;
  }

  /**
   * Parses the color string, and returns the corresponding color-int. If the string cannot be
   * parsed, returns {@code defaultColor}.
   */
  public static int parseColorOr(String colorString, int defaultColor) {
    if (StringChecks.isNullOrEmpty(colorString)) {
      return defaultColor;
    }
    try {
      // parseColor throws IllegalArgumentException for strings it does not recognize, which is
      // mapped to the default.
      return Color.parseColor(colorString);
    } catch (IllegalArgumentException e) {
      return defaultColor;
    }
  }

  public static boolean isNotWhite(int color) {
    return !isWhite(color, /* currently ignored */ -1);
  }

  public static boolean isValidColor(String colorString) {
    if (StringChecks.isNullOrEmpty(colorString)) {
      return false;
    }
    try {
      int unused = Color.parseColor(colorString);
    } catch (IllegalArgumentException e) {
      return false;
    }
    return true;
  }
}
