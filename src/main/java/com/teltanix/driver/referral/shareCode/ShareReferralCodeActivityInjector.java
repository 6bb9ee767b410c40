package com.teltanix.driver.referral.shareCode;

/**
 * An injector for {@link ShareReferralCodeActivity}.
 */
public interface ShareReferralCodeActivityInjector {

  /**
   * Called at most once per activity, from Hilt_ShareReferralCodeActivity.injectActivity.
   */
  void injectShareReferralCodeActivity(ShareReferralCodeActivity activity);
}
