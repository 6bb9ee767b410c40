/*
 * Keeps the display state of one route step and rebuilds its text and flags whenever the
 * navigation state changes. The constructor sets the parts that do not depend on progress: the
 * index, maneuver, instruction, lane sections and a memoizing supplier for the step's cue lists.
 * updateText runs from the constructor and from each updateTrip. It classifies the step as past,
 * current or upcoming, picks a distance, sets the last-step, primary, skipped and reroute flags,
 * and composes the text. getState builds a route step from the builder as it currently stands.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import android.content.Context;

import com.google.android.libraries.navigation.internal.base.ObservableCollections;
import com.google.android.libraries.navigation.internal.base.Optional;
import com.google.android.libraries.navigation.internal.directions.ManeuverCategory;
import com.google.android.libraries.navigation.internal.un.DistanceFormatter;
import com.google.android.libraries.navigation.internal.un.LegConverter;
import com.google.android.libraries.navigation.internal.un.RouteProvider;
import com.google.android.libraries.navigation.internal.un.RouteRequester;
import com.google.android.libraries.navigation.internal.un.RouteSummaryProvider;
import com.google.android.libraries.navigation.internal.un.SessionState;
import com.google.android.libraries.navigation.internal.uq.Distance;
import com.google.android.libraries.navigation.internal.uq.Maneuver;
import com.google.android.libraries.navigation.internal.uq.RouteSections;
import com.google.android.libraries.navigation.internal.uq.RouteStep;
import com.google.android.libraries.navigation.internal.uq.RouteStepBuilder;
import com.google.android.libraries.navigation.internal.guidanceprotos.GuidanceProto;
import com.google.android.libraries.navigation.internal.um.GuidanceStringIds;
import com.google.android.libraries.navigation.internal.navstate.NavigationState;
import com.google.android.libraries.navigation.internal.routes.RouteLegData;
import com.google.android.libraries.navigation.internal.routes.StepNotice;
import com.google.android.libraries.navigation.internal.routes.StepUtils;

final class StepCueItemBuilder implements SessionState {
    private final RouteStepBuilder builder = RouteStep.builder();
    private final RouteLegData step;
    private NavigationState routeState;
    private final Context context;
    private final RouteRequester distanceFormatter;
    private final DistanceFormatter stepTextFactory;
    private final boolean hasLaneGuidance;

    StepCueItemBuilder(Context context, NavigationState navigationState, int i, RouteProvider routeProvider, RouteRequester routeRequester, RouteSummaryProvider routeSummaryProvider, DistanceFormatter distanceFormatter, LegConverter legConverter) {
        this.step = navigationState.route.steps[i];
        this.routeState = navigationState;
        this.context = context;
        this.distanceFormatter = routeRequester;
        this.stepTextFactory = distanceFormatter;
        this.builder.setIndex(i);
        // The cue lists come through a memoizing wrapper around the route provider rather than
        // being computed in the constructor. The lambda reads the final step field.
        this.builder.setRouteSupplier(ObservableCollections.memoize(() -> routeProvider.getRoute(this.step)));
        // A step with any suppression value is marked hidden.
        this.builder.setHidden(this.step.suppression != null);
        // updateText reads routeState, so routeState must already be assigned when this runs.
        updateText();
        GuidanceProto.ManeuverSubType maneuverSubType = this.step.maneuverSubType;
        // A missing maneuver subtype is stored as NONE, so the maneuver always carries a subtype.
        this.builder.setManeuver(Maneuver.builder().setCategory(this.step.maneuverCategory).setSide(this.step.maneuverSide).setTurn(this.step.maneuverTurn).setSubType(maneuverSubType == null ? GuidanceProto.ManeuverSubType.NONE : maneuverSubType).setExit(this.step.maneuverExit).build());
        this.builder.setInstruction(routeSummaryProvider.getSummary(this.step));
        Optional<RouteSections> convertLegs = legConverter.convertLegs(this.step.laneData);
        // When the lane data converts to road sections, the road span is set, and updateText may
        // then mark the step skipped.
        this.hasLaneGuidance = convertLegs.isPresent();
        if (this.hasLaneGuidance) {
            this.builder.setRoadSpan(convertLegs);
        }
    }

    private final void updateText() {
        RouteLegData currentStep = this.routeState.currentStep;
        // Past and current are decided by comparing this step's index with the current step's
        // index. With no current step, the step counts as upcoming.
        boolean isPastStep = currentStep != null && this.step.index < currentStep.index;
        boolean isCurrentStep = currentStep != null && this.step.index == currentStep.index;
        // Only an upcoming step that has destination info is the last step. The flag clears once
        // that step becomes current or past.
        this.builder.setLastStep(!isCurrentStep && !isPastStep && this.step.destinationInfo != null);
        StepNotice notice = StepUtils.findNotice(this.step);
        boolean primary;
        // A request is made only for the current step, when stepDistance exceeds 4900 and the step
        // has a notice. The request text joins amount and unit with no space; for example, an
        // amount "5" and unit "km" give "5km".
        if (isCurrentStep && this.routeState.stepDistance > 4900 && notice != null) {
            Distance requestDistance = this.stepTextFactory.getDistanceText(this.routeState);
            this.builder.setRequestSupplier(ObservableCollections.memoize(() -> this.distanceFormatter.createRequest(this.step, notice, requestDistance.getAmountText() + requestDistance.getUnitText())));
            primary = true;
        } else {
            primary = false;
        }
        this.builder.setPrimary(primary);
        Distance distance;
        // The current step shows the distance taken from the navigation state. A past step uses
        // the formatter's no-argument distance, and an upcoming step a distance formatted from the
        // step itself.
        if (isCurrentStep) {
            distance = this.stepTextFactory.getDistanceText(this.routeState);
        } else if (isPastStep) {
            distance = this.stepTextFactory.getDistanceText();
        } else {
            distance = this.stepTextFactory.getDistanceText(this.step);
        }
        // A departure step always gets an empty distance, overriding the choice above.
        if (this.step.maneuverCategory.equals(ManeuverCategory.DEPART)) {
            distance = Distance.builder().build();
        }
        this.builder.setDistance(distance);
        // Reroute needs a non-primary reroute candidate that is either past or current and within
        // range of progress. Skipped needs lane guidance and a non-primary step that is past or
        // within range, whether or not it is current.
        boolean reroute = !primary && StepUtils.isRerouteCandidate(this.step) && (isPastStep || (isCurrentStep && StepUtils.isWithinRange(this.step, this.routeState.progress)));
        boolean skipped = this.hasLaneGuidance && !primary && (isPastStep || StepUtils.isWithinRange(this.step, this.routeState.progress));
        this.builder.setSkipped(skipped).setReroute(reroute);
        String str = this.step.instructionText;
        // With a non-empty distance, the text is the distance, then the separator string, then the
        // instruction, as in "300 m" + separator + "Turn left". An empty distance, as for
        // departures, leaves only the instruction.
        String str2 = distance.getAmountText() + distance.getSpacedUnitText();
        if (!str2.isEmpty()) {
            String string = this.context.getResources().getString(GuidanceStringIds.distanceSeparator);
            this.builder.setText(str2 + string + str);
            return;
        }
        this.builder.setText(str);
    }

    @Override
    public final RouteStep getState() {
        // Builds a new route step from the builder's values at the time of the call.
        return this.builder.build();
    }

    @Override
    public final void updateTrip(NavigationState navigationState) {
        // The new state must be stored before updateText runs, because updateText reads only
        // routeState.
        this.routeState = navigationState;
        updateText();
    }
}
