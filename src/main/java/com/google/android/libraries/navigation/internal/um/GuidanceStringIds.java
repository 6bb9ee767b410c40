/*
 * Maps guidance status messages, the then-instruction template and distance unit labels to Android
 * string resource ids, so other classes can refer to the resources by these constant names. Each
 * distance unit has an extended and an abbreviated form, and DistanceFormatterImpl picks between
 * them.
 */
package com.google.android.libraries.navigation.internal.um;

import com.teltanix.driver.R;

/**
 * Stores IDs for accessing resources.
 */
public final class GuidanceStringIds {

  // Status strings
  public static final int rerouting = R.string.STATUS_REROUTING;
  public static final int dataConnectionLost = R.string.STATUS_DATA_CONNECTION_LOST;
  public static final int offRoute = R.string.STATUS_OFF_ROUTE;
  public static final int locationNotYetAvailable = R.string.STATUS_LOCATION_NOT_YET_AVAILABLE;

  /**
   * Format string with one argument, the next leg's instruction text, as used by
   * RouteSummaryProviderImpl.
   */
  public static final int thenInstruction = R.string.TURN_CARD_THEN_INSTRUCTION;
  public static final int accessibilitySentenceDelimiter = R.string.ACCESSIBILITY_SENTENCE_DELIMITER;

  // Distance strings
  public static final int yardsExtended = R.string.DISTANCE_YARDS_EXTENDED;
  public static final int yardsAbbreviated = R.string.DISTANCE_YARDS_ABBREVIATED;
  public static final int feetExtended = R.string.DISTANCE_FEET_EXTENDED;
  public static final int feetAbbreviated = R.string.DISTANCE_FEET_ABBREVIATED;
  public static final int milesExtended = R.string.DISTANCE_MILES_EXTENDED;
  public static final int milesAbbreviated = R.string.DISTANCE_MILES_ABBREVIATED;
  public static final int kilometersExtended = R.string.DISTANCE_KILOMETERS_EXTENDED;
  public static final int kilometersAbbreviated = R.string.DISTANCE_KILOMETERS_ABBREVIATED;
  public static final int metersExtended = R.string.DISTANCE_METERS_EXTENDED;
  public static final int metersAbbreviated = R.string.DISTANCE_METERS_ABBREVIATED;
}
