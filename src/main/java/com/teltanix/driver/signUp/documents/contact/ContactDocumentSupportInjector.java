/*
 * Entry point through which the component fills ContactDocumentSupportActivity's injected members.
 */
package com.teltanix.driver.signUp.documents.contact;

public interface ContactDocumentSupportInjector {
  void injectContactDocumentSupportActivity(ContactDocumentSupportActivity activity);
}
