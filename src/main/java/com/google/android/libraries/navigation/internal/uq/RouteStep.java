/*
 * Abstract value type for one route step. It combines distance, instruction, maneuver, two
 * sign-group lists, an optional road span, display text and several flags, some of them
 * deprecated. builder() presets every property, so callers set only the fields that differ from
 * the defaults.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aau.NoSpan;
import com.google.android.libraries.navigation.internal.aau.ObservableCollections;
import com.google.android.libraries.navigation.internal.aau.ObservableValue;
import com.google.android.libraries.navigation.internal.aau.Optional;
import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

public abstract class RouteStep {
    public abstract boolean isReroute();

    public abstract boolean isPrimary();

    @Deprecated
    public abstract boolean isHidden();

    @Deprecated
    public abstract int getIndex();

    @Deprecated
    public abstract boolean isLastStep();

    public abstract Distance getDistance();

    public abstract Instruction getInstruction();

    public abstract Maneuver getManeuver();

    /**
     * The builder default is NoSpan.INSTANCE, cast to this Optional type.
     */
    public abstract Optional<RouteSections> getRoadSpan();

    public abstract ObservableValue<ImmutableList<SignGroup>> getSignGroups();

    public abstract ObservableValue<ImmutableList<SignGroup>> getAlternateSignGroups();

    public abstract String getText();

    public abstract boolean isSkipped();

    public static RouteStepBuilder builder() {
        // Calls all thirteen RouteStepBuilder setters. Every flag is false, the deprecated index
        // is -1, both sign-group lists are empty observable lists and the text is empty. The road
        // span is NoSpan.INSTANCE through a raw Optional cast. Each call builds its own new
        // default maneuver, instruction and distance.
        return new AutoValue_RouteStep_Builder()
                .setIndex(-1)
                .setSkipped(false)
                .setRoadSpan((Optional) NoSpan.INSTANCE)
                .setReroute(false)
                .setPrimary(false)
                .setLastStep(false)
                .setHidden(false)
                .setAlternateSignGroups(ObservableCollections.observe(ImmutableList.of()))
                .setSignGroups(ObservableCollections.observe(ImmutableList.of()))
                .setManeuver(Maneuver.builder().build())
                .setInstruction(Instruction.builder().build())
                .setDistance(Distance.builder().build())
                .setText("");
    }
}
