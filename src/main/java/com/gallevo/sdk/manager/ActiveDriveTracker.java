package com.gallevo.sdk.manager;

import com.gallevo.sdk.ActiveDriveInfo;

/**
 * Holds the latest information about the drive in progress; the trip manager updates it with every
 * fix and the public API reads it.
 */
public class ActiveDriveTracker {
    private volatile ActiveDriveInfo activeDriveInfo;

    public void update(ActiveDriveInfo activeDriveInfo) {
        this.activeDriveInfo = activeDriveInfo;
    }

    public ActiveDriveInfo getActiveDriveInfo() {
        return activeDriveInfo;
    }
}
