package com.teltanix.driver.documentUpload.twoSided;

import lookup.ClassNameLookup;

import providers.EnvironmentProvider;

public final class TwoSidedDocUploadViewModelKeyProvider implements EnvironmentProvider {
   public static String getViewModelKey() {
      // The key is whatever ClassNameLookup returns for the view model name.
      return ClassNameLookup.lookup(TwoSidedDocUploadViewModelName.getViewModelClassName());
   }
}
