package com.google.android.libraries.navigation.internal.un;

import com.google.android.libraries.navigation.internal.uq.RouteStep;
import com.google.android.libraries.navigation.internal.uu.NavigationState;

/**
 * Abstract provider for a component that converts a {@link NavigationState} into a
 * {@link RouteStep}.
 */
public interface SessionState {

  /** Updates the current {@link NavigationState} that drives the {@link RouteStep}. */
  void updateTrip(NavigationState navState);

  /** @return The current {@link RouteStep} for the current guidance trip. */
  RouteStep getState();
}
