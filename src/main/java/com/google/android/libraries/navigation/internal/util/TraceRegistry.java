/*
 * begin and end accept an event key and do nothing, so callers can mark trace spans at no cost.
 */
package com.google.android.libraries.navigation.internal.util;

import java.util.ArrayList;
import java.util.List;

/**
 * No-op trace markers.
 */
public final class TraceRegistry {

  public static void begin(String eventKey) {
  }

  public static void end(String eventKey) {
  }

  private static final List<TraceRegistry> registry = new ArrayList<>();
}
