/*
 * Builder for RouteSections that gathers sections one list at a time through a list builder
 * supplied by the subclass.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

import roadgraph.RoadSegment;

public abstract class RouteSectionsBuilder {
    /**
     * Appends one section per call, keeping call order; each call adds a new inner list rather
     * than merging into an earlier one.
     */
    public final RouteSectionsBuilder addSections(ImmutableList<RoadSegment> collection) {
        getSectionsBuilder().add(collection);
        return this;
    }

    public abstract RouteSections build();

    abstract ImmutableList.Builder<ImmutableList<RoadSegment>> getSectionsBuilder();
}
