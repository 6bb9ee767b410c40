/*
 * Turns an activity-transition Intent from Google Play services into a RecognizedActivity for an
 * in-vehicle transition, or returns null. toRecognizedActivity screens the Intent and picks one
 * event. toRecognizedActivityFromEvent then stamps the times and builds a JSON array string of two
 * weighted activity guesses. One shared INSTANCE is exposed, and the constructor is private.
 */
package com.gallevo.sdk.detection;

import android.content.Intent;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.ClockUtil;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ActivityTransitionConverter {

  /** If there is a recognized activity in intent, returns that activity.
   *  Otherwise returns null.
   */
  public final RecognizedActivity toRecognizedActivity(Intent container) {
    if(!ActivityTransitionResult.hasResult(container))
      return null;

    ActivityTransitionResult result = ActivityTransitionResult.extractResult(container);
    if (result == null) {
      new RuntimeException("No ActivityTransitionResult found");
      return null;
    }

    List<ActivityTransitionEvent> events = result.getTransitionEvents();
    if (events.isEmpty()) {
      new RuntimeException("No ActivityTransition events found");
      return null;
    }

    // Only the last event in the list is converted; any earlier events in the same result are
    // dropped.
    ActivityTransitionEvent singleEvent = CollectionsKt.last(events);
    return toRecognizedActivityFromEvent(singleEvent);
  }

  /*
   * Converts an in-vehicle transition into a recognized activity; other activity types give null.
   */
  private RecognizedActivity toRecognizedActivityFromEvent(ActivityTransitionEvent event) {
    if (event.getActivityType() != DetectedActivity.IN_VEHICLE) {
      new RuntimeException("Invalid activity type in ActivityTransition");
      return null;
    }

    RecognizedActivity activity = new RecognizedActivity();
    activity.generatedAtTimestamp = ClockUtil.currentTimeMillis();
    // Elapsed time arrives in nanoseconds and is divided by 1,000,000 to give milliseconds before
    // the wall-clock conversion, e.g. 5,000,000,000 ns becomes 5000 ms.
    activity.timestamp = ClockUtil.elapsedToWallTime(event.getElapsedRealTimeNanos() / 1000000);

    StringBuilder activities = new StringBuilder("[{\"source\":\"gmsTransition\"}");

    Integer[] activityTypes = new Integer[] {
      PhysicalActivityRecord.ActivityType.VEHICLE.getCode(),
      PhysicalActivityRecord.ActivityType.FOOT.getCode()
    };
    // The first entry of activityTypes gets confidence 89 and the second gets 11. Entering keeps
    // vehicle first, and any other transition type swaps them, giving
    // [{"source":"gmsTransition"},{"type":<foot code>,"confidence":89},{"type":<vehicle
    // code>,"confidence":11}].
    if (event.getTransitionType() != ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
      ArraysKt.reverse(activityTypes); //reverse it so that walking gets the higher confidence when not entering the vehicle
    }

    int preference = 0;
    for (Integer type : activityTypes) {
      int confidence = preference == 0 ? 89 : 11;
      preference++;

      activities.append(",").append("{\"type\":").append(type).append(",\"confidence\":")
              .append(confidence).append("}");
    }

    activity.activity = activities.append("]").toString();

    GallevoLogger.logError("ActivityTransitionUtil", "toRecognizedActivity",
                       "Activity transition: " + activity);
    return activity;
  }

  private ActivityTransitionConverter() {}

  public static final ActivityTransitionConverter INSTANCE = new ActivityTransitionConverter();
}
