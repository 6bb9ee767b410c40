/*
 * Builds a text summary of snapper metric entries once, at construction, and returns it through
 * toString. Each entry becomes 'H' plus the histogram's g field, 'b' plus field d and 'c' plus
 * field e, with entries joined by ", ".
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aey.h_2;
import com.google.android.libraries.navigation.internal.aey.j_2;
import com.google.android.libraries.navigation.internal.oa.f_2;

import java.util.List;

/** Simpler pass-thru event for Snapper metrics objects. */
public final class SnapperMetrics extends f_2 {
  private final String summary;

  public SnapperMetrics(List<h_2.a_2> metrics) {
    StringBuilder sb = new StringBuilder();
    String sep = "";
    for (h_2.a_2 m : metrics) {
      sb.append(sep);
      sb.append('H');
      j_2 histogram = j_2.a(m.c);
      // A code with no known histogram falls back to UNKNOWN_METRICS_HISTOGRAM, so every entry
      // still prints.
      if (histogram == null) {
        histogram = j_2.UNKNOWN_METRICS_HISTOGRAM;
      }
      sb.append(histogram.g);
      sb.append('b');
      sb.append(m.d);
      sb.append('c');
      sb.append(m.e);
      sep = ", ";
    }
    summary = sb.toString();
  }

  @Override
  public boolean c() {
    return true;
  }

  @Override
  public String toString() {
    return "snapper-metrics[" + summary + "]";
  }
}
