/*
 * Declares the call that Hilt_UpdateEmailActivity.inject makes to fill this activity's injected
 * members.
 */
package com.teltanix.driver.profile.account.email;

public interface UpdateEmailActivityInjector {
  void injectUpdateEmailActivity(UpdateEmailActivity activity);
}
