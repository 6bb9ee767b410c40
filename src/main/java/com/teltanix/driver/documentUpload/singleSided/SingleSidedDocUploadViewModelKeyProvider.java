package com.teltanix.driver.documentUpload.singleSided;

import lookup.ClassNameLookup;

import providers.EnvironmentProvider;

public final class SingleSidedDocUploadViewModelKeyProvider implements EnvironmentProvider {
   public static String getViewModelKey() {
      // The key is whatever ClassNameLookup returns for the view model name.
      return ClassNameLookup.lookup(SingleSidedDocUploadViewModelName.getViewModelClassName());
   }
}
