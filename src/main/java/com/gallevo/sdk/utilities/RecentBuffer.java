package com.gallevo.sdk.utilities;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the most recent items, up to a fixed capacity; adding to a full buffer drops the oldest.
 */
public class RecentBuffer<T> {
  private final T[] items;
  private int start;
  private int size;

  @SuppressWarnings("unchecked")
  public RecentBuffer(int capacity, Class<T> itemClass) {
    items = (T[]) Array.newInstance(itemClass, capacity);
  }

  public synchronized void add(T item) {
    if (size < items.length) {
      items[(start + size) % items.length] = item;
      size++;
    } else {
      items[start] = item;
      start = (start + 1) % items.length;
    }
  }

  /** The items, oldest first. */
  public synchronized List<T> getItems() {
    List<T> list = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      list.add(items[(start + i) % items.length]);
    }
    return list;
  }
}
