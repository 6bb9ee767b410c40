/*
 * Wraps an ActivityUpdateManager so that running this task calls the static
 * ActivityUpdateManager.startIfRequested with that owner.
 */
package com.gallevo.sdk.detection;

class OwnerRunnable implements Runnable {
  final ActivityUpdateManager owner;

  OwnerRunnable(ActivityUpdateManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ActivityUpdateManager.startIfRequested(owner);
  }
}
