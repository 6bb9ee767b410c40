// Stand-in for the native detector library's CSeverity (SWIG enum; the library is not in the repository):
// values follow the declaration order.
package com.gallevo.sdk.cdetectorlib;

public enum CSeverity {
    LOW,
    HIGH,
    FNOL_LOW,
    VERY_LOW;

    public final int getValue() {
        return ordinal();
    }

    public static CSeverity fromValue(int value) {
        for (CSeverity severity : values()) {
            if (severity.getValue() == value) {
                return severity;
            }
        }
        throw new IllegalArgumentException("No enum " + CSeverity.class + " with value " + value);
    }
}
