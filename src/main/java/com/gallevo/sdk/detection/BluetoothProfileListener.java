/*
 * Receives a bluetooth profile proxy once the system binds it and logs the name and address of
 * each device connected on that profile. It then posts a task that passes the device list, the
 * context and the connection id to BluetoothDeviceTracker for recording. The finally block closes
 * the proxy whether or not reading the devices threw SecurityException, as long as the manager has
 * an adapter. Disconnection callbacks do nothing.
 */
package com.gallevo.sdk.detection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.gallevo.sdk.utilities.BluetoothUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.List;

/**
 * Logs the devices connected on a bluetooth profile, hands them on for recording
 * and closes the profile proxy.
 */
public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {

    /**
     * Single-element state filter, so the proxy query returns only devices that are currently
     * connected.
     */
    private static final int[] CONNECTED_STATE = { BluetoothProfile.STATE_CONNECTED };
    private final Context context;
    private final long connectionId;

    public BluetoothProfileListener(Context context, long connectionId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.connectionId = connectionId;
    }

    @Override
    public void onServiceConnected(final int profile, BluetoothProfile proxy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(proxy, "proxy");
        GallevoLogger.logDebugTagged("BluetoothProfileListener", "onServiceConnected",
            "Connected for bluetooth profile: " + profile);

        try {
            final List<BluetoothDevice> bluetoothDevices = proxy.getDevicesMatchingConnectionStates(CONNECTED_STATE);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bluetoothDevices, "bluetoothDevices");
            for (BluetoothDevice it : bluetoothDevices) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                GallevoLogger.logDebugTagged("BluetoothProfileListener", "onServiceConnected", "%s: %s",
                        it.getName(), it.getAddress());
            }
            // Recording is posted through HandlerHolder instead of running inline; the runnable
            // captures the list read above along with context and connectionId.
            HandlerHolder.postWithContext(context, new Runnable() {
                @Override
                public final void run() {
                    BluetoothDeviceTracker.recordConnectedDevices(bluetoothDevices, context, connectionId);
                }
            });
        } catch (SecurityException exception) {
            GallevoLogger.logDebugTagged("BluetoothProfileListener", "onServiceConnected",
                    "Could not get connected devices due to the following error: " + exception.getMessage());

        } finally {
            // The proxy is released here so every bind ends in a close, even after
            // SecurityException; if the manager has no adapter, the close is skipped.
            BluetoothAdapter adapter = BluetoothUtil.getBluetoothManager(context).getAdapter();
            if (adapter != null) {
                adapter.closeProfileProxy(profile, proxy);
            }
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {

    }

}
