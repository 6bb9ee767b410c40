/*
 * Builder contract for RouteStep with one setter per property, each returning the builder for
 * chaining; RouteStep.builder() presets all of them.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aau.ObservableValue;
import com.google.android.libraries.navigation.internal.aau.Optional;
import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

public abstract class RouteStepBuilder {
    public abstract RouteStep build();

    public abstract RouteStepBuilder setAlternateSignGroups(ObservableValue<ImmutableList<SignGroup>> observableValue);

    public abstract RouteStepBuilder setDistance(Distance distance);

    /**
     * Hidden, index and last-step setters back getters that RouteStep marks deprecated.
     */
    public abstract RouteStepBuilder setHidden(boolean z);

    /**
     * RouteStep.builder() presets the index to -1.
     */
    public abstract RouteStepBuilder setIndex(int i);

    public abstract RouteStepBuilder setInstruction(Instruction instruction);

    public abstract RouteStepBuilder setLastStep(boolean z);

    public abstract RouteStepBuilder setManeuver(Maneuver maneuver);

    public abstract RouteStepBuilder setPrimary(boolean z);

    public abstract RouteStepBuilder setReroute(boolean z);

    /**
     * RouteStep.builder() presets this to NoSpan.INSTANCE.
     */
    public abstract RouteStepBuilder setRoadSpan(Optional<RouteSections> optional);

    public abstract RouteStepBuilder setSignGroups(ObservableValue<ImmutableList<SignGroup>> observableValue);

    public abstract RouteStepBuilder setSkipped(boolean z);

    public abstract RouteStepBuilder setText(String str);
}
