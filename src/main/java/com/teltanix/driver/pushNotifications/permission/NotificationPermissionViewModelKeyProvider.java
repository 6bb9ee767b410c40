package com.teltanix.driver.pushNotifications.permission;

/**
 * Returns the notification-permission view-model name as its key, throwing NullPointerException
 * through checkNotNullFromProvides if the name is null.
 */
public final class NotificationPermissionViewModelKeyProvider implements provider.EnvironmentProvider {
	public static String getViewModelKey() {
		return dagger.internal.Preconditions.checkNotNullFromProvides(NotificationPermissionViewModelName.getViewModelName());
	}
}
