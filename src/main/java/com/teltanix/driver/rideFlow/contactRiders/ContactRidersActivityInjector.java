package com.teltanix.driver.rideFlow.contactRiders;

/**
 * An injector for {@link MeltaFenActivity}.
 */
public interface ContactRidersActivityInjector {

  /**
   * Called at most once per activity, from Hilt_MeltaFenActivity.injectActivity.
   */
  void injectContactRidersActivity(MeltaFenActivity activity);
}
