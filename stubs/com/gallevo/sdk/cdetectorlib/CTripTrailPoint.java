// Stand-in for the Java side (SWIG proxy) of the native detector library's trip trail point; the
// native part is not in the sources. Holds the values it is built with.
package com.gallevo.sdk.cdetectorlib;

public class CTripTrailPoint {
  private final long timestamp;
  private final double latitude;
  private final double longitude;
  private final int course;
  private final boolean isSpeedLimitPoint;

  public CTripTrailPoint(long timestamp, double latitude, double longitude, int course,
                         boolean isSpeedLimitPoint) {
    this.timestamp = timestamp;
    this.latitude = latitude;
    this.longitude = longitude;
    this.course = course;
    this.isSpeedLimitPoint = isSpeedLimitPoint;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public int getCourse() {
    return course;
  }

  public boolean getIsSpeedLimitPoint() {
    return isSpeedLimitPoint;
  }
}
