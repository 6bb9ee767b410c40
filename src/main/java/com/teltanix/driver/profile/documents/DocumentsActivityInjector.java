/*
 * Injection hook that the activity component is cast to, for DocumentsActivity.
 */
package com.teltanix.driver.profile.documents;

public interface DocumentsActivityInjector {
    void injectDocumentsActivity(DocumentsActivity activity);
}
