/*
 * Immutable pair of start and end timestamps with value equality; equals requires the exact class,
 * so subclass instances never compare equal to it.
 */
package com.gallevo.sdk.utilities;

/**
 * Represents a time range from a start to an end timestamp [start,end]
 */
public class TimeRange {
  public final long start;
  public final long end;

  public TimeRange(long start, long end) {
    this.start = start;
    this.end = end;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || TimeRange.class != o.getClass()) return false;

    TimeRange timeRange = (TimeRange) o;

    if (start != timeRange.start) return false;
    return end == timeRange.end;

  }

  @Override
  public int hashCode() {
    // Folds each long into an int the same way Long.hashCode does, then combines the two with the
    // usual 31 multiplier.
    int result = (int) (start ^ (start >>> 32));
    result = 31 * result + (int) (end ^ (end >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "TimeRange{start=" + start + ", end=" + end + '}';
  }
}
