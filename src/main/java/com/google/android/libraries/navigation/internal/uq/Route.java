/*
 * Abstract value type for a whole route, made of an id and an ordered list of NavigationLeg.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

public abstract class Route {
    public abstract long getId();
    public abstract ImmutableList<NavigationLeg> getLegs();

    public static RouteBuilder builder() {
        // Presets id to -1; TripControllerImpl replaces it with the route data's id.
        return new AutoValue_Route_Builder().setId(-1L);
    }
}
