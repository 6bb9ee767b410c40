/*
 * Returns a fixed string holding the current promotions view-model class name.
 */
package com.teltanix.driver.promotions.myPromotions.currentPromotions;

public final class CurrentPromotionsViewModelName  {
	public static String getViewModelName() {
		return "com.teltanix.driver.promotions.myPromotions.currentPromotions.CurrentPromotionsViewModel";
	}
}
