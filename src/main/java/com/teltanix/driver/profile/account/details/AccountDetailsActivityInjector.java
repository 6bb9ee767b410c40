/*
 * Declares the call that Hilt_AccountDetailsActivity.inject uses to inject into the activity.
 */
package com.teltanix.driver.profile.account.details;

public interface AccountDetailsActivityInjector {
  void injectAccountDetailsActivity(AccountDetailsActivity activity);
}
