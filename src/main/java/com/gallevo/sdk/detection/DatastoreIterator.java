package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.DataPoint;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Pages through points from startTime to endTime, pageSize at a time. Subclasses can drop points
 * by overriding shouldSkip.
 */
public class DatastoreIterator<T extends DataPoint> implements Iterator<T> {

  /**
   * List of points to be iterated through
   */
  private List<T> items;

  /**
   * Current index of iterator
   */
  private int index = 0;

  /**
   * Store to fetch data from
   */
  private final DataStore store;

  /**
   * Class of T; used for fetching all points captured in a timestamp range
   */
  private final Class<T> dataClass;

  /**
   * Max timestamp for all points to be iterated through
   */
  private final long endTime;

  /**
   * Number of items to buffer when fetching data from the store
   */
  private final int pageSize;

  public DatastoreIterator(DataStore store, Class<T> dataClass, long startTime, long endTime, int pageSize) {
    this.store = store;
    this.dataClass = dataClass;
    this.endTime = endTime;
    this.pageSize = pageSize;
    this.items = store.getDataPointsAscending(dataClass, startTime, endTime, pageSize);
  }

  /**
   * Fetches a new page only once the current one is used up and was not empty. The fetch starts 1
   * ms after the last point read. An empty page, or a start at or past endTime, ends the
   * iteration.
   */
  private boolean ensureBuffered() {
    if (items == null) return false;

    if (index == items.size() && !items.isEmpty()) {

      // start timestamp = last item's timestamp + 1, since we already
      // processed the last item
      long start = items.get(items.size() - 1).timestamp + 1;

      if (start < endTime) {
        this.items = store.getDataPointsAscending(dataClass, start, endTime, pageSize);
        index = 0;
      }
    }
    return (index < items.size());
  }

  protected boolean shouldSkip(T item) {
    return Boolean.FALSE;
  }

  @Override public T next() {
    // next() never fetches a page, so callers must call hasNext() first.
    if (index >= items.size()) {
      throw new NoSuchElementException("No datapoint to iterate");
    }
    return items.get(index++);
  }

  @Override public void remove() {
    throw new UnsupportedOperationException("Remove not supported when iterating datastore");
  }

  @Override public boolean hasNext() {
    // Skipped points may cross page boundaries, because each ensureBuffered call can load the next
    // page.
    while (ensureBuffered() && shouldSkip(items.get(index))) {
      index++;
    }
    return ensureBuffered();
  }

  /**
   * Counts only the current page, not all points in the range.
   */
  public int size() {
    return this.items != null ? this.items.size() : 0;
  }
}
