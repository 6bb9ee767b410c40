/*
 * Device setup problems, each mapped to a stable int code from 0 to 11 that getValue() returns,
 * independent of declaration order.
 */
package com.gallevo.sdk.detection;

public enum SetupIssueType implements IntValued
{
    PowerSaverMode(0), 
    BackgroundRestriction(1), 
    LocationPermission(2), 
    LocationSettings(3), 
    WifiScanning(4), 
    PlayServicesConnectionError(5), 
    ActivityRecognitionPermission(6), 
    OverlayPermission(7), 
    BatteryOptimization(8), 
    OnePlusDeepOptimization(9), 
    AirplaneMode(10), 
    Bluetooth(11);
    
    public final int value;
    
    private SetupIssueType(final int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return this.value;
    }
}
