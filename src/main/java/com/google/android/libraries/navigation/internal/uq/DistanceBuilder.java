/*
 * Builder contract for Distance; AutoValue_Distance_Builder throws from build unless all four
 * setters were called.
 */
package com.google.android.libraries.navigation.internal.uq;

public abstract class DistanceBuilder {
    public abstract Distance build();

    public abstract DistanceBuilder setAbbreviatedDistanceUnit(String str);

    public abstract DistanceBuilder setDistanceQuantity(String str);

    public abstract DistanceBuilder setDistanceValueMeters(int i);

    public abstract DistanceBuilder setExtendedDistanceUnit(String str);
}
