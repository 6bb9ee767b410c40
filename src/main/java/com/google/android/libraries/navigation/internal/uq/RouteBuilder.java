/*
 * Builder contract for Route; TripControllerImpl keeps one instance and calls setLegs again before
 * each build.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

public abstract class RouteBuilder {
    public abstract Route build();

    public abstract RouteBuilder setId(long j);

    public abstract RouteBuilder setLegs(ImmutableList<NavigationLeg> legs);
}
