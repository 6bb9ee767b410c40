package com.google.android.libraries.navigation.internal.un;

import com.google.android.libraries.navigation.internal.aft.DelayMessage;
import com.google.android.libraries.navigation.internal.df.RouteLegData;
import com.google.android.libraries.navigation.internal.uq.Distance;
import com.google.android.libraries.navigation.internal.uu.NavigationState;

/**
 * Abstract provider for a component that formats distances for a trip.
 */
public interface DistanceFormatter {

  /** @return the formatted distance of the given navigation state. */
  Distance getDistanceText(NavigationState navState);

  /** @return the formatted distance of the given route leg. */
  Distance getDistanceText(RouteLegData routeLegData);

  /** @return the formatted zero distance. */
  Distance getDistanceText();

  /** @param distanceUnit the distance unit to use with formatting. */
  void setDistanceUnit(DelayMessage.DistanceUnit distanceUnit);
}
