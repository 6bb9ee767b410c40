/*
 * Maps each event type to a fixed integer code and back, and exposes the code through IntValued.
 * The codes run from 1 to 27 and from 31 to 36, with no constant for 28 to 30. Codes therefore
 * stop matching ordinals from CPUData on (ordinal 27, value 31), so anything stored or sent must
 * use value, not ordinal().
 */
package com.gallevo.sdk.detection;

public enum EventType implements IntValued {
  Trip(1),
  Event(2),
  Battery(3),
  Motion(4),
  GPS(5),
  GeoFence(6),
  Driver(7),
  ClientSnapshot(8),
  RecognizedActivity(9),
  ClientApplicationSettings(10),
  AccidentMotion(11),
  RawAccelerometer(12),
  RawGravity(13),
  AccidentRawAccelerometer(14),
  AccidentRawGravity(15),
  SdkLog(16),
  TripSummary(17),
  AccidentSummary(18),
  SpeedBand(19),
  SdkMetric(20),
  TripFeedback(21),
  EventFeedback(22),
  SpeedLimitQueryPoint(23),
  Fare(24),
  TripTrailPoint(25),
  InsurancePeriodEvent(26),
  PhoneScreenTap(27),
  CPUData(31),
  Barometer(32),
  ProcessedDebugData(33),
  SdkHealth(34),
  PauseTrackingInfo(35),
  DistractedDrivingPhoneState(36)
  ;

  /**
   * This code is what the wire carries and what fromValue decodes; a new constant needs a matching
   * case in fromValue or it will never be decoded.
   */
  public final int value;

  private EventType(int value) {
    this.value = value;
  }

  /**
   * Return the corresponding EventType object for int value
   * Returns null if value is not recognized as an EventType
   *
   * @param value int representation of EventType
   * @return EventType if value valid, otherwise null
   */
  public static EventType fromValue(int value) {
    switch (value) {
      case 1:
        return Trip;
      case 2:
        return Event;
      case 3:
        return Battery;
      case 4:
        return Motion;
      case 5:
        return GPS;
      case 6:
        return GeoFence;
      case 7:
        return Driver;
      case 8:
        return ClientSnapshot;
      case 9:
        return RecognizedActivity;
      case 10:
        return ClientApplicationSettings;
      case 11:
        return AccidentMotion;
      case 12:
        return RawAccelerometer;
      case 13:
        return RawGravity;
      case 14:
        return AccidentRawAccelerometer;
      case 15:
        return AccidentRawGravity;
      case 16:
        return SdkLog;
      case 17:
        return TripSummary;
      case 18:
        return AccidentSummary;
      case 19:
        return SpeedBand;
      case 20:
        return SdkMetric;
      case 21:
        return TripFeedback;
      case 22:
        return EventFeedback;
      case 23:
        return SpeedLimitQueryPoint;
      case 24:
        return Fare;
      case 25:
        return TripTrailPoint;
      case 26:
        return InsurancePeriodEvent;
      case 27:
        return PhoneScreenTap;
      case 31:
        return CPUData;
      case 32:
        return Barometer;
      case 33:
        return ProcessedDebugData;
      case 34:
        return SdkHealth;
      case 35:
        return PauseTrackingInfo;
      case 36:
        return DistractedDrivingPhoneState;
      default:
        // Unknown codes, including 28 to 30, return null rather than throwing, so callers such as
        // the upload config reader must handle null.
        return null;
    }
  }

  @Override
  public int getValue() {
    return this.value;
  }
}
