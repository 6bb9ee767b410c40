/*
 * Declares the one call that fills in a ReferAndEarnFragment's dependencies.
 */
package com.teltanix.driver.referral.feed;

public interface ReferAndEarnInjector {
  void injectReferAndEarnFragment(ReferAndEarnFragment fragment);
}
