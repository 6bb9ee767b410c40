package com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo;

/**
 * Injects dependencies into a {@link ConfirmDocumentsInfoActivity}.
 */
public interface ConfirmDocumentsInfoInjector {
  /**
   * The generated component is cast to this type and called once per activity.
   */
  void injectConfirmDocumentsInfoActivity(ConfirmDocumentsInfoActivity unsafeCastedPlaceHolder);
}
