/*
 * Returns the fully qualified view model class name as a fixed string.
 */
package com.teltanix.driver.documentUpload.militaryExemption;

public final class MilitaryExemptionUploadViewModelName {
   public static String getViewModelClassName() {
      return "com.teltanix.driver.documentUpload.militaryExemption.MilitaryExemptionUploadViewModel";
   }
}
