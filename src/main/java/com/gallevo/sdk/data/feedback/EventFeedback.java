/*
 * Feedback data point with an event type, event and trip timestamps and a false-event flag;
 * toString prints them as "eventTs@tripTs type flag".
 */
package com.gallevo.sdk.data.feedback;

import com.gallevo.sdk.data.DataPoint;
import com.gallevo.sdk.detection.DriveEventType;

public class EventFeedback extends DataPoint {
  public DriveEventType eventType;
  public long eventTimestamp;
  public long tripTimestamp;
  public boolean falseEvent;

  @Override
  public String toString() {
    return eventTimestamp + "@" + tripTimestamp + " " + eventType + " " + falseEvent;
  }

  @Override
  public int uploadSizeBytes() {
    return 32;
  }
}
