/*
 * Contract the activity's component is cast to, then called with the activity.
 */
package com.teltanix.driver.documentUpload.militaryExemption;

public interface MilitaryExemptionUploadActivityInjector {
  void injectMilitaryExemptionUploadActivity(MilitaryExemptionUploadActivity activity);
}
