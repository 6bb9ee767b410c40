/*
 * Runnable that, when run, reconnects the given manager's existing location client or starts a new
 * one.
 */
package com.gallevo.sdk.manager;

class ConnectionRetryTask implements Runnable {
  final LocationUpdatesManager locationManager;

  ConnectionRetryTask(LocationUpdatesManager locationManager) {
    this.locationManager = locationManager;
  }

  @Override
  public void run() {
    LocationUpdatesManager.startOrConnect(this.locationManager);
  }
}
