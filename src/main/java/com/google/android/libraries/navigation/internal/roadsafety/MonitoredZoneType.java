/*
 * Enumerates three numbered zone types, 0 to 2, plus an UNRECOGNIZED constant, and maps each
 * constant to its number through getNumber.
 */
package com.google.android.libraries.navigation.internal.roadsafety;

import com.google.android.libraries.navigation.internal.extensionregistry.Internal;

public enum MonitoredZoneType implements Internal.EnumLite {
    MONITORED_ZONE_TYPE_UNSPECIFIED(0),
    MONITORED_ZONE_TYPE_SPEED_CAMERA(1),
    MONITORED_ZONE_TYPE_SPEED_CONTROLLED(2),
    UNRECOGNIZED(-1);

    private final int value;

    private MonitoredZoneType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED stores -1, but that number is never handed out; asking for it throws
        // IllegalArgumentException instead.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<");
        sb.append(MonitoredZoneType.class.getName());
        sb.append('@');
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        // The number is skipped for UNRECOGNIZED because getNumber would throw, so that constant
        // prints only its class, identity hash and name.
        if (this != UNRECOGNIZED) {
            sb.append(" number=");
            sb.append(getNumber());
        }
        sb.append(" name=");
        sb.append(name());
        sb.append('>');
        return sb.toString();
    }
}
