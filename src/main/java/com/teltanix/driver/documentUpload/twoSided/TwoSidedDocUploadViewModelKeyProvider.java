/*
 * Returns the view model class name as a key. A null name fails in checkNotNullFromProvides.
 */
package com.teltanix.driver.documentUpload.twoSided;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class TwoSidedDocUploadViewModelKeyProvider implements EnvironmentProvider {
   public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(TwoSidedDocUploadViewModelName.getViewModelClassName());
   }
}
