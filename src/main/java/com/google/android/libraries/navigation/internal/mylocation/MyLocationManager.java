/*
 * Entry point for follow-my-location that ties a controller to its UI state and builds a
 * ModeChangeHandler, which registers itself with the given ModeManager during construction.
 */
package com.google.android.libraries.navigation.internal.mylocation;

import com.google.android.gms.maps.model.FollowMyLocationOptions;
import com.google.android.libraries.navigation.internal.proto.CameraProto;
import com.google.android.libraries.navigation.internal.remote.FollowMyLocationCallback;

public class MyLocationManager {
    private final CameraHost host;
    public final MyLocationController controller;
    public final MyLocationUiState uiState;
    private final ModeChangeHandler stateHandler;

    public MyLocationManager(ModeManager navigationMode,
            CameraHost host, MyLocationController controller, MyLocationUiState uiState) {
        this.host = host;
        this.controller = controller;
        this.uiState = uiState;
        this.stateHandler = new ModeChangeHandler(controller, uiState, navigationMode);
    }

    public final void recenter() {
        this.controller.recenter();
    }

    public final boolean isUiEnabled() {
        // Reads the UI state's own flag, which is tracked apart from the controller's active
        // state.
        return uiState.active;
    }

    final void setCallback(FollowMyLocationCallback callback) {
        this.stateHandler.setCallback(callback);
    }

    public void start(CameraProto.CameraType cameraType, FollowMyLocationOptions followMyLocationOptions) {
        // The host is prepared only on the move into following; calling start again while active,
        // for example to switch camera type, just restarts the controller with the new settings.
        if (!this.isActive()) {
            this.host.prepareForFollowing();
        }
        this.uiState.setActive(true);
        this.controller.start(cameraType, followMyLocationOptions);
    }

    public final boolean isActive() { return this.controller.isActive(); }
}
