/*
 * Abstract value type for one leg of a route: its steps, duration, destination and index.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

public abstract class NavigationLeg {
    public abstract ImmutableList<RouteStep> getSteps();

    public abstract org.joda.time.h_2 getDuration();

    public abstract Destination getDestination();

    public abstract int getIndex();

    public static NavigationLegBuilder builder() {
        // Presets index 0, a default-built Destination and a duration, but no steps, leaving
        // setSteps to the caller.
        return new AutoValue_NavigationLeg_Builder()
                .setIndex(0)
                .setDestination(Destination.builder().build())
                .setDuration(org.joda.time.h_2.b0);
    }
}
