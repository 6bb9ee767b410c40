package com.teltanix.driver.promotions.myPromotions.currentPromotions;

public final class CurrentPromotionsViewModelKeyProvider implements r10.a_2 {
	public static String getViewModelKey() {
		// The key depends only on the name string from CurrentPromotionsViewModelName.
		return qy.d_2.d(CurrentPromotionsViewModelName.getViewModelName());
	}
}
