/*
 * Contract the activity's component is cast to, then called with the activity.
 */
package com.teltanix.driver.documentUpload.singleSided;

public interface SingleSidedDocUploadActivityInjector {
  void injectSingleSidedDocUploadActivity(SingleSidedDocUploadActivity activity);
}
