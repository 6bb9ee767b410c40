/*
 * Builds a "then" summary instruction that describes the leg after the given one, using its
 * maneuver details and a localized sentence.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aft.IconUrl;
import com.google.android.libraries.navigation.internal.df.RouteLegData;
import com.google.android.libraries.navigation.internal.um.GuidanceStringIds;
import com.google.android.libraries.navigation.internal.un.RouteSummaryProvider;
import com.google.android.libraries.navigation.internal.uq.Instruction;
import com.google.android.libraries.navigation.internal.uq.Maneuver;

/**
 * Provides route summary for route leg data.
 */
final class RouteSummaryProviderImpl implements RouteSummaryProvider {

  private final Context context;

  RouteSummaryProviderImpl(Context context) {
    this.context = context;
  }

  @Override
  public Instruction getSummary(RouteLegData routeLegData) {
    Instruction.Builder instructionBuilder;

    // Populate Maneuver object for the guidance instruction summary.
    RouteLegData summaryLeg = routeLegData.nextLeg;
    // Without a next leg, the result is an instruction built with no maneuver or text set.
    if (summaryLeg == null) {
      instructionBuilder = Instruction.builder();
    } else {
      // The next leg's instruction text is the single argument of the localized then-instruction
      // format string.
      String thenText =
          context.getString(GuidanceStringIds.thenInstruction, summaryLeg.instructionText);
      // A null subtype becomes NONE; the other maneuver fields are copied from the next leg
      // unchanged.
      IconUrl.ManeuverSubType subtype =
          summaryLeg.maneuverSubType == null
              ? IconUrl.ManeuverSubType.NONE
              : summaryLeg.maneuverSubType;
      instructionBuilder =
          Instruction.builder()
              .setManeuver(
                  Maneuver.builder()
                      .setType(summaryLeg.maneuverType)
                      .setTurnSide(summaryLeg.turnSide)
                      .setTurnAngle(summaryLeg.turnAngle)
                      .setSubType(subtype)
                      .setRoundaboutExitNumber(summaryLeg.roundaboutExitNumber)
                      .build());
      instructionBuilder.setText(thenText);
    }
    return instructionBuilder.build();
  }
}
