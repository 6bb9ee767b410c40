/*
 * Keeps DriveInfo objects in one process-wide map keyed by trip start timestamp, driver id and
 * callback type. Every operation builds a new TimestampedPayload from those three values, so a
 * lookup finds an entry only if that key class treats equal fields as equal keys.
 */
package com.gallevo.sdk.manager;

import com.gallevo.sdk.DriveInfo;
import com.gallevo.sdk.data.EventType;
import com.gallevo.sdk.data.TimestampedPayload;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.HashMap;
import java.util.Map;

public interface DriveInfoStore {

    public final static class DriveInfoMap {
        public final static DriveInfoMap INSTANCE = new DriveInfoMap();

        /**
         * Static, so INSTANCE and the static methods share one map, and entries stay until removed
         * or cleared.
         */
        private static final Map<TimestampedPayload, DriveInfo> driveInfoByKey = new HashMap<>();

        private DriveInfoMap() {
        }

        @kotlin.jvm.JvmStatic
        public static final DriveInfo get(final long tripStartTimestamp, final String driverId,
                                          final EventType callbackType) {
            TimestampedPayload driveInfoKey = new TimestampedPayload(tripStartTimestamp, driverId, callbackType);
            // Returns null when no entry matches the three values.
            return driveInfoByKey.get(driveInfoKey);
        }

        public final void remove(final long tripStartTimestamp, final String driverId,
                                 final EventType callbackType) {
            GallevoLogger.logDebugTagged(
                    "DriveInfoMap", "remove", "Deleting " + callbackType + " callback for driverId: " + driverId +
                    " and trip timestamp:" + tripStartTimestamp);

            TimestampedPayload driveInfoKey = new TimestampedPayload(tripStartTimestamp, driverId, callbackType);
            // Removing an absent key changes nothing, but the deletion is still logged.
            driveInfoByKey.remove(driveInfoKey);
        }

        public final void put(final long tripStartTimestamp, final String driverId,
                              final EventType callbackType, final DriveInfo driveInfo) {
            GallevoLogger.logDebugTagged(
                    "DriveInfoMap", "set", "Saving " + callbackType + " callback for driverId: " + driverId +
                    " and trip timestamp:" + tripStartTimestamp);

            TimestampedPayload driveInfoKey = new TimestampedPayload(tripStartTimestamp, driverId, callbackType);
            // A second put with the same three values replaces the earlier DriveInfo.
            driveInfoByKey.put(driveInfoKey, driveInfo);
        }

        @kotlin.jvm.JvmStatic
        public static final void clear() {
            driveInfoByKey.clear();
        }
    }
}
