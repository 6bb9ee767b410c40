/*
 * Returns the view model class name as a key. checkNotNullFromProvides fails the call if that name
 * is null.
 */
package com.teltanix.driver.documentUpload.militaryExemption;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class MilitaryExemptionUploadViewModelKeyProvider implements EnvironmentProvider {
   public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(MilitaryExemptionUploadViewModelName.getViewModelClassName());
   }
}
