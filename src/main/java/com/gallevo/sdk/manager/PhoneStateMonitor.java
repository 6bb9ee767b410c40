package com.gallevo.sdk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * Passes changes of the device's location providers and location mode on to the permission state
 * monitor while registered.
 */
public class PhoneStateMonitor extends BroadcastReceiver {
    private final Context context;
    private final PermissionStateMonitor permissionStateMonitor;
    private boolean registered;

    public PhoneStateMonitor(Context context, PermissionStateMonitor permissionStateMonitor) {
        this.context = context.getApplicationContext();
        this.permissionStateMonitor = permissionStateMonitor;
    }

    public void register(Context context) {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(LocationManager.MODE_CHANGED_ACTION);
        context.getApplicationContext().registerReceiver(this, filter);
        registered = true;
    }

    public void unregister(Context context) {
        if (registered) {
            context.getApplicationContext().unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            permissionStateMonitor.onProviderStateChanged(this.context);
        } else if (LocationManager.MODE_CHANGED_ACTION.equals(intent.getAction())) {
            permissionStateMonitor.onLocationSettingChanged(this.context);
        }
    }
}
