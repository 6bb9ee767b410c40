/*
 * Gathers route sections from a list of legs into one RouteSections value, taking only the first
 * group that LegSectionsMapper.sectionsOf returns for each leg. Legs that yield no groups are
 * skipped, and the result is absent when no leg contributes, which includes an empty list.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import com.google.android.libraries.navigation.internal.aau.Absent;
import com.google.android.libraries.navigation.internal.aau.Optional;
import com.google.android.libraries.navigation.internal.aaw.ImmutableList;
import com.google.android.libraries.navigation.internal.df.RouteLeg;
import com.google.android.libraries.navigation.internal.un.LegConverter;
import com.google.android.libraries.navigation.internal.uq.RouteSections;
import com.google.android.libraries.navigation.internal.uq.RouteSectionsBuilder;
import com.google.android.libraries.navigation.internal.uq.RouteSectionsBuilderImpl;
import g8.LegSectionsMapper;
import g8.RouteSection;

import java.util.List;

/**
 * Converter for route leg segments into route sections.
 */
final class LegConverterImpl implements LegConverter {

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Optional<RouteSections> convertLegs(List<RouteLeg> routeLegs) {
    RouteSectionsBuilder routeSectionsBuilder = new RouteSectionsBuilderImpl();
    boolean hasAddedSection = false;
    for (RouteLeg routeLeg : routeLegs) {
      RouteSection[][] legSections = LegSectionsMapper.sectionsOf(routeLeg);
      if (legSections.length > 0) {
        RouteSection[] sections = legSections[0]; // Only the first group of sections is used.
        routeSectionsBuilder.addSections(ImmutableList.copyOf(sections));
        hasAddedSection = true;
      }
    }
    // The shared Absent instance is cast through the raw Optional type to match the declared
    // generic type, which is why unchecked and rawtypes warnings are suppressed.
    return hasAddedSection
        ? Optional.b(routeSectionsBuilder.build())
        : (Optional<RouteSections>) (Optional) Absent.INSTANCE;
  }
}
