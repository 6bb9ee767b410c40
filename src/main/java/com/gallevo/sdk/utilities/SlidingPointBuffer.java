package com.gallevo.sdk.utilities;

import com.gallevo.sdk.data.Timestamped;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of points within a fixed data window
 */
public final class SlidingPointBuffer<TDataPoint extends Timestamped> {
  private final int windowMillis;
  private final ArrayDeque<TDataPoint> points;
  private final Class<TDataPoint> pointClass;

  /**
   * Create a window containing point from last `seconds` seconds
   *
   * @param seconds data window in seconds
   * @param clazz class representing chosen TDataPoint type
   */
  public SlidingPointBuffer(int seconds, Class<TDataPoint> clazz) {
    pointClass = clazz;
    // The multiplication is done in int, so 30 seconds gives 30000 ms, and only values up to about
    // 2,147,483 seconds fit without overflow.
    windowMillis = seconds * 1000;
    points = new ArrayDeque<TDataPoint>();
  }

  /**
   * Add a new point to the window. Trim older points if necessary
   */
  public synchronized void add(TDataPoint pt) {
    // A null point is dropped and the buffer is left unchanged.
    if (pt == null) {
      new IllegalStateException("Null datapoint: "+pointClass.getName());
      return;
    }
    // A point older than the last one is inserted before all later points, so the
    // buffer stays ordered by timestamp.
    if (pt.getTimestamp() < (points.peekLast() != null ? points.peekLast().getTimestamp() : 0)) {
      ArrayList<TDataPoint> removedPoints = new ArrayList<TDataPoint>(4);
      while (pt.getTimestamp() < (points.peekLast() != null ? points.peekLast().getTimestamp() : 0)) {
        removedPoints.add(points.removeLast());
      }
      // Equal timestamps do not trigger the reordering above, which uses a strict less-than, so
      // points with the same time keep their arrival order.
      points.add(pt);
      for (int pos = removedPoints.size() - 1; pos >= 0; --pos) {
        points.add(removedPoints.get(pos));
      }
    } else {
      points.add(pt);
    }

    // Prune existing points
    long windowStart = points.getLast().getTimestamp() - windowMillis;
    while (points.getFirst().getTimestamp() < windowStart) {
      points.removeFirst();
    }
  }

  /**
   * Returns point in the current window
   */
  public synchronized List<TDataPoint> getPoints() {
    return kotlin.collections.CollectionsKt.toList(points);
  }

  /**
   * Returns point in the current window in reverse order
   */
  public synchronized List<TDataPoint> getPointsReversed() {
    return kotlin.collections.CollectionsKt.reversed(points);
  }

  /**
   * Returns point in the window in [start, end]
   */
  public synchronized List<TDataPoint> getPointsInRange(long start, long end) {
    return getPointsInRange(start, end, true, true);
  }

  public synchronized List<TDataPoint> getPointsInRange(long start, long end,
      boolean startInclusive, boolean endInclusive) {
    List<TDataPoint> result = new ArrayList<TDataPoint>();
    // The early break is valid only because add keeps the points in ascending timestamp order.
    for (TDataPoint pt : points) {
      if (pt.getTimestamp() > end) {
        break;
      }
      if (pt.getTimestamp() >= start &&
        (startInclusive || pt.getTimestamp() != start) &&
        (endInclusive || pt.getTimestamp() != end)) {
        result.add(pt);
      }
    }
    return result;
  }

  public synchronized void clear() {
    points.clear();
  }
}
