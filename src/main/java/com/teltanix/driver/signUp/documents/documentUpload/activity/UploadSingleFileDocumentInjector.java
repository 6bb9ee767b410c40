/*
 * Entry point through which the component fills UploadSingleFileDocumentActivity's injected
 * members.
 */
package com.teltanix.driver.signUp.documents.documentUpload.activity;

public interface UploadSingleFileDocumentInjector {
  void injectUploadSingleFileDocumentActivity(UploadSingleFileDocumentActivity activity);
}
