package com.teltanix.driver.pushNotifications.permission;

public final class NotificationPermissionViewModelKeyProvider implements r10.a_2 {
	public static String getViewModelKey() {
		// The key depends only on the name string from NotificationPermissionViewModelName.
		return qy.d_2.d(NotificationPermissionViewModelName.getViewModelName());
	}
}
