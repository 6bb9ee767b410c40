/*
 * Records one Bluetooth device connection: its id, major and minor class codes, and connect and
 * disconnect times. equals and hashCode add all five fields to DataPoint's timestamp comparison.
 * The five-argument constructor does not set timestamp, so it stays 0 unless assigned afterwards.
 */
package com.gallevo.sdk.data;

public class GallevoBluetoothDevice extends DataPoint {

    public long connectionTimestamp;
    public long disconnectionTimestamp;

    public String deviceId;

    public int majorClass;
    public int minorClass;

    public GallevoBluetoothDevice() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        GallevoBluetoothDevice that = (GallevoBluetoothDevice) o;

        if (connectionTimestamp != that.connectionTimestamp) return false;
        if (disconnectionTimestamp != that.disconnectionTimestamp) return false;
        if (majorClass != that.majorClass) return false;
        if (minorClass != that.minorClass) return false;
        // deviceId must be non-null here and in hashCode, or a NullPointerException is thrown.
        return deviceId.equals(that.deviceId);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal devices hash alike.
        int result = super.hashCode();
        result = 31 * result + (int) (connectionTimestamp ^ (connectionTimestamp >>> 32));
        result = 31 * result + (int) (disconnectionTimestamp ^ (disconnectionTimestamp >>> 32));
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + majorClass;
        result = 31 * result + minorClass;
        return result;
    }

    public GallevoBluetoothDevice(long connectionTimestamp,
                                   long disconnectionTimestamp,
                                   String deviceId,
                                   int majorClass,
                                   int minorClass) {
        this.connectionTimestamp = connectionTimestamp;
        this.disconnectionTimestamp = disconnectionTimestamp;
        this.deviceId = deviceId;
        this.majorClass = majorClass;
        this.minorClass = minorClass;
    }

    @Override
    public String toString() {
        return "GallevoBluetoothDevice{" +
                "connectionTimestamp=" + connectionTimestamp +
                ", disconnectionTimestamp=" + disconnectionTimestamp +
                ", deviceId='" + deviceId + '\'' +
                ", majorClass=" + majorClass +
                ", minorClass=" + minorClass +
                '}';
    }

    @Override
    public int uploadSizeBytes() {
        // Reports a zero-byte upload estimate.
        return 0;
    }
}
