package com.teltanix.driver.marketplace.container;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

// Resolves the view model's class name through ClassNameLookup.
public final class MarketplaceContainerViewModelKey implements EnvironmentProvider {
  /**
   * Returns ClassNameLookup's result unchanged; no null or missing-name handling happens here.
   */
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(MarketplaceContainerViewModelClassName.getClassName());
  }
}
