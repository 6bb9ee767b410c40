package com.google.android.libraries.navigation.internal.util;

import android.text.TextUtils;

public final class StringHelpers {

  /**
   * Return {@code s} up to the first newline (or the whole string if it contains no newlines).
   */
  public static CharSequence firstLine(CharSequence s) {
    if (s == null) {
      return null;
    }
    // A null input returns null. Only '\n' ends the line, so a trailing '\r' stays.
    int lineEnd = TextUtils.indexOf(s, '\n');
    return (lineEnd < 0) ? s : s.subSequence(0, lineEnd);
  }

  public static String toCamelCase(String s) {
    final StringBuilder sb = new StringBuilder();
    char prevChar = '_';

    for (int i = 0; i < s.length(); ++i) {
      final char curChar = s.charAt(i);

      // A word starts at index 0, after '_', or at a lower-to-upper change; its first character
      // is upper-cased, every other character is lower-cased, and '_' is dropped.
      if (curChar == '_') {
        // Separators are not copied.
      } else if (prevChar == '_'
          || (Character.isLowerCase(prevChar) && Character.isUpperCase(curChar))) {
        sb.append(Character.toUpperCase(curChar));
      } else {
        sb.append(Character.toLowerCase(curChar));
      }

      prevChar = curChar;
    }

    return sb.toString();
  }
}
