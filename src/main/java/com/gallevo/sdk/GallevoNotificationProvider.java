package com.gallevo.sdk;

import android.content.Context;

/**
 * Supplies the notifications the SDK's foreground service shows in each detection state.
 */
public interface GallevoNotificationProvider {
  GallevoNotificationContainer getWaitingForDriveNotificationContainer(Context context);

  GallevoNotificationContainer getInDriveNotificationContainer(Context context);

  GallevoNotificationContainer getMaybeInDriveNotificationContainer(Context context);
}
