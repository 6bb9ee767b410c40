/*
 * Returns the view model class's fully qualified name as a constant.
 */
package com.teltanix.driver.documentUpload.twoSided;

public final class TwoSidedDocUploadViewModelName {
   public static String getViewModelClassName() {
      return "com.teltanix.driver.documentUpload.twoSided.TwoSidedDocUploadViewModel";
   }
}
