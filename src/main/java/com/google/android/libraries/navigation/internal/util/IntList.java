package com.google.android.libraries.navigation.internal.util;

import java.util.Arrays;

/**
 * Growable list of primitive ints.
 */
public final class IntList {

  public int size = 0;
  public int[] values;

  /**
   * Creates new instance with the default buffer size.
   */
  public IntList() {
    this(16);
  }

  /** Creates new instance with given predefined size of buffer for values. */
  public IntList(int capacity) {
    // Capacity 0 becomes 1, since doubling an empty array would never grow it.
    values = new int[capacity == 0 ? 1 : capacity];
  }

  public void add(int value) {
    if (size >= values.length) {
      // Doubles when full (16, 32, 64), giving amortized constant-time adds.
      int[] tempValues = new int[values.length * 2];
      System.arraycopy(values, 0, tempValues, 0, values.length);
      values = tempValues;
    }
    values[size++] = value;
  }

  /**
   * Ensures that underlying storage can accept at least the specified number of additional values
   * without resizing. Returns storage, which is guaranteed to have enough space.
   */
  public int[] ensureCapacity(int additionalValuesNum) {
    int[] tempValues = values;
    // size is not changed, so a caller writing into the returned array must advance size itself.
    int newLength = size + additionalValuesNum;
    while (newLength > tempValues.length) {
      tempValues = Arrays.copyOf(tempValues, tempValues.length * 2);
      values = tempValues;
    }
    return tempValues;
  }

  public int[] toArray() {
    // Copies exactly size elements; slots past size in values are ignored.
    int[] tempValues = new int[size];
    System.arraycopy(values, 0, tempValues, 0, size);
    return tempValues;
  }
}
