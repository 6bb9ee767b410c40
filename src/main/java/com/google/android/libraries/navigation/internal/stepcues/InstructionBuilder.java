/*
 * Collects RouteEngine callbacks into a Sign: each add callback appends one SignContent row of
 * typed components (text, maneuver, distance, road badge or exit number), and build joins the rows
 * with four header strings. A small state machine decides where a pending text goes.
 * setPendingText stores it, and the next segment helper that runs moves it to tertiaryText when
 * the pending kind is distance, otherwise usually to exitNumber, then clears it. The set and add
 * callbacks switch the pending kind, so the order of callbacks decides the outcome.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;
import com.google.android.libraries.navigation.internal.aft.Maneuvers;
import com.google.android.libraries.navigation.internal.db.SignBadges.SignBadge;
import com.google.android.libraries.navigation.internal.gv.RouteEngine;
import com.google.android.libraries.navigation.internal.uq.Sign;
import com.google.android.libraries.navigation.internal.uq.SignComponent;
import com.google.android.libraries.navigation.internal.uq.SignComponentType;
import com.google.android.libraries.navigation.internal.uq.SignContent;
import com.google.android.libraries.navigation.internal.uq.SignContentBuilder;

/** A {@link RouteEngine.Listener} that builds a {@link Sign} from RouteEngine callbacks. */
public final class InstructionBuilder implements RouteEngine.Listener {

  /**
   * Rows accumulate in callback order; build does not reset them, so a second build includes every
   * earlier row.
   */
  private final ImmutableList.Builder<SignContent> components = ImmutableList.builder();
  /**
   * Public so callers can read or clear it; RouteRequesterImpl empties it before building.
   */
  public String exitNumber = "";
  private String primaryText = "";
  private String secondaryText = "";
  private String tertiaryText = "";
  private String pendingText = "";
  private int pendingKind = TextEventKind.KIND_TEXT;
  /**
   * Read by addDistance as the text of its distance component, so it must be set before the engine
   * calls back.
   */
  public String distanceText = "";

  public Sign build() {
    // primaryText becomes the image URL, secondaryText the long text, tertiaryText the short text
    // and exitNumber the text.
    Sign step =
        Sign.builder()
            .setImageUrl(primaryText)
            .setLongText(secondaryText)
            .setShortText(tertiaryText)
            .setText(exitNumber)
            .setSignContents(components.build())
            .build();
    return step;
  }

  @Override
  public void addPrimaryText(String text) {
    SignContentBuilder componentList = SignContent.builder();
    addTextSegment(componentList, text, /* isPrimary= */ true);
    components.add(componentList.build());
  }

  @Override
  public void addSecondaryText(String text) {
    SignContentBuilder componentList = SignContent.builder();
    addTextSegment(componentList, text, /* isPrimary= */ true);
    components.add(componentList.build());
  }

  @Override
  public void setSecondaryText(String text) {
    // commitPending runs with the previous kind before the switch to distance: a pending text left
    // after a combined segment goes to tertiaryText, and under any other kind it is dropped.
    secondaryText = text;
    commitPending();
    pendingKind = TextEventKind.KIND_DISTANCE;
  }

  @Override
  public void setPrimaryText(String text) {
    primaryText = text;
    // Unlike setSecondaryText, nothing is committed here; a waiting pending text is routed by the
    // next segment under the distance kind.
    pendingKind = TextEventKind.KIND_DISTANCE;
  }

  @Override
  public void addTextSegments(String prefix, String primary, String suffix) {
    SignContentBuilder componentList = SignContent.builder();
    if (prefix != null) {
      addTextSegment(componentList, prefix, /* isPrimary= */ false);
    }
    addTextSegment(componentList, primary, /* isPrimary= */ true);
    if (suffix != null) {
      addTextSegment(componentList, suffix, /* isPrimary= */ false);
    }
    components.add(componentList.build());
    // With the combined kind, a later setSecondaryText commits pending text to tertiaryText, while
    // a later text segment routes it to exitNumber.
    pendingKind = TextEventKind.KIND_COMBINED;
  }

  @Override
  public void setPendingText(String text) {
    // Overwrites any earlier pending text that no segment has consumed yet.
    pendingText = text;
  }

  @Override
  public void addManeuver(SignBadge badge) {
    SignContentBuilder componentList = SignContent.builder();
    addManeuverSegment(componentList, badge);
    components.add(componentList.build());
  }

  @Override
  public void addDistance(int meters) {
    SignContentBuilder componentList = SignContent.builder();
    // An empty distanceText still yields a DISTANCE component, unlike text segments, which are
    // skipped when blank.
    addDistanceSegment(componentList, distanceText);
    components.add(componentList.build());
  }

