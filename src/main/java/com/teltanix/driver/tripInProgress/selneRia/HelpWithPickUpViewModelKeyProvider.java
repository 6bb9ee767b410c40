/*
 * Serves as an EnvironmentProvider whose static getViewModelKey fails fast with Dagger's
 * provides-style exception if the name source ever yields null.
 */
package com.teltanix.driver.tripInProgress.selneRia;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

/**
 * The key is HelpWithPickUpViewModelName's string, checked non-null.
 */
public final class HelpWithPickUpViewModelKeyProvider implements EnvironmentProvider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(HelpWithPickUpViewModelName.getViewModelName());
    }
}
