/*
 * Supplies the cue sign groups for one route step. It asks the repository for the step's two-line
 * cues, builds a primary sign from the primary cues and a secondary sign from the secondary cues,
 * and hands both to StepCueListBuilder for pairing. Each sign is built inside a trace span that is
 * closed on both success and failure.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import com.google.android.libraries.navigation.internal.collect.ImmutableList;
import com.google.android.libraries.navigation.internal.cueformat.HomeRepository;
import com.google.android.libraries.navigation.internal.un.RouteProvider;
import com.google.android.libraries.navigation.internal.guidancemodel.Sign;
import com.google.android.libraries.navigation.internal.uq.SignComponent;
import com.google.android.libraries.navigation.internal.uq.SignComponentType;
import com.google.android.libraries.navigation.internal.uq.SignContent;
import com.google.android.libraries.navigation.internal.uq.SignGroup;
import com.google.android.libraries.navigation.internal.routes.RouteLegData;
import com.google.android.libraries.navigation.internal.tracing.Trace;
import com.google.android.libraries.navigation.internal.tracing.TraceSpan;

final class StepCueListProvider implements RouteProvider {
    private final StepCueSource pairSource = new StepCueListBuilder();
    private final HomeRepository cueProvider;

    StepCueListProvider(HomeRepository homeRepository) {
        this.cueProvider = homeRepository;
    }

    private final Sign buildPrimaryCueList(RouteLegData routeLegData) {
        // The span is closed on both paths. If closing fails after an earlier error, that failure
        // is attached to the original error instead of replacing it.
        TraceSpan span = Trace.begin("StepCueControllerImpl.getPrimaryStepCueList");
        Sign build;
        try {
            HomeRepository.CueLines lines = this.cueProvider.getCueLines(routeLegData, HomeRepository.LineMode.TWO_LINES);
            InstructionBuilder instructionBuilder = new InstructionBuilder();
            // When the repository gives no primary cues, the step's cue text becomes a single
            // textual component.
            if (lines.primaryCues.isEmpty()) {
                build = buildTextualFallback(routeLegData);
            } else {
                this.cueProvider.appendCues(lines.primaryCues, lines.primaryStyle, true, null, instructionBuilder);
                build = instructionBuilder.build();
            }
        } catch (Throwable e) {
            if (span != null) {
                try {
                    span.close();
                } catch (Throwable e1) {
                    ThrowableSuppressor.addSuppressedSafely(e, e1);
                }
            }
            // The original error is rethrown only after the span has been closed.
            throw e;
        }
        if (span != null) {
            span.close();
        }
        return build;
    }

    private static Sign buildTextualFallback(RouteLegData routeLegData) {
        return Sign.builder().addSignContent(SignContent.builder().addComponent(SignComponent.create(SignComponentType.TEXTUAL).setText(routeLegData.cueText).build()).build()).build();
    }

    private final Sign buildSecondaryCueList(RouteLegData routeLegData) {
        TraceSpan span = Trace.begin("StepCueControllerImpl.getSecondaryStepCueList");
        Sign build;
        try {
            HomeRepository.CueLines lines = this.cueProvider.getCueLines(routeLegData, HomeRepository.LineMode.TWO_LINES);
            InstructionBuilder instructionBuilder = new InstructionBuilder();
            // Unlike the primary sign, empty secondary cues get no textual fallback.
            this.cueProvider.appendCues(lines.secondaryCues, lines.secondaryStyle, true, null, instructionBuilder);
            build = instructionBuilder.build();
        } catch (Throwable e) {
            if (span != null) {
                try {
                    span.close();
                } catch (Throwable e1) {
                    ThrowableSuppressor.addSuppressedSafely(e, e1);
                }
            }
            throw e;
        }
        if (span != null) {
            span.close();
        }
        return build;
    }

    @Override
    public final ImmutableList<SignGroup> getRoute(RouteLegData routeLegData) {
        // The primary sign supplies the start of each pair and the secondary sign the end. The
        // repository is queried once per sign, so twice per call.
        return this.pairSource.getCueLists(buildPrimaryCueList(routeLegData), buildSecondaryCueList(routeLegData));
    }
}
