/*
 * Component contract whose single method injects a ManualDocEntryActivity.
 */
package com.teltanix.driver.documentUpload.manualEntry.singleDoc;

public interface ManualDocEntryInjector {
  void injectManualDocEntryActivity(ManualDocEntryActivity manualDocEntryActivity);
}
