package com.teltanix.driver.signUp.documents.requiredDocuments;

/**
 * Injects dependencies into a {@link RequiredDocumentsFragment}.
 */
public interface RequiredDocumentsInjector {
  /**
   * The generated component is cast to this type and called once per fragment.
   */
  void injectRequiredDocumentsFragment(RequiredDocumentsFragment unsafeCastedPlaceHolder);
}
