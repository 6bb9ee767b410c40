/*
 * Declares the one call that fills in a PromotionDetailsActivity's dependencies.
 */
package com.teltanix.driver.promotions.details;

public interface PromotionDetailsInjector {
  void inject(PromotionDetailsActivity activity);
}
