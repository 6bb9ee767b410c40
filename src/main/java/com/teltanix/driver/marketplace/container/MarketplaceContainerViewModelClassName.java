package com.teltanix.driver.marketplace.container;

// Lookup class to get fully qualified path.
public final class MarketplaceContainerViewModelClassName {
  public static String getClassName() {
    // Literal string: the compiler will not catch a renamed view model class.
    String className = "com.teltanix.driver.marketplace.container.MarketplaceContainerViewModel";
    return className;
  }
}
