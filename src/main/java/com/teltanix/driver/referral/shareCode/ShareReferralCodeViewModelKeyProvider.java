package com.teltanix.driver.referral.shareCode;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class ShareReferralCodeViewModelKeyProvider implements EnvironmentProvider {

  /** Provides the view model's key, derived from its fully qualified class name. */
  public static String getViewModelKey() {
    // Uses the literal name from ShareReferralCodeViewModelKey, which must stay in step with the
    // view model class.
    return Preconditions.checkNotNullFromProvides(ShareReferralCodeViewModelKey.getViewModelClassName());
  }
}
