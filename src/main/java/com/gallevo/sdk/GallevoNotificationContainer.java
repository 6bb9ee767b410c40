package com.gallevo.sdk;

import android.app.Notification;

/**
 * A notification together with the id it is shown under by the SDK's foreground service.
 */
public class GallevoNotificationContainer {
  private final int id;
  private final Notification notification;

  public GallevoNotificationContainer(int id, Notification notification) {
    this.id = id;
    this.notification = notification;
  }

  public int getId() {
    return id;
  }

  public Notification getNotification() {
    return notification;
  }
}
