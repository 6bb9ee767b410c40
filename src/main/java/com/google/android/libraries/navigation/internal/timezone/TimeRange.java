package com.google.android.libraries.navigation.internal.timezone;

/** A half-open range of time, from start inclusive to end exclusive. */
final class TimeRange {
  public final long start;
  public final long end;

  TimeRange(long start, long end) {
    this.start = start;
    this.end = end;
  }

  final boolean contains(long millis) {
    // For example, the range (100, 200) contains 100 and 199 but not 200. When start >= end,
    // nothing is contained.
    return millis >= start && millis < end;
  }
}
