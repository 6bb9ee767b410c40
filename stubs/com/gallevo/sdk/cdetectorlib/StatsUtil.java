// Stand-in for the Java side (SWIG proxy) of the native detector library's statistics helpers; the
// native part is not in the sources.
package com.gallevo.sdk.cdetectorlib;

import java.util.Collection;

public class StatsUtil {
  /** The mean of the values, 0 for none. */
  public static double computeAverage(Collection<Double> values) {
    if (values.isEmpty()) {
      return 0.0;
    }
    double sum = 0.0;
    for (double value : values) {
      sum += value;
    }
    return sum / values.size();
  }
}
