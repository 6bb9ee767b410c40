/*
 * Exposes the current-promotions view-model name as its key; a null name would raise
 * NullPointerException through checkNotNullFromProvides.
 */
package com.teltanix.driver.promotions.myPromotions.currentPromotions;

public final class CurrentPromotionsViewModelKeyProvider implements provider.EnvironmentProvider {
	public static String getViewModelKey() {
		return dagger.internal.Preconditions.checkNotNullFromProvides(CurrentPromotionsViewModelName.getViewModelName());
	}
}
