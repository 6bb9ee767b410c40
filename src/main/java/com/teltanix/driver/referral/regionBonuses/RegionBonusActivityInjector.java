package com.teltanix.driver.referral.regionBonuses;

/**
 * An injector for {@link RegionBonusActivity}.
 */
public interface RegionBonusActivityInjector {

  /**
   * Called at most once per activity, from Hilt_RegionBonusActivity.injectActivity.
   */
  void injectRegionBonusActivity(RegionBonusActivity activity);
}
