package com.teltanix.driver.pushNotifications.permission;

/**
 * Returns a fixed string naming the notification-permission view-model class.
 */
public final class NotificationPermissionViewModelName  {
	public static String getViewModelName() {
		return "com.teltanix.driver.pushNotifications.permission.NotificationPermissionViewModel";
	}
}
