/*
 * Builds the navigation leg for one route leg. It picks that leg's range of route steps, makes one
 * step session per step through the session factory, and fills in the leg's destination, index and
 * duration. getSteps collects each session's current state into the leg, and updateTrip passes a
 * new navigation state to every session. Only leg 0 follows the live current step and remaining
 * time. Later legs keep index 0 and a duration summed once from their steps.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import com.google.android.libraries.navigation.internal.base.TextValues;
import com.google.android.libraries.navigation.internal.collect.ImmutableList;
import com.google.android.libraries.navigation.internal.collect.ImmutableListBuilder;
import com.google.android.libraries.navigation.internal.un.SessionFactory;
import com.google.android.libraries.navigation.internal.un.SessionState;
import com.google.android.libraries.navigation.internal.un.StepProvider;
import com.google.android.libraries.navigation.internal.uq.Destination;
import com.google.android.libraries.navigation.internal.uq.NavigationLeg;
import com.google.android.libraries.navigation.internal.uq.NavigationLegBuilder;
import com.google.android.libraries.navigation.internal.navstate.NavigationState;
import com.google.android.libraries.navigation.internal.routes.RouteData;
import com.google.android.libraries.navigation.internal.routes.RouteLegData;
import com.google.android.libraries.navigation.internal.routes.Waypoint;

import java.util.Iterator;

final class RouteLegCueBuilder implements StepProvider {
    private final NavigationLegBuilder legBuilder = NavigationLeg.builder();
    private ImmutableList<SessionState> stepCues = ImmutableList.of();
    private int currentStepIndex = 0;
    private final int legIndex;

    /**
     * i is the leg index. When leg end steps exist, i must index them, and the route must have a
     * waypoint at i + 1.
     */
    RouteLegCueBuilder(NavigationState navigationState, SessionFactory stepCueItemFactory, int i) {
        int duration = 0;
        this.legIndex = i;
        RouteData route = navigationState.route;
        ImmutableListBuilder builder = ImmutableList.builder();
        RouteLegData[] legEnds = route.getLegEndSteps();
        int i2 = 0;
        int length = route.steps.length;
        // With no leg end steps, the whole route counts as one leg covering every step. Otherwise
        // leg i runs from the step after leg i-1's end step up to its own end step, inclusive. For
        // example, end steps at indices 4 and 9 give leg 1 the steps 5 to 9.
        if (legEnds.length > 0) {
            if (i == 0) {
                i2 = 0;
            } else {
                i2 = legEnds[i - 1].index + 1;
            }
            length = legEnds[i].index + 1;
        }
        for (int i3 = i2; i3 < length; i3++) {
            builder.add(stepCueItemFactory.createSession(navigationState, i3));
        }
        this.stepCues = (ImmutableList) builder.build();
        // The destination is the waypoint after the leg's start, so leg 0 heads to waypoint 1. A
        // label, when set, is normalized and used in place of the waypoint description.
        Waypoint waypoint = route.getWaypoint(i + 1);
        String label = waypoint.getLabel();
        this.legBuilder.setDestination(Destination.builder().setName(label != null ? TextValues.normalize(label) : waypoint.getDescription(true)).build());
        // Legs after the first are not being driven yet. Their index stays 0, and their duration
        // is the sum of their steps' seconds, computed once here.
        if (i != 0) {
            this.legBuilder.setIndex(0);
            for (int i5 = i2; i5 < length; i5++) {
                duration += route.steps[i5].durationSeconds;
            }
            this.legBuilder.setDuration(org.joda.time.h_2.l(duration));
            return;
        }
        // For the first leg, the index follows the navigation state's current step and stays 0
        // when there is none. The duration is the trip's remaining seconds.
        RouteLegData currentStep = navigationState.currentStep;
        if (currentStep != null) {
            this.currentStepIndex = currentStep.index;
            this.legBuilder.setIndex(this.currentStepIndex);
        }
        this.legBuilder.setDuration(org.joda.time.h_2.l(navigationState.getRemainingSeconds()));
    }

    @Override
    public final NavigationLeg getSteps() {
        // Rebuilt on every call from each session's current state, so the result reflects the last
        // updateTrip.
        ImmutableListBuilder builder = ImmutableList.builder();
        Iterator<SessionState> it = this.stepCues.iterator();
        while (it.hasNext()) {
            builder.add(it.next().getState());
        }
        return this.legBuilder.setSteps((ImmutableList) builder.build()).build();
    }

    @Override
    public final void updateTrip(NavigationState navigationState) {
        RouteLegData currentStep = navigationState.currentStep;
        // Only the first leg's index and duration change over time. Every leg's step sessions are
        // still updated below.
        if (this.legIndex == 0) {
            if (currentStep != null) {
                this.currentStepIndex = currentStep.index;
                this.legBuilder.setIndex(this.currentStepIndex);
            }
            this.legBuilder.setDuration(org.joda.time.h_2.l(navigationState.getRemainingSeconds()));
        }
        Iterator<SessionState> it = this.stepCues.iterator();
        while (it.hasNext()) {
            it.next().updateTrip(navigationState);
        }
    }
}
