/*
 * Returns one fixed fully qualified class name, which PhoneNumberCodeReAuthViewModelKey passes
 * through a non-null check to form its key.
 */
package app.keys.phonecodereauth;

public final class PhoneNumberCodeReAuthViewModelName {

    public static String getViewModelName() {
        return "com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.PhoneNumberCodeReAuthViewModel";
    }

}
