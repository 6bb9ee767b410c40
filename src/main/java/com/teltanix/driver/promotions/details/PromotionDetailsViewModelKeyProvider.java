package com.teltanix.driver.promotions.details;

public final class PromotionDetailsViewModelKeyProvider implements r10.a_2 {
	public static String getViewModelKey() {
		// The key depends only on the name string from PromotionDetailsViewModelName.
		return qy.d_2.d(PromotionDetailsViewModelName.getViewModelName());
	}
}
