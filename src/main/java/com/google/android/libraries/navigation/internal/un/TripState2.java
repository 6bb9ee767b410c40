package com.google.android.libraries.navigation.internal.un;

import com.google.android.libraries.navigation.internal.uq.Route;
import com.google.android.libraries.navigation.internal.uu.NavigationState;

/**
 * Abstract provider for a component that converts a {@link NavigationState} into a
 * {@link Route}.
 */
public interface TripState2 {

  /** Updates the current {@link NavigationState} that drives the {@link Route}. */
  void updateTrip(NavigationState navState);

  /** @return The current {@link Route} for the current guidance trip. */
  Route getState();
}
