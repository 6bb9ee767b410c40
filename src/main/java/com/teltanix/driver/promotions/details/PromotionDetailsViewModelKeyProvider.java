/*
 * Returns the promotion details view-model name as a key; checkNotNullFromProvides throws
 * NullPointerException if that name is null.
 */
package com.teltanix.driver.promotions.details;

public final class PromotionDetailsViewModelKeyProvider implements provider.EnvironmentProvider {
	public static String getViewModelKey() {
		return dagger.internal.Preconditions.checkNotNullFromProvides(PromotionDetailsViewModelName.getViewModelName());
	}
}
