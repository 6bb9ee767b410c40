/*
 * The generated component is cast to this type inside injectOnce.
 */
package com.teltanix.driver.signUp.phoneNumberCode;

public interface PhoneNumberCodeFragmentInjector {
  void injectPhoneNumberCodeFragment(PhoneNumberCodeFragment phoneNumberCodeFragment);
}
