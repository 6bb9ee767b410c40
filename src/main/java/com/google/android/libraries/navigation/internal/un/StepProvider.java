package com.google.android.libraries.navigation.internal.un;

import com.google.android.libraries.navigation.internal.uq.NavigationLeg;
import com.google.android.libraries.navigation.internal.uu.NavigationState;

/**
 * Abstract provider for a component that converts a {@link NavigationState} into a {@link
 * NavigationLeg}.
 */
public interface StepProvider {

  /**
   * Updates the current {@link NavigationState} that drives the {@link NavigationLeg}.
   *
   * @param navState the state of the current trip in the navigator.
   */
  void updateTrip(NavigationState navState);

  /** @return The current {@link NavigationLeg} for the current guidance trip. */
  NavigationLeg getSteps();
}
