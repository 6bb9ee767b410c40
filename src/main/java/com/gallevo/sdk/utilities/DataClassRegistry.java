/*
 * Holds two fixed lists, the data point classes and the event types, filled once in static
 * initializers, plus two hand-written mappings between them. toDataClass picks a class by the
 * enum's ordinal position, while toDataType compares the class by identity. Neither mapping is
 * derived from the lists, so adding a type means editing the list and each switch or chain that
 * should know about it. Inputs with no mapping yield null rather than an exception.
 */
package com.gallevo.sdk.utilities;

import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.AccidentSummary;
import com.gallevo.sdk.data.Barometer;
import com.gallevo.sdk.data.ClientSnapshot;
import com.gallevo.sdk.data.DataPoint;
import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.DistractedDrivingPhoneState;
import com.gallevo.sdk.data.Driver;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.GPSDerivedFeature;
import com.gallevo.sdk.data.GeofenceBreach;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.InsurancePeriodEvent;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.PauseTrackingInfo;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.data.ScannedBeaconInfo;
import com.gallevo.sdk.data.SdkHealth;
import com.gallevo.sdk.data.SdkLog;
import com.gallevo.sdk.data.SpeedLimitDataPoint;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripAdditionalInfo;
import com.gallevo.sdk.data.TripInsight;
import com.gallevo.sdk.data.TripSummary;
import com.gallevo.sdk.data.TripTimestampPoint;
import com.gallevo.sdk.data.TripTrail;
import com.gallevo.sdk.data.Vehicle;
import com.gallevo.sdk.data.GallevoBluetoothDevice;
import com.gallevo.sdk.data.feedback.EventFeedback;
import com.gallevo.sdk.data.feedback.TripFeedback;
import com.gallevo.sdk.detection.EventType;

import java.util.ArrayList;

/**
 * Registry of data point classes and event types, with mappings between them.
 */
public class DataClassRegistry {

    public final static int DEFAULT_TYPE = 0;

    /**
     * Filled once in the static block below in a fixed order; the getter hands out this same list
     * object, so a caller that modifies it changes what every other caller sees.
     */
    private static ArrayList<Class<? extends DataPoint>> dataClasses;

    static {
        dataClasses = new ArrayList<Class<? extends DataPoint>>();

        // The order here fixes the iteration order seen by getDataClasses callers and is
        // independent of the ordinals used by toDataClass.
        dataClasses.add(ClientSnapshot.class);
        dataClasses.add(Driver.class);
        dataClasses.add(Event.class);
        dataClasses.add(GPS.class);
        dataClasses.add(HighFreqGps.class);
        dataClasses.add(Motion.class);
        dataClasses.add(AccidentMotion.class);
        dataClasses.add(Trip.class);
        dataClasses.add(PartialTrip.class);
        dataClasses.add(RecognizedActivity.class);
        dataClasses.add(AccidentRawAccelerometer.class);
        dataClasses.add(SdkLog.class);
        dataClasses.add(TripTrail.class);
        dataClasses.add(GPSDerivedFeature.class);
        dataClasses.add(TripFeedback.class);
        dataClasses.add(EventFeedback.class);
        dataClasses.add(TripInsight.class);
        dataClasses.add(InsurancePeriodEvent.class);
        dataClasses.add(SpeedLimitDataPoint.class);
        dataClasses.add(PhoneScreenTap.class);
        dataClasses.add(Barometer.class);
        dataClasses.add(TripAdditionalInfo.class);
        dataClasses.add(DetectorInfo.class);
        dataClasses.add(GeofenceBreach.class);
        dataClasses.add(SdkHealth.class);
        dataClasses.add(Vehicle.class);
        dataClasses.add(GallevoBluetoothDevice.class);
        dataClasses.add(TripTimestampPoint.class);
        dataClasses.add(PauseTrackingInfo.class);
        dataClasses.add(DistractedDrivingPhoneState.class);
        dataClasses.add(ScannedBeaconInfo.class);
    }

    /**
     * Same sharing rule as dataClasses: the getter returns this list itself.
     */
    private static ArrayList<EventType> dataTypes;

    static {
      // Eighteen types are registered; EventType.Event and EventType.AccidentSummary, which
      // toDataType can return, are not among them.
      dataTypes = new ArrayList<EventType>();

      dataTypes.add(EventType.Driver);
      dataTypes.add(EventType.GPS);
      dataTypes.add(EventType.Motion);
      dataTypes.add(EventType.RecognizedActivity);
      dataTypes.add(EventType.TripSummary);
      dataTypes.add(EventType.AccidentRawAccelerometer);
      dataTypes.add(EventType.SdkLog);
      dataTypes.add(EventType.ClientSnapshot);
      dataTypes.add(EventType.TripFeedback);
      dataTypes.add(EventType.EventFeedback);
      dataTypes.add(EventType.InsurancePeriodEvent);
      dataTypes.add(EventType.PhoneScreenTap);
      dataTypes.add(EventType.AccidentMotion);
      dataTypes.add(EventType.Barometer);
      dataTypes.add(EventType.GeoFence);
      dataTypes.add(EventType.SdkHealth);
      dataTypes.add(EventType.PauseTrackingInfo);
      dataTypes.add(EventType.DistractedDrivingPhoneState);
    }

