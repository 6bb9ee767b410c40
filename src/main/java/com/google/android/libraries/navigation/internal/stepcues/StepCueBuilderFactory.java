/*
 * Creates the trip object for a navigation state. It wires in a new StepCueItemFactory that shares
 * this factory's repository and context and uses the distance formatter passed with that call.
 * Each createTrip call builds a new item factory and a new trip controller.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import android.content.Context;

import com.google.android.libraries.navigation.internal.cueformat.HomeRepository;
import com.google.android.libraries.navigation.internal.un.DistanceFormatter;
import com.google.android.libraries.navigation.internal.un.TripFactory;
import com.google.android.libraries.navigation.internal.un.TripState2;
import com.google.android.libraries.navigation.internal.navstate.NavigationState;

public final class StepCueBuilderFactory implements TripFactory {
    private final HomeRepository provider;
    private final Context context;

    public StepCueBuilderFactory(HomeRepository homeRepository, Context context) {
        this.provider = homeRepository;
        this.context = context;
    }

    @Override
    public final TripState2 createTrip(NavigationState navigationState, DistanceFormatter distanceFormatter) {
        return new TripControllerImpl(navigationState, new StepCueItemFactory(this.provider, this.context, distanceFormatter));
    }
}
