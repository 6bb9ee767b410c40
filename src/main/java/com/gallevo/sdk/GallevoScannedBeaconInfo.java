package com.gallevo.sdk;

import java.util.UUID;

/**
 * GallevoScannedBeaconInfo provides information about a beacon scanned during the process of
 * getting nearby beacons
 *
 */
public class GallevoScannedBeaconInfo {

    /**
     * UUID of the beacon
     */
    private final UUID uuid;
    /**
     * Major number of the beacon
     */
    private final int major;
    /**
     * Minor number of the beacon
     */
    private final int minor;
    /**
     * Signal strength of the beacon.
     */
    private final int rssi;
    /**
     * time stamp at which the beacon scan result was obtained
     */
    private final long timestamp;

    /**
     * The timestamp is set to the current time.
     */
    public GallevoScannedBeaconInfo(UUID uuid, int major, int minor, int rssi) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        // Wall-clock milliseconds since the epoch, so two objects built from the same beacon
        // values at different moments are not equal.
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Keeps a given timestamp, for example when rebuilding a scan result; equality then depends on
     * that timestamp matching too.
     */
    public GallevoScannedBeaconInfo(UUID uuid, int major, int minor, int rssi, long timestamp) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        this.timestamp = timestamp;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public UUID getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "GallevoScannedBeaconInfo{" +
            "uuid=" + uuid +
            ", major=" + major +
            ", minor=" + minor +
            ", rssi=" + rssi +
            ", timestamp=" + timestamp +
            '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final GallevoScannedBeaconInfo that = (GallevoScannedBeaconInfo) o;

        if (major != that.major) {
            return false;
        }
        if (minor != that.minor) {
            return false;
        }
        if (rssi != that.rssi) {
            return false;
        }
        if (timestamp != that.timestamp) {
            return false;
        }
        // uuid is dereferenced here and in hashCode, so it must be non-null for either to work.
        return uuid.equals(that.uuid);
    }

    @Override
    public int hashCode() {
        int result = uuid.hashCode();
        result = 31 * result + major;
        result = 31 * result + minor;
        result = 31 * result + rssi;
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves, the same
        // result as Long.hashCode.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }
}
