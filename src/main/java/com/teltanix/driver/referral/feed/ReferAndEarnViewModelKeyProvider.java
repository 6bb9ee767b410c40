package com.teltanix.driver.referral.feed;

public final class ReferAndEarnViewModelKeyProvider implements r10.a_2 {
	public static String getViewModelKey() {
		// The key depends only on the name string from ReferAndEarnViewModelName.
		return qy.d_2.d(ReferAndEarnViewModelName.getViewModelName());
	}
}
