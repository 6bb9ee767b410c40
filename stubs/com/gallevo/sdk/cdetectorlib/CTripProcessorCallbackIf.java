// Stand-in for the Java side (SWIG director) of the native detector library's trip processor
// callback interface; the native part, which calls these methods, is not in the sources.
package com.gallevo.sdk.cdetectorlib;

public class CTripProcessorCallbackIf {
  public void leftTurnDetected(String detectorId) {
  }

  public void rightTurnDetected(String detectorId) {
  }

  public void saveEvent(CEvent cEvent) {
  }

  public void saveTripTrailPoint(CTripTrailPoint tripTrailPoint) {
  }

  public void walkingDetected(long timestamp) {
  }

  public void walkingStopped(long timestamp) {
  }
}
