/*
 * Builder contract for NavigationLeg; NavigationLeg.builder() presets everything except the steps
 * list.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

public abstract class NavigationLegBuilder {
    public abstract NavigationLeg build();

    public abstract NavigationLegBuilder setDestination(Destination destination);

    public abstract NavigationLegBuilder setDuration(org.joda.time.h_2 duration);

    public abstract NavigationLegBuilder setIndex(int index);

    public abstract NavigationLegBuilder setSteps(ImmutableList<RouteStep> collection);
}
