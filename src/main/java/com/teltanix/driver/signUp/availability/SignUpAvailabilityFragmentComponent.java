/*
 * Injection method Hilt_SignUpAvailabilityFragment invokes once on its generated component.
 */
package com.teltanix.driver.signUp.availability;

public interface SignUpAvailabilityFragmentComponent {
  void injectSignUpAvailabilityFragment(SignUpAvailabilityFragment fragment);
}
