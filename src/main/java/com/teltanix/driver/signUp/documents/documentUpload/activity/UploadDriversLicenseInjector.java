/*
 * Entry point through which the component fills UploadDriversLicenseActivity's injected members.
 */
package com.teltanix.driver.signUp.documents.documentUpload.activity;

public interface UploadDriversLicenseInjector {
  void injectUploadDriversLicenseActivity(UploadDriversLicenseActivity activity);
}
