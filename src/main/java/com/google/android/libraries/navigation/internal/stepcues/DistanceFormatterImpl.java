/*
 * Turns a distance in meters into a Distance value holding the formatted number plus abbreviated
 * and extended unit labels from Android string resources. Every public getter calls
 * formatDistance, which asks DelayTextFormatter to format the meters in the selected unit system
 * and maps the unit it returns back to a string resource id. The unit system is mutable state: it
 * starts as kilometers, setDistanceUnit changes it, and each later format call reads it.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aft.DelayMessage;
import com.google.android.libraries.navigation.internal.df.RouteLegData;
import com.google.android.libraries.navigation.internal.timeformat.DelayTextFormatter;
import com.google.android.libraries.navigation.internal.timeformat.FormattedDelay;
import com.google.android.libraries.navigation.internal.timeformat.LengthUnit;
import com.google.android.libraries.navigation.internal.um.GuidanceStringIds;
import com.google.android.libraries.navigation.internal.un.DistanceFormatter;
import com.google.android.libraries.navigation.internal.uq.Distance;
import com.google.android.libraries.navigation.internal.uu.NavigationState;

/**
 * Provides distance formatting for navigation.
 */
public final class DistanceFormatterImpl implements DistanceFormatter {

  private final Context context;
  /**
   * Passed to DelayTextFormatter on each call, while the labels come from the unit reported in the
   * formatted result, not from this field.
   */
  private DelayMessage.DistanceUnit distanceUnit = DelayMessage.DistanceUnit.KILOMETERS;

  public DistanceFormatterImpl(Context context) {
    this.context = context;
  }

  /**
   * Picks the label by the enum's ordinal position: 1 and 2 share the kilometer strings, 3 and 4
   * share miles, 5 is yards, 6 is feet, and 0 or any other position falls back to meters, so
   * reordering or adding LengthUnit constants changes which label appears.
   */
  private static int getDistanceResId(LengthUnit units, boolean isAbbreviated) {
    switch (units.ordinal()) {
      case 0:
      default:
        return isAbbreviated
            ? GuidanceStringIds.metersAbbreviated
            : GuidanceStringIds.metersExtended;
      case 1:
      case 2:
        return isAbbreviated
            ? GuidanceStringIds.kilometersAbbreviated
            : GuidanceStringIds.kilometersExtended;
      case 3:
      case 4:
        return isAbbreviated
            ? GuidanceStringIds.milesAbbreviated
            : GuidanceStringIds.milesExtended;
      case 5:
        return isAbbreviated
            ? GuidanceStringIds.yardsAbbreviated
            : GuidanceStringIds.yardsExtended;
      case 6:
        return isAbbreviated
            ? GuidanceStringIds.feetAbbreviated
            : GuidanceStringIds.feetExtended;
    }
  }

  private Distance formatDistance(int distanceMeters) {
    // Negative input is clamped, so -15 is formatted as 0 and setMeters also records 0.
    if (distanceMeters < 0) {
      distanceMeters = 0;
    }
    FormattedDelay formattedDelay =
        DelayTextFormatter.format(distanceMeters, distanceUnit, true);
    // Without a formatted result the caller gets an empty Distance with no value, units or meters
    // set, not null.
    if (formattedDelay == null) {
      return Distance.builder().build();
    }
    String abbreviatedUnits = context.getString(getDistanceResId(formattedDelay.getUnit(), true));
    String extendedUnits = context.getString(getDistanceResId(formattedDelay.getUnit(), false));
    String value = formattedDelay.getText();

    return Distance.builder()
        .setValue(value)
        .setAbbreviatedUnits(abbreviatedUnits)
        .setExtendedUnits(extendedUnits)
        .setMeters(distanceMeters)
        .build();
  }

  @Override
  public Distance getDistanceText(NavigationState navState) {
    return formatDistance(navState.distanceMeters);
  }

  @Override
  public Distance getDistanceText(RouteLegData routeLegData) {
    return formatDistance(routeLegData.distanceMeters);
  }

  @Override
  public Distance getDistanceText() {
    return formatDistance(0);
  }

  @Override
  public void setDistanceUnit(DelayMessage.DistanceUnit distanceUnit) {
    this.distanceUnit = distanceUnit;
  }
}
