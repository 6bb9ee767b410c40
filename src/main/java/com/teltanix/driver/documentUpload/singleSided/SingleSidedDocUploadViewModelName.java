/*
 * Returns the fully qualified view model class name as a constant.
 */
package com.teltanix.driver.documentUpload.singleSided;

public final class SingleSidedDocUploadViewModelName {
   public static String getViewModelClassName() {
      return "com.teltanix.driver.documentUpload.singleSided.SingleSidedDocUploadViewModel";
   }
}