  @Override
  public void addTextSegments2(String before, String primary, String after) {
    SignContentBuilder componentList = SignContent.builder();
    if (before != null) {
      addTextSegment(componentList, before, /* isPrimary= */ false);
    }
    addTextSegment(componentList, primary, /* isPrimary= */ true);
    if (after != null) {
      addTextSegment(componentList, after, /* isPrimary= */ false);
    }
    components.add(componentList.build());
    pendingKind = TextEventKind.KIND_COMBINED;
  }

  private void commitPending() {
    if (!pendingText.isEmpty()) {
      if (pendingKind == TextEventKind.KIND_COMBINED) {
        tertiaryText = pendingText;
      }
      pendingText = "";
    }
  }

  @Override
  public void addExitStep(
      String number,
      String text,
      Maneuvers.ManeuverSide maneuverSide,
      Drawable roadBadge) {
    SignContentBuilder componentList = SignContent.builder();
    addExitNumberSegment(componentList, number, maneuverSide);
    addTextSegment(componentList, text, /* isPrimary= */ false);
    components.add(componentList.build());
    // Switches to the text kind, so pending text consumed by the next segment goes to exitNumber.
    pendingKind = TextEventKind.KIND_TEXT;
  }

  @Override
  public void addRoadBadgeStep(String text1, String text2, Drawable roadBadge) {
    SignContentBuilder componentList = SignContent.builder();
    addRoadBadgeSegment(componentList, roadBadge, text1);
    addTextSegment(componentList, text2, /* isPrimary= */ false);
    components.add(componentList.build());
    pendingKind = TextEventKind.KIND_COMBINED;
  }

  private static void addManeuverSegment(SignContentBuilder componentList, SignBadge badge) {
    SignComponent component =
        SignComponent.create(SignComponentType.MANEUVER).setManeuver(badge).build();
    componentList.addSign(component);
  }

  private void addTextSegment(SignContentBuilder componentList, String text, boolean isPrimary) {
    // Blank text adds nothing and leaves the pending text waiting for the next segment; a null
    // text throws NullPointerException on trim.
    text = text.trim();
    if (text.isEmpty()) {
      return;
    }
    SignComponent component =
        SignComponent.create(SignComponentType.TEXTUAL).setText(text).setPrimary(isPrimary).build();
    componentList.addSign(component);
    // Example: after setPrimaryText the kind is distance, so a pending "2 mi" set before this
    // segment becomes tertiaryText; under the text or combined kind it becomes exitNumber.
    if (!pendingText.isEmpty()) {
      if (pendingKind == TextEventKind.KIND_DISTANCE) {
        tertiaryText = pendingText;
      } else {
        exitNumber = pendingText;
      }
      pendingText = "";
    }
  }

  private void addDistanceSegment(SignContentBuilder componentList, String text) {
    text = text.trim();
    SignComponent component =
        SignComponent.create(SignComponentType.DISTANCE).setText(text).build();
    componentList.addSign(component);
    // Under any kind other than distance, the pending text is cleared without being stored.
    if (!pendingText.isEmpty()) {
      if (pendingKind == TextEventKind.KIND_DISTANCE) {
        tertiaryText = pendingText;
      }
      pendingText = "";
    }
  }

  private void addRoadBadgeSegment(
      SignContentBuilder componentList, Drawable roadBadge, String roadName) {
    // Road badge and exit number components are added even when their trimmed text is empty.
    roadName = roadName.trim();
    SignComponent component =
        SignComponent.create(SignComponentType.ROAD_BADGE)
            .setText(roadName)
            .setRoadBadge(roadBadge)
            .build();
    componentList.addSign(component);
    if (!pendingText.isEmpty()) {
      if (pendingKind == TextEventKind.KIND_DISTANCE) {
        tertiaryText = pendingText;
      } else {
        exitNumber = pendingText;
      }
      pendingText = "";
    }
  }

  private void addExitNumberSegment(
      SignContentBuilder componentList, String exitNumber, Maneuvers.ManeuverSide maneuverSide) {
    exitNumber = exitNumber.trim();
    SignComponent component =
        SignComponent.create(SignComponentType.EXIT_NUMBER)
            .setText(exitNumber)
            .setManeuverSide(maneuverSide)
            .build();
    componentList.addSign(component);
    if (!pendingText.isEmpty()) {
      if (pendingKind == TextEventKind.KIND_DISTANCE) {
        tertiaryText = pendingText;
      } else {
        // The qualifier is needed because the parameter shadows the field: the component uses the
        // trimmed parameter, while the field takes the pending text.
        this.exitNumber = pendingText;
      }
      pendingText = "";
    }
  }
}
