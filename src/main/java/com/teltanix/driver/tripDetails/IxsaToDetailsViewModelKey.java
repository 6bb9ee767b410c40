package com.teltanix.driver.tripDetails;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class IxsaToDetailsViewModelKey implements EnvironmentProvider {
    public static String viewModelKey() {
        // The key is whatever ClassNameLookup returns for the class name string.
        return ClassNameLookup.lookup(IxsaToDetailsViewModelName.viewModelClassName());
    }
}
