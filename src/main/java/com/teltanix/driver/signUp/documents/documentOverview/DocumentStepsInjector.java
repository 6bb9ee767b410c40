/*
 * Entry point through which the component fills DocumentStepsFragment's injected members.
 */
package com.teltanix.driver.signUp.documents.documentOverview;

public interface DocumentStepsInjector {
  void injectDocumentStepsFragment(DocumentStepsFragment fragment);
}
