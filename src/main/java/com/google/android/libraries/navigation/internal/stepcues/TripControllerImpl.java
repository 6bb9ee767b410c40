/*
 * Turns a navigation state into a Route snapshot by giving each route leg its own
 * RouteLegCueBuilder. The constructor creates one provider per leg of the state's route data,
 * keyed by leg index, and fixes the route id on a builder that lasts as long as this object.
 * getState asks every provider for its steps in index order and assembles them as the route's
 * legs. updateTrip pushes a new navigation state to every provider without touching the builder.
 * Each operation runs inside a trace span that is closed on both success and failure.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;
import com.google.android.libraries.navigation.internal.aaw.ImmutableListBuilder;
import com.google.android.libraries.navigation.internal.df.RouteData;
import com.google.android.libraries.navigation.internal.df.RouteLegData;
import com.google.android.libraries.navigation.internal.ll.Trace;
import com.google.android.libraries.navigation.internal.ll.TraceSpan;
import com.google.android.libraries.navigation.internal.un.SessionFactory;
import com.google.android.libraries.navigation.internal.un.StepProvider;
import com.google.android.libraries.navigation.internal.un.TripState2;
import com.google.android.libraries.navigation.internal.uq.Route;
import com.google.android.libraries.navigation.internal.uq.RouteBuilder;
import com.google.android.libraries.navigation.internal.uu.NavigationState;

/**
 * The provider list is fixed at construction, so later states passed to updateTrip never add or
 * remove providers, even if their leg count differs.
 */
final class TripControllerImpl implements TripState2 {
    /**
     * Every getState call reuses this builder. The constructor sets its id once, replacing the -1
     * default from Route.builder(), and each getState call replaces its legs.
     */
    private final RouteBuilder routeBuilder = Route.builder();
    /**
     * Starts empty until the constructor replaces it with one provider per leg.
     */
    private ImmutableList<StepProvider> stepProviders = ImmutableList.of();

    TripControllerImpl(NavigationState navigationState, SessionFactory sessionFactory) {
        TraceSpan traceSpan = Trace.begin("TripControllerImpl.ctor");
        try {
            RouteData routeData = navigationState.routeData;
            this.routeBuilder.setId(routeData.id);
            ImmutableListBuilder builder = ImmutableList.builder();
            RouteLegData[] legs = routeData.getLegs();
            int length = legs.length;
            // With three legs, for example, this creates providers for indices 0, 1 and 2; with no
            // legs it takes the else branch.
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    TraceSpan loopSpan = Trace.begin("TripControllerImpl.ctor-loop");
                    try {
                        builder.add(new RouteLegCueBuilder(navigationState, sessionFactory, i));
                    } catch (Throwable t) {
                        // Trace.begin may return null, so each close is guarded. If closing fails
                        // while an error is already propagating, the close failure is attached to
                        // that error as suppressed and the original is rethrown, as
                        // try-with-resources would do.
                        if (loopSpan != null) {
                            try {
                                loopSpan.close();
                            } catch (Throwable suppressed) {
                                SuppressedErrors.addSuppressedSafely(t, suppressed);
                            }
                        }
                        throw t;
                    }
                    // On success the span is closed directly, so an exception from close itself
                    // propagates to the caller.
                    if (loopSpan != null) {
                        loopSpan.close();
                    }
                }
            } else {
                // A route without legs still gets one provider for leg index 0.
                TraceSpan loopSpan = Trace.begin("TripControllerImpl.ctor-loop");
                try {
                    builder.add(new RouteLegCueBuilder(navigationState, sessionFactory, 0));
                } catch (Throwable t) {
                    if (loopSpan != null) {
                        try {
                            loopSpan.close();
                        } catch (Throwable suppressed) {
                            SuppressedErrors.addSuppressedSafely(t, suppressed);
                        }
                    }
                    throw t;
                }
                if (loopSpan != null) {
                    loopSpan.close();
                }
            }
            // Assigned only once a provider has been built for every leg.
            this.stepProviders = builder.build();
        } catch (Throwable t) {
            if (traceSpan != null) {
                try {
                    traceSpan.close();
                } catch (Throwable suppressed) {
                    SuppressedErrors.addSuppressedSafely(t, suppressed);
                }
            }
            throw t;
        }
        if (traceSpan != null) {
            traceSpan.close();
        }
    }

    @Override // com.google.android.libraries.navigation.internal.un.TripState2
    public final Route getState() {
        TraceSpan traceSpan = Trace.begin("TripControllerImpl.getTrip");
        Route route;
        try {
            ImmutableListBuilder builder = ImmutableList.builder();
            ImmutableList<StepProvider> stepProviders = this.stepProviders;
            int size = stepProviders.size();
            int i = 0;
            while (i < size) {
                StepProvider stepProvider = stepProviders.get(i);
                i++;
                TraceSpan pathSpan = Trace.begin("TripControllerImpl.getTrip-path");
                try {
                    // Each provider's getSteps result becomes one entry of the legs list, so the
                    // route has as many legs as there are providers; route data with no legs still
                    // yields one leg.
                    builder.add(stepProvider.getSteps());
                } catch (Throwable t) {
                    if (pathSpan != null) {
                        try {
                            pathSpan.close();
                        } catch (Throwable suppressed) {
                            SuppressedErrors.addSuppressedSafely(t, suppressed);
                        }
                    }
                    throw t;
                }
                if (pathSpan != null) {
                    pathSpan.close();
                }
            }
            // Overwrites the legs left on the shared builder by any previous call, then builds the
            // Route that is returned.
            route = this.routeBuilder.setLegs(builder.build()).build();
        } catch (Throwable t) {
            if (traceSpan != null) {
                try {
                    traceSpan.close();
                } catch (Throwable suppressed) {
                    SuppressedErrors.addSuppressedSafely(t, suppressed);
                }
            }
            throw t;
        }
        if (traceSpan != null) {
            traceSpan.close();
        }
        return route;
    }

    @Override // com.google.android.libraries.navigation.internal.un.TripState2
    public final void updateTrip(NavigationState navigationState) {
        TraceSpan traceSpan = Trace.begin("TripControllerImpl.updateNavGuidanceState");
        try {
            ImmutableList<StepProvider> stepProviders = this.stepProviders;
            int size = stepProviders.size();
            int i = 0;
            while (i < size) {
                StepProvider stepProvider = stepProviders.get(i);
                i++;
                // Providers are updated in index order with no per-provider span. If one throws,
                // the loop stops and later providers keep the old state. The route is only
                // reassembled on the next getState call.
                stepProvider.updateTrip(navigationState);
            }
        } catch (Throwable t) {
            if (traceSpan != null) {
                try {
                    traceSpan.close();
                } catch (Throwable suppressed) {
                    SuppressedErrors.addSuppressedSafely(t, suppressed);
                }
            }
            throw t;
        }
        if (traceSpan != null) {
            traceSpan.close();
        }
    }
}
