/*
 * The generated component is cast to this type in injectOnce.
 */
package com.teltanix.driver.signUp.signUpForAlerts;

public interface SignUpForAlertsActivityInjector {
  void injectSignUpForAlertsActivity(SignUpForAlertsActivity signUpForAlertsActivity);
}
