package com.teltanix.driver.referral.feed;

/**
 * Returns the refer-and-earn view-model name as its key, throwing NullPointerException if that
 * name is null.
 */
public final class ReferAndEarnViewModelKeyProvider implements provider.EnvironmentProvider {
	public static String getViewModelKey() {
		return dagger.internal.Preconditions.checkNotNullFromProvides(ReferAndEarnViewModelName.getViewModelName());
	}
}
