/*
 * Abstract value type holding road segments grouped into an ordered list of sections.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

import roadgraph.RoadSegment;

public abstract class RouteSections {
    public abstract ImmutableList<ImmutableList<RoadSegment>> getSections();
}
