package app.keys.phonecodereauth;

import qy.d_2;

import r10.a_2;

public final class PhoneNumberCodeReAuthViewModelKey implements a_2 {

    /**
     * The key is d_2.d applied to the PhoneNumberCodeReAuthViewModelName string.
     */
    public static String getViewModelKey() {
        return d_2.d(PhoneNumberCodeReAuthViewModelName.getViewModelName());
    }

}
