package com.teltanix.driver.referral.shareCode;

/**
 * Defines the key for the view model. To be used by the {@link ShareReferralCodeViewModelKeyProvider}.
 */
public final class ShareReferralCodeViewModelKey {

  public static String getViewModelClassName() {
    // A plain string, so renaming the view model class won't update it.
    return "com.teltanix.driver.referral.shareCode.ShareReferralCodeViewModel";
  }
}
