/*
 * Produces two cue pairs from a steps sign and a summary sign: first the original pair, then the
 * steps with the summary's contents appended, paired with an empty sign. getCueLists passes this
 * object and both signs to CueListFlattener.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;
import com.google.android.libraries.navigation.internal.uq.Sign;
import com.google.android.libraries.navigation.internal.uq.SignBuilder;
import com.google.android.libraries.navigation.internal.uq.SignContent;
import com.google.android.libraries.navigation.internal.uq.SignGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RouteMergerImpl} merges steps and summary into an ordered sequence of cue lists
 */
public final class RouteMergerImpl implements StepCueSource {

  @Override
  public ImmutableList<CuePair> getCuePairs(Sign steps, Sign summary) {
    ImmutableList.Builder<CuePair> result = ImmutableList.builder();

    // Add main steps.
    result.add(new CuePair(steps, summary));

    // Append the summary contents to the steps.
    List<SignContent> elements = new ArrayList<>(steps.getSignContents());
    SignBuilder stepBuilder =
        Sign.builder()
            .setImageUrl(steps.getImageUrl())
            .setLongText(steps.getLongText())
            .setShortText(steps.getShortText())
            .setText(steps.getText());
    elements.addAll(summary.getSignContents());
    stepBuilder.setSignContents(ImmutableList.copyOf(elements));
    result.add(new CuePair(stepBuilder.build(), Sign.builder().build()));

    return result.build();
  }

  @Override
  public ImmutableList<SignGroup> getCueLists(Sign steps, Sign summary) {
    return CueListFlattener.flattenCuePairs(this, steps, summary);
  }
}
