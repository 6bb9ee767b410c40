/*
 * Entry point through which the component fills UploadMilitaryExemptionActivity's injected
 * members.
 */
package com.teltanix.driver.signUp.documents.documentUpload.activity;

public interface UploadMilitaryExemptionInjector {
  void injectUploadMilitaryExemptionActivity(UploadMilitaryExemptionActivity activity);
}
