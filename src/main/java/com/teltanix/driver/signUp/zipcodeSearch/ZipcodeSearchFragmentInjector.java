/*
 * Injection call that Hilt_ZipcodeSearchFragment makes once, on its component cast to this type.
 */
package com.teltanix.driver.signUp.zipcodeSearch;

public interface ZipcodeSearchFragmentInjector {
    void injectZipcodeSearchFragment(ZipcodeSearchFragment fragment);
}
