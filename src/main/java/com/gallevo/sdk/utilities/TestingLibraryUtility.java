/*
 * Starts mock drive playback at the given rate, only on the testing tracker variant.
 */
package com.gallevo.sdk.utilities;

import com.gallevo.sdk.DriveInfo;
import com.gallevo.sdk.detection.TestingGallevoSdk;
import com.gallevo.sdk.detection.TrackerCore;

public class TestingLibraryUtility {
    public static void setMockDriveInfo(DriveInfo driveInfo, double playbackRate) {
        TrackerCore trackerCore = TrackerCore.peekInstance();
        // A null instance also fails this check, so with no tracker created the call throws
        // AssertionError.
        if (!(trackerCore instanceof TestingGallevoSdk)) {
            throw new AssertionError("Mock mode disabled," +
                    " can only be called by GallevoSDK-testing.");
        }
        ((TestingGallevoSdk)trackerCore).startPlayback(driveInfo, playbackRate);
    }
}
