/*
 * Declares the one call that supplies a NotificationPermissionActivity with its dependencies.
 */
package com.teltanix.driver.pushNotifications.permission;

public interface NotificationPermissionInjector {
  void inject(NotificationPermissionActivity activity);
}
