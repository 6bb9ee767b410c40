/*
 * Feedback data point with a transport mode, an optional traveler role, a trip timestamp and a
 * false-trip flag; toString prints "timestamp - mode", adds "/role" only when a role is set, and
 * leaves falseTrip out.
 */
package com.gallevo.sdk.data.feedback;

import com.gallevo.sdk.data.DataPoint;
import com.gallevo.sdk.detection.DriverPassengerRole;
import com.gallevo.sdk.detection.TransportType;

public class TripFeedback extends DataPoint {
  public TransportType transportationMode;
  public DriverPassengerRole travelerMode;
  public long tripTimestamp;
  public boolean falseTrip;

  @Override
  public String toString() {
    String tripInfo = tripTimestamp + " - " + transportationMode;
    if (travelerMode != null) {
      tripInfo = tripInfo + "/" + travelerMode;
    }
    return tripInfo;
  }

  @Override
  public int uploadSizeBytes() {
    return 28;
  }
}
