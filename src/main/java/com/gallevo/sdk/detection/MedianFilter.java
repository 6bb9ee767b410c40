package com.gallevo.sdk.detection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MedianFilter {

  private int windowSize;
  public MedianFilter(int windowSize) {
    this.windowSize = windowSize;
  }

  /**
   * Passes the input through a median filter to remove outliers while preserving sharp edges.
   * Both ends are padded with the first and last median so the output keeps the input's length.
   */
  public List<Double> filter(List<Double> input) {
    List<Double> output = new ArrayList<Double>();

    // A window of 0 gives an empty list.
    if (windowSize == 0) {
      return output;
    }

    // Input shorter than the window comes back unchanged, as the same list instance.
    if (input.size() < windowSize) {
      return input;
    }

    // Gives size - windowSize + 1 medians. Size 10 with window 5 gives 6 medians, and padding 2 on
    // each side restores 10.
    for (int i = 0; i <= input.size() - windowSize; ++i) {
      output.add(median(input.subList(i, i + windowSize)));
    }

    double first = output.get(0);
    double last = output.get(output.size() - 1);

    int E = windowSize / 2;
    for (int i = 0; i < E; i++) {
      output.add(0, first);
      // This inserts before the final element. The values match an append, because that element
      // equals last.
      output.add(output.size() - 1, last);
    }
    // An even window pads one fewer at the end to keep the input's length.
    if (windowSize % 2 == 0) {
      output.remove(output.size() - 1);
    }

    return output;
  }

  // Returns median of the list; the input list itself is left unsorted.
  public  static Double median(List<Double> values) {
    // A null or empty list gives null.
    if (values == null || values.size() == 0) {
      return null;
    }
    values = new ArrayList<Double>(values);
    Collections.sort(values);
    if (values.size() % 2 == 0) {
      // An even count averages the two middle values: [1, 2, 3, 4] gives 2.5.
      return (values.get(values.size() / 2) + values.get(values.size() / 2 - 1)) / 2;
    } else {
      return values.get(values.size() / 2);
    }
  }
}
