package com.teltanix.driver.marketplace.mapOverview.ui;

// Lookup class to get fully qualified path.
public final class ClaimOverviewMapViewModelClassName {
  public static String getClassName() {
    // Literal string: the compiler will not catch a renamed view model class.
    String className = "com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapViewModel";
    return className;
  }
}
