package com.google.android.libraries.navigation.internal.un;

import com.google.android.libraries.navigation.internal.uu.NavigationState;

/** A factory for creating {@link TripState2}s */
public interface TripFactory {
  /**
   * Creates a {@link TripState2} for the trip of the given {@link NavigationState}.
   */
  TripState2 createTrip(NavigationState navState, DistanceFormatter distanceFormatter);
}
