package com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo;

/**
 * Injects dependencies into a {@link SingleDocumentInfoActivity}.
 */
public interface SingleDocumentInfoInjector {
  /**
   * The generated component is cast to this type and called once per activity.
   */
  void injectSingleDocumentInfoActivity(SingleDocumentInfoActivity unsafeCastedPlaceHolder);
}
