package com.google.android.libraries.navigation.internal.un;

import com.google.android.libraries.navigation.internal.aau.Optional;
import com.google.android.libraries.navigation.internal.df.RouteLeg;
import com.google.android.libraries.navigation.internal.uq.RouteSections;

import java.util.List;

/**
 * Converter for route leg segments that provides route sections.
 */
public interface LegConverter {
  /**
   * @return the route sections of the given legs. The returned optional may be absent if no
   *     sections are available.
   */
  Optional<RouteSections> convertLegs(List<RouteLeg> routeLegs);
}
