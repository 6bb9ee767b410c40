package com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode;

/**
 * The object from generatedComponent() is cast to this type by inject().
 */
public interface PhoneNumberCodeReAuthFragmentInjector {
  /** Injects dependencies into the target type. */
  void injectPhoneNumberCodeReAuthFragment(PhoneNumberCodeReAuthFragment fragment);
}
