package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.RecognizedActivity;

/**
 * Holds why a trip start was triggered, with optional activity context.
 */
public class TripStartInfo {

  private final TripStartTrigger type;
  private final RecognizedActivity previousActivity;
  private final RecognizedActivity currentActivity;
  private final String label;

  /**
   * Leaves both activities and the label null, so every getter except getType can return null.
   */
  public TripStartInfo(TripStartTrigger type) {
    this.type = type;
    this.previousActivity = null;
    this.currentActivity = null;
    this.label = null;
  }

  public TripStartInfo(
          TripStartTrigger type,
          RecognizedActivity previousActivity,
          RecognizedActivity currentActivity,
          String label) {
    this.currentActivity = currentActivity;
    this.type = type;
    this.previousActivity = previousActivity;
    this.label = label;
  }

  public RecognizedActivity getCurrentActivity() {
    return currentActivity;
  }

  public RecognizedActivity getPreviousActivity() {
    return previousActivity;
  }

  public String getLabel() {
    return label;
  }

  public TripStartTrigger getType() {
    return type;
  }
}
