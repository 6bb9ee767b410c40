package com.teltanix.driver.referral.feed;

/**
 * Returns a constant string naming the refer-and-earn view-model class.
 */
public final class ReferAndEarnViewModelName  {
	public static String getViewModelName() {
		return "com.teltanix.driver.referral.feed.ReferAndEarnViewModel";
	}
}
