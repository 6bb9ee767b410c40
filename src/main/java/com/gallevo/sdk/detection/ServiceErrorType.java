/*
 * Service error kinds, each tied to a fixed int exposed through getValue().
 */
package com.gallevo.sdk.detection;

public enum ServiceErrorType implements IntValued
{
    LocationManager(0), 
    CollisionCallbackDelay(1);
    
    public final int value;
    
    private ServiceErrorType(final int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return this.value;
    }
}
