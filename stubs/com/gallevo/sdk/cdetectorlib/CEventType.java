// Stand-in for the native detector library's CEventType (SWIG enum; the library is not in the repository).
package com.gallevo.sdk.cdetectorlib;

public enum CEventType {
    AggressiveAcceleration,
    Collision,
    DeviceInMount,
    HandsFreePhoneCall,
    HardBrake,
    HardTurn,
    NearCollision,
    OverSpeeding,
    PassiveDistraction,
    PhoneTap,
    PhoneUse,
    StopSignViolation;

    public final int swigValue() {
        return ordinal();
    }
}
