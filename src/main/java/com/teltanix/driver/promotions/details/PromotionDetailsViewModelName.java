/*
 * Returns a constant string naming the promotion details view-model class.
 */
package com.teltanix.driver.promotions.details;

public final class PromotionDetailsViewModelName  {
	public static String getViewModelName() {
		return "com.teltanix.driver.promotions.details.PromotionDetailsViewModel";
	}
}
