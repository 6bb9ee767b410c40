/*
 * Enumerates six weather condition numbers, 0 through 5, plus UNRECOGNIZED, and exposes each
 * number through getNumber.
 */
package com.google.android.libraries.navigation.internal.roadsafety;

import com.google.android.libraries.navigation.internal.extensionregistry.Internal;

public enum RoadWeatherCondition implements Internal.EnumLite {

    ROAD_WEATHER_CONDITION_UNSPECIFIED(0),
    ROAD_WEATHER_CONDITION_WET(1),
    ROAD_WEATHER_CONDITION_ICY(2),
    ROAD_WEATHER_CONDITION_FOGGY(3),
    ROAD_WEATHER_CONDITION_RAIN(4),
    ROAD_WEATHER_CONDITION_SNOW(5),
    UNRECOGNIZED(-1);

    @Override
    public final int getNumber() {

        // Only UNRECOGNIZED fails here: its stored -1 is never returned, and an
        // IllegalArgumentException is thrown in its place.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    @Override
    public final String toString() {

        // For example, ROAD_WEATHER_CONDITION_ICY prints inside angle brackets as its class name,
        // @, its identity hash in hex, then number=2 name=ROAD_WEATHER_CONDITION_ICY.
        StringBuilder sb = new StringBuilder();
        sb.append("<");
        sb.append(RoadWeatherCondition.class.getName());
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

    private RoadWeatherCondition(int value) {
        this.value = value;
    }

    private final int value;
}
