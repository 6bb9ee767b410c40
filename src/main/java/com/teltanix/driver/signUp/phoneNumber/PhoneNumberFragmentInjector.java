package com.teltanix.driver.signUp.phoneNumber;

/**
 * The object from generatedComponent() is cast to this type by inject().
 */
public interface PhoneNumberFragmentInjector {
  /** Injects dependencies into the target type. */
  void injectPhoneNumberFragment(PhoneNumberFragment fragment);
}
