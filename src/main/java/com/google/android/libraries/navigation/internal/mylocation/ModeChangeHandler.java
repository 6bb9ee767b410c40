/*
 * Turns mode changes from a ModeManager into follow start and stop notifications. Entering mode 4
 * sets isPaused and reports onFollowingStarted. The first later mode other than 4 clears the flag,
 * releases the controller, tells the UI state whether the new mode is 1, and reports
 * onFollowingStopped. Repeated mode 4 updates, and updates other than 4 while the flag is clear,
 * do nothing. Remote failures are rethrown unchecked as RuntimeRemoteException.
 */
package com.google.android.libraries.navigation.internal.mylocation;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.libraries.navigation.internal.remote.FollowMyLocationCallback;

/** This class handles changes in the navigation mode state. */
public final class ModeChangeHandler implements ModeManager.Listener {
  private boolean isPaused;
  private FollowMyLocationCallback callback;
  private final MyLocationController controller;
  private final MyLocationUiState uiState;

  public ModeChangeHandler(
    MyLocationController controller, MyLocationUiState uiState, ModeManager modeManager) {
    this.controller = controller;
    this.uiState = uiState;
    modeManager.addListener(this);
  }

  @Override
  public final void onStateChanged(int mode) {
    if (isPaused) {
      if (mode != 4) {
        this.isPaused = false;
        this.controller.release();
        this.uiState.onFollowModeExited(mode == 1);
        FollowMyLocationCallback callback = this.callback;
        if (callback == null) {
          return;
        }

        try {
          callback.onFollowingStopped();
          return;
        } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
        }
      }
    } else if (mode == 4) {
      this.isPaused = true;
      FollowMyLocationCallback callback = this.callback;
      if (callback != null) {
        try {
          callback.onFollowingStarted();
        } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
        }
      }
    }
  }

  public final void setCallback(FollowMyLocationCallback callback) {
    this.callback = callback;
    // A callback set while the controller is already active gets onFollowingStarted at once,
    // because it missed the original transition.
    if (this.controller.isActive()) {
      FollowMyLocationCallback cb = this.callback;
      if (cb != null) {
        try {
          cb.onFollowingStarted();
        } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
        }
      }
    }
  }
}
