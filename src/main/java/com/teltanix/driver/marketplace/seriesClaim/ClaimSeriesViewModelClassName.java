package com.teltanix.driver.marketplace.seriesClaim;

// Lookup class to get fully qualified path.
public final class ClaimSeriesViewModelClassName {
  public static String getClassName() {
    // Literal string: the compiler will not catch a renamed view model class.
    String className = "com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesViewModel";
    return className;
  }
}
