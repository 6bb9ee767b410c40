/*
 * Returns the view model class name as a key. checkNotNullFromProvides throws if that name is
 * null.
 */
package com.teltanix.driver.documentUpload.singleSided;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SingleSidedDocUploadViewModelKeyProvider implements EnvironmentProvider {
   public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(SingleSidedDocUploadViewModelName.getViewModelClassName());
   }
}
