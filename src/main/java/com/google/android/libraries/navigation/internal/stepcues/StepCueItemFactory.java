/*
 * Creates one step session per route step index. Each session is a StepCueItemBuilder given new
 * cue list, request, summary and lane helpers. Every session from this factory shares its
 * repository, its context, and the distance formatter passed in at construction.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import android.content.Context;

import com.google.android.libraries.navigation.internal.cueformat.HomeRepository;
import com.google.android.libraries.navigation.internal.un.DistanceFormatter;
import com.google.android.libraries.navigation.internal.un.SessionFactory;
import com.google.android.libraries.navigation.internal.un.SessionState;
import com.google.android.libraries.navigation.internal.navstate.NavigationState;

public final class StepCueItemFactory implements SessionFactory {
    private final HomeRepository sharedProvider;
    private final Context context;
    private final DistanceFormatter cueFactory;

    public StepCueItemFactory(HomeRepository homeRepository, Context context, DistanceFormatter distanceFormatter) {
        this.sharedProvider = homeRepository;
        this.context = context;
        this.cueFactory = distanceFormatter;
    }

    @Override
    public final SessionState createSession(NavigationState navigationState, int i) {
        // i must be a valid index into the route's steps, because the builder reads the step at
        // that index.
        return new StepCueItemBuilder(this.context, navigationState, i, new StepCueListProvider(this.sharedProvider), new RouteRequesterImpl(this.sharedProvider), new RouteSummaryProviderImpl(this.context), this.cueFactory, new LegConverterImpl());
    }
}
