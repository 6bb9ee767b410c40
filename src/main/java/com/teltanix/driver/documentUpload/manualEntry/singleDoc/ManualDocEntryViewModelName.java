package com.teltanix.driver.documentUpload.manualEntry.singleDoc;

/** The view model class name used by {@link ManualDocEntryViewModelKey}. */
public final class ManualDocEntryViewModelName {
  /**
   * Plain string, so moving or renaming the view model class leaves it unchanged.
   */
  public static String viewModelName() {
    return "com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryViewModel";
  }
}
