package com.teltanix.driver.signUp.tokenRefresh.phoneNumber;

/**
 * The object from generatedComponent() is cast to this type by inject().
 */
public interface PhoneNumberReAuthFragmentInjector {
  /** Injects dependencies into the target type. */
  void injectPhoneNumberReAuthFragment(PhoneNumberReAuthFragment fragment);
}
