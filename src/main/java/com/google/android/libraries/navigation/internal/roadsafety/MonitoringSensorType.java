/*
 * Lists two numbered sensor types, 0 and 1, plus an UNRECOGNIZED constant whose stored -1
 * getNumber refuses to return.
 */
package com.google.android.libraries.navigation.internal.roadsafety;

import com.google.android.libraries.navigation.internal.extensionregistry.Internal;

public enum MonitoringSensorType implements Internal.EnumLite {

    MONITORING_SENSOR_TYPE_UNSPECIFIED(0),
    MONITORING_SENSOR_TYPE_SPEED_CAMERA(1),
    UNRECOGNIZED(-1);

    @Override
    public final int getNumber() {

        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    @Override
    public final String toString() {

        // Builds a debugging string such as <...MonitoringSensorType@hex number=1
        // name=MONITORING_SENSOR_TYPE_SPEED_CAMERA>. The hex part comes from the identity hash, so
        // it varies between runs.
        StringBuilder sb = new StringBuilder();
        sb.append("<");
        sb.append(MonitoringSensorType.class.getName());
        sb.append('@');
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        if (this != UNRECOGNIZED) {
            sb.append(" number=");
            sb.append(getNumber());
        }

        sb.append(" name=");
        sb
        .append(name());
        sb.append('>');
        return sb.toString();
    }

    private MonitoringSensorType(int value) {
        this.value = value;
    }

    /**
     * Declared after the constructor, which Java allows, and assigned once per constant during
     * enum initialization.
     */
    private final int value;
}
