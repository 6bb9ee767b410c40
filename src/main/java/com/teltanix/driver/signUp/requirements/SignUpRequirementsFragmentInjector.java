/*
 * injectOnce casts the generated component to this interface.
 */
package com.teltanix.driver.signUp.requirements;

public interface SignUpRequirementsFragmentInjector {
  void injectSignUpRequirementsFragment(SignUpRequirementsFragment signUpRequirementsFragment);
}
