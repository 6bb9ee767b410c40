/*
 * Declares the one call that supplies a MyPromotionsContainerActivity with its dependencies.
 */
package com.teltanix.driver.promotions.myPromotions.container;

public interface MyPromotionsContainerInjector {
  void inject(MyPromotionsContainerActivity activity);
}
