package com.teltanix.driver.tripInProgress.selneRia;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

/**
 * The key is SelneRiaViewModelName's string, checked non-null.
 */
public final class SelneRiaViewModelKeyProvider implements EnvironmentProvider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(SelneRiaViewModelName.getViewModelName());
    }
}
