/*
 * Carries a GPS usage event (usage state, timestamp, tracking id and event code) as a Parcelable
 * and broadcasts it inside the app through LocalBroadcastManager. send builds the event and puts
 * it in an Intent whose action and extra key are the same string, so receivers filter on that
 * action and read the extra under the same name. writeToParcel and the Parcel constructor must
 * keep the same field order: type name, timestamp, tracking id, event code.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class GpsUsageEvent implements Parcelable {
   private static final String GPS_USAGE_EVENT = "gps_usage_event";

  public enum UsageState {
    afterTripEnd,
    inTrip,
    falseInDetection
  }

  public static final Creator<GpsUsageEvent> CREATOR = new Creator<GpsUsageEvent>() {
    @Override
    public GpsUsageEvent createFromParcel(Parcel parcel) {
      return new GpsUsageEvent(parcel);
    }

    @Override
    public GpsUsageEvent[] newArray(int size) {
      return new GpsUsageEvent[size];
    }
  };

  private UsageState type;
  private long timestamp;
  private String trackingId = null;
  private int eventCode;

  public static void send(Context context, UsageState type, long timestamp, String trackingId,
      int eventCode) {
    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
    GpsUsageEvent gpsUsageEvent = new GpsUsageEvent(type, timestamp, trackingId, eventCode);

    Intent gpsIntent = new Intent();
    gpsIntent.setAction(GPS_USAGE_EVENT);
    gpsIntent.putExtra(GPS_USAGE_EVENT, gpsUsageEvent);
    localBroadcastManager.sendBroadcast(gpsIntent);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The state is written as its enum constant name, which the Parcel constructor turns back into
    // a constant with valueOf.
    dest.writeString((type == null) ? null : type.name());
    dest.writeLong(timestamp);
    dest.writeString(trackingId);
    dest.writeInt(eventCode);
  }

  public GpsUsageEvent(UsageState type, long timestamp, String trackingId, int eventCode) {
    this.type = type;
    this.timestamp = timestamp;
    this.trackingId = trackingId;
    this.eventCode = eventCode;
  }

  private GpsUsageEvent(Parcel in) {
    type = UsageState.valueOf(in.readString());
    timestamp = in.readLong();
    trackingId = in.readString();
    eventCode = in.readInt();
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getTypeName() {
    return type.name();
  }

  public int getEventCode() {
    return eventCode;
  }

  public String getTrackingId() {
    return trackingId;
  }
}
