/*
 * Declares the injection call that Hilt_GenderIdentityActivity.inject makes for this activity.
 */
package com.teltanix.driver.profile.account.gender;

public interface GenderIdentityActivityInjector {
  void injectGenderIdentityActivity(GenderIdentityActivity activity);
}
