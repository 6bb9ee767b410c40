/*
 * Injection method that Hilt_SignUpContactInfoFragment calls once per fragment instance.
 */
package com.teltanix.driver.signUp.contactInfo;

public interface SignUpContactInfoFragmentComponent {
  void injectSignUpContactInfoFragment(SignUpContactInfoFragment fragment);
}
