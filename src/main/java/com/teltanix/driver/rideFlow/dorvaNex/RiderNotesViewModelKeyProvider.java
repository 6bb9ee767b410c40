/*
 * Returns the RiderNotes ViewModel class name as a key after Dagger's provides-method null check.
 */
package com.teltanix.driver.rideFlow.dorvaNex;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class RiderNotesViewModelKeyProvider implements EnvironmentProvider {

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(RiderNotesViewModelKey.viewModelClassName());
  }
}
