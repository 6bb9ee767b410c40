/*
 * Entry point through which the component fills CannotProcessActivity's injected members.
 */
package com.teltanix.driver.signUp.documents.documentUpload.activity;

public interface CannotProcessInjector {
  void injectCannotProcessActivity(CannotProcessActivity activity);
}
