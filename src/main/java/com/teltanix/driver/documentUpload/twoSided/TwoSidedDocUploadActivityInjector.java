/*
 * Contract the activity's component is cast to, then called with the activity.
 */
package com.teltanix.driver.documentUpload.twoSided;

public interface TwoSidedDocUploadActivityInjector {
  void injectTwoSidedDocUploadActivity(TwoSidedDocUploadActivity activity);
}
