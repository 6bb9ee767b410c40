// Stand-in for the native detector library's CVehicleType (SWIG enum; the library is not in the
// repository).
package com.gallevo.sdk.cdetectorlib;

public enum CVehicleType {
    CAR,
    MOTORCYCLE;

    public final int swigValue() {
        return ordinal();
    }
}
