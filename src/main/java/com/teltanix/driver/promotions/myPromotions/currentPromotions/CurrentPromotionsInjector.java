/*
 * Declares the one call that fills in a CurrentPromotionsFragment's dependencies.
 */
package com.teltanix.driver.promotions.myPromotions.currentPromotions;

public interface CurrentPromotionsInjector {
  void inject(CurrentPromotionsFragment fragment);
}
