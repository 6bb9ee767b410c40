package com.teltanix.driver.referral.regionBonuses;

/**
 * Defines the key for the view model. To be used by the {@link RegionBonusViewModelKeyProvider}.
 */
public final class RegionBonusViewModelKey {

  /**
   * A plain string, so renaming the view model class won't update it.
   */
  public static String getViewModelClassName() {
    return "com.teltanix.driver.referral.regionBonuses.RegionBonusViewModel";
  }
}
