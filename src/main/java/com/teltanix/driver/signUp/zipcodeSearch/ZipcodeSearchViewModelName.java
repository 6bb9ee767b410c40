/*
 * Fully qualified ZipcodeSearchViewModel class name, returned by ZipcodeSearchViewModelKey.
 */
package com.teltanix.driver.signUp.zipcodeSearch;

public final class ZipcodeSearchViewModelName {
    public static String viewModelClassName() {
        return "com.teltanix.driver.signUp.zipcodeSearch.ZipcodeSearchViewModel";
    }
}
