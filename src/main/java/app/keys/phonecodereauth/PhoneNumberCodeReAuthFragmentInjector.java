/*
 * Declares a single inject method taking a PhoneNumberCodeReAuthFragment, and leaves the injection
 * work to implementers.
 */
package app.keys.phonecodereauth;

import com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.PhoneNumberCodeReAuthFragment;

public interface PhoneNumberCodeReAuthFragmentInjector {

    void inject(PhoneNumberCodeReAuthFragment phoneNumberCodeReAuthFragment);

}
