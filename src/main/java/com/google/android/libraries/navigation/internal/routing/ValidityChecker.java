package com.google.android.libraries.navigation.internal.routing;

import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.rules.RuleProto.Entry;
import com.google.android.libraries.navigation.internal.rules.RuleProto.Entry.Subtype;
import com.google.android.libraries.navigation.internal.rules.RuleProto.Selection;
import com.google.android.libraries.navigation.internal.rules.RuleProto.TimeSpec;

/**
 * Utility class that can check the validity of {@code Entry} messages and of {@code Selection}
 * messages.
 */
public final class ValidityChecker {
  private static final d_2 logger =
      d_2.a("com/google/android/libraries/navigation/internal/ace/d");

  /** Returns the subtype of the given entry, or {@code null} if its value is unknown. */
  public static Subtype getSubtype(Entry entry) {
    // Unknown subtype numbers give null, which isValid treats as invalid.
    return Subtype.forNumber(entry.subtype);
  }

  /**
   * Returns {@code true} if exactly one field in the given {@code selection} is populated,
   * otherwise {@code false}.
   */
  public static boolean isExactlyOneSet(Selection selection) {
    int numberOfSomethingSet = 0;

    // Only bits 0, 1 and 2 count. None set, or two or more set, gives false.
    if ((selection.flags & 1 << 1) != 0) {
      numberOfSomethingSet++;
    }

    if ((selection.flags & 1 << 0) != 0) {
      numberOfSomethingSet++;
    }

    if ((selection.flags & 1 << 2) != 0) {
      numberOfSomethingSet++;
    }

    return numberOfSomethingSet == 1;
  }

  /**
   * Checks and returns {@code true} whether an {@code Entry} is valid: either it has a known
   * subtype and no start or end {@code TimeSpec}, or it has no subtype and a compatible start and
   * end.
   */
  public static boolean isValid(Entry entry) {
    // Both the subtype and a timespec are set at the same time.
    if ((entry.flags & 1 << 1) != 0 && (entry.flags & 1 << 2 | entry.flags & 1 << 3) != 0) {
      return false;
    }

    // A set subtype must have a known value.
    if ((entry.flags & 1 << 1) != 0 && getSubtype(entry) != null) {
      return true;
    }

    // With both a start and an end, they must be compatible.
    if ((entry.flags & 1 << 2) != 0 && (entry.flags & 1 << 3) != 0) {
      // A flagged start or end with no message falls back to the default TimeSpec rather than
      // throwing.
      TimeSpec start = entry.start == null ? TimeSpec.DEFAULT_INSTANCE : entry.start;
      TimeSpec end = entry.end == null ? TimeSpec.DEFAULT_INSTANCE : entry.end;
      // start goes first, as the lower instant.
      if (TimeSpecValidator.isCompatible(start, end)) {
        return true;
      }
    }

    // Reached for an unknown subtype, a start without an end or the reverse, nothing set, or
    // incompatible times.
    return false;
  }
}
