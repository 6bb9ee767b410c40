/*
 * Returns the view model's class name after a not-null check that cannot fail, since the name is a
 * constant.
 */
package com.teltanix.driver.signUp.zipcodeSearch;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class ZipcodeSearchViewModelKey implements EnvironmentProvider {
    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(ZipcodeSearchViewModelName.viewModelClassName());
    }
}
