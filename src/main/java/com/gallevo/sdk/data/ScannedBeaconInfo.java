/*
 * Holds one beacon sighting: its UUID, major and minor numbers, signal strength and the timestamp.
 * It provides value equality, hashing and a readable string form.
 */
package com.gallevo.sdk.data;

public class ScannedBeaconInfo extends DataPoint {
    public String uuid;
    public int    major;
    public int    minor;
    public int    rssi;

    public ScannedBeaconInfo() {
    }

    /**
     * Sets the inherited timestamp directly; the no-argument constructor leaves uuid null and the
     * numbers at 0.
     */
    public ScannedBeaconInfo(String uuid, int major, int minor, int rssi, long timestamp) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ScannedBeaconInfo that = (ScannedBeaconInfo) o;

        if (major != that.major) return false;
        if (minor != that.minor) return false;
        if (rssi != that.rssi) return false;
        return uuid != null ? uuid.equals(that.uuid) : that.uuid == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + major;
        result = 31 * result + minor;
        result = 31 * result + rssi;
        return result;
    }

    @Override
    public String toString() {
        return "ScannedBeaconInfo{" + "uuid=" + uuid + ", major=" + major + ", minor=" + minor
               + ", rssi=" + rssi + ", timestamp=" + timestamp + "}";
    }

    @Override
    public int uploadSizeBytes() {
        // Reports zero bytes, so beacon records add nothing to any size total built from this
        // method.
        return 0;
    }
}
