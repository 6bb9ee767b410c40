package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.DriverRegion;

/**
 * The driver and device the SDK runs for, saved whenever one of them changes.
 */
public class Driver extends DataPoint {
    public String applicationId;
    public String installationId;
    public String userId;
    public DriverRegion region;
    public String groupId;
    public String brand;
    public String manufacturer;
    public String model;
    public String attributes;
    public String deviceInfo;

    public Driver() {
    }

    @Override
    public int uploadSizeBytes() {
        return 256 + (attributes == null ? 0 : attributes.length())
            + (deviceInfo == null ? 0 : deviceInfo.length());
    }
}