    public static ArrayList<Class<? extends DataPoint>> getDataClasses() {
        return dataClasses;
    }

    // Mapped by the position of the type in EventType
    public static Class<? extends DataPoint> toDataClass(EventType dataPointType) {
        // The switch depends on declaration order in EventType: inserting or reordering constants
        // there changes which class each case returns without any compile error. Ordinals without
        // a case, such as 2, 9 or 11, fall to the default and give null. A null argument throws
        // NullPointerException at ordinal().
        switch (dataPointType.ordinal()) {
            // Ordinals 0 and 16 both map to TripSummary, so two event types share one data class.
            case 0:
                return TripSummary.class;
            case 1:
                return Event.class;
            case 3:
                return Motion.class;
            case 4:
                return GPS.class;
            case 5:
                return GeofenceBreach.class;
            case 6:
                return Driver.class;
            case 7:
                return ClientSnapshot.class;
            case 8:
                return RecognizedActivity.class;
            case 10:
                return AccidentMotion.class;
            case 13:
                return AccidentRawAccelerometer.class;
            case 15:
                return SdkLog.class;
            case 16:
                return TripSummary.class;
            case 17:
                return AccidentSummary.class;
            case 20:
                return TripFeedback.class;
            case 21:
                return EventFeedback.class;
            case 25:
                return InsurancePeriodEvent.class;
            case 26:
                return PhoneScreenTap.class;
            case 28:
              return Barometer.class;
            case 30:
              return SdkHealth.class;
            case 31:
                return PauseTrackingInfo.class;
            case 32:
                return DistractedDrivingPhoneState.class;
            // Any ordinal not listed, including every value above 32, returns null; callers must
            // handle that.
            default:
                return null;
        }
    }

     /**
      * Tests identity with ==, so only the exact class matches and a subclass of a listed class
      * falls through to null. Several classes collapse onto one type, and a null argument also
      * returns null because no branch matches.
      */
     public static EventType toDataType(Class<? extends DataPoint> dataClass) {
        if (dataClass == ClientSnapshot.class) {
            return EventType.ClientSnapshot;
        } else if (dataClass == Driver.class) {
            return EventType.Driver;
        } else if (dataClass == Event.class) {
            return EventType.Event;
        } else if (dataClass == GPS.class || dataClass == HighFreqGps.class) {
            return EventType.GPS;
        } else if (dataClass == Motion.class) {
            return EventType.Motion;
        }  else if (dataClass == AccidentMotion.class) {
            return EventType.AccidentMotion;
        } else if (dataClass == Trip.class) {
            return EventType.TripSummary;
        } else if (dataClass == RecognizedActivity.class) {
            return EventType.RecognizedActivity;
        } else if (dataClass == AccidentRawAccelerometer.class) {
            return EventType.AccidentRawAccelerometer;
        } else if (dataClass == SdkLog.class) {
            return EventType.SdkLog;
        } else if (dataClass == TripSummary.class) {
          return EventType.TripSummary;
        } else if (dataClass == AccidentSummary.class) {
          return EventType.AccidentSummary;
        } else if (dataClass == TripFeedback.class) {
          return EventType.TripFeedback;
        } else if (dataClass == EventFeedback.class) {
          return EventType.EventFeedback;
        } else if (dataClass == InsurancePeriodEvent.class) {
          return EventType.InsurancePeriodEvent;
        }  else if (dataClass == PhoneScreenTap.class) {
          return EventType.PhoneScreenTap;
        } else if (dataClass == Barometer.class) {
          return EventType.Barometer;
        } else if (dataClass == GeofenceBreach.class) {
            return EventType.GeoFence;
        } else if (dataClass == SdkHealth.class) {
          return EventType.SdkHealth;
        }else if (dataClass == PauseTrackingInfo.class) {
          return EventType.PauseTrackingInfo;
        } else if (dataClass == DistractedDrivingPhoneState.class) {
          return EventType.DistractedDrivingPhoneState;
        }else{
          return null;
        }
    }

    /**
     * Returns the same list object as the field, in the registration order above.
     */
    public static ArrayList<EventType> getDataTypes() {
        return dataTypes;
    }
}
