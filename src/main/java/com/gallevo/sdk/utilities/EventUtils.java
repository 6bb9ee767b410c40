/*
 * Converts drive events between the SDK's own types and the collision detector's C types, in both
 * directions. It also maps severity, confidence, vehicle type and star ratings, and reports
 * whether a device's sensors can support each event type. It recognises event names by asking the
 * native library first and then a fixed list. It builds mock accident events whose id is derived
 * from the timestamp and the stored driver id. Every method is static; the only state is two name
 * arrays, fixed when the class loads.
 */
package com.gallevo.sdk.utilities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.gallevo.sdk.LocationPoint;
import com.gallevo.sdk.GallevoAccidentConfidence;
import com.gallevo.sdk.GallevoStarRating;
import com.gallevo.sdk.cdetectorlib.CCollisionEvent;
import com.gallevo.sdk.cdetectorlib.CEvent;
import com.gallevo.sdk.cdetectorlib.CEventType;
import com.gallevo.sdk.cdetectorlib.CSeverity;
import com.gallevo.sdk.cdetectorlib.CStarRating;
import com.gallevo.sdk.cdetectorlib.CVehicleType;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.DeviceSensors;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.detection.AccuracyLevel;
import com.gallevo.sdk.detection.DriveEventType;
import com.gallevo.sdk.detection.HardBrakeDetector;
import com.gallevo.sdk.detection.PhoneUseDetector;
import com.gallevo.sdk.detection.SpeedingDetector;
import com.gallevo.sdk.detection.StarRating;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.VehicleType;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUtils {
   /**
    * Java-side event names; isKnownEventName compares against these only after the native check
    * has not recognised the name.
    */
   public static final String[] supportedEventNames = new String[] {
         "sdk_hard_brake_v1",
         "sdk_phoneuse_v1",
         "sdk_speeding_v1",
         "sdk_phone_tap_v2"
   };

   /**
    * Filled once, during class initialisation, by calls into cdetectorlibJNI; no other method in
    * this class reads this array.
    */
   public static final String[] cdetectorEventNames = new String[] {
         cdetectorlibJNI.s870f0a4(),
         cdetectorlibJNI.s54a9424()
   };

   /**
    * Converts Internal Event objects to C Event objects for the collision
    * detector
    *
    * @param event the event to convert
    * @return CEvent
    */
   public static CEvent toCEvent(final Event event) {
      // The event type goes through toCEventType, so a type with no mapping reaches the
      // constructor as null. The severity number is turned back into CSeverity here; fromCEvent
      // stores getValue(), so the level survives a round trip.
      final CEvent cEvent = new CEvent(
            toCEventType(event.eventType),
            event.eventDetectorId,
            event.timestamp,
            event.timestampEnd,
            event.latitudeStart,
            event.longitudeStart,
            event.latitudeEnd,
            event.longitudeEnd,
            CSeverity.fromValue(event.severity),
            event.data);
      return cEvent;
   }

   public static CEventType toCEventType(DriveEventType eventType) {
      CEventType cEventType = null;
      // A null eventType throws NullPointerException at the switch, and a type not listed leaves
      // the result null. NearAccident becomes NearCollision and Accident becomes Collision; every
      // other listed type keeps its name.
      switch (eventType) {
      case NearAccident: cEventType = CEventType.NearCollision; break;
      case AggressiveAcceleration: cEventType = CEventType.AggressiveAcceleration; break;
      case DeviceInMount: cEventType = CEventType.DeviceInMount; break;
      case HardBrake: cEventType = CEventType.HardBrake; break;
      case OverSpeeding: cEventType = CEventType.OverSpeeding; break;
      case PhoneTap: cEventType = CEventType.PhoneTap; break;
      case PhoneUse: cEventType = CEventType.PhoneUse; break;
      case HandsFreePhoneCall: cEventType = CEventType.HandsFreePhoneCall; break;
      case PassiveDistraction: cEventType = CEventType.PassiveDistraction; break;
      case HardTurn: cEventType = CEventType.HardTurn; break;
      case StopSignViolation: cEventType = CEventType.StopSignViolation; break;
      case Accident: cEventType = CEventType.Collision; break;
      default:
         break;
      }
      return cEventType;
   }

   public static DriveEventType toEventType(CEventType collisionEventType){
      // Inverse of toCEventType for the twelve listed constants: any other value returns null, and
      // a null argument throws at the switch.
      switch (collisionEventType){
         case AggressiveAcceleration: return DriveEventType.AggressiveAcceleration;
         case HardBrake: return DriveEventType.HardBrake;
         case HardTurn: return DriveEventType.HardTurn;
         case NearCollision: return DriveEventType.NearAccident;
         case Collision: return DriveEventType.Accident;
         case PhoneTap: return DriveEventType.PhoneTap;
         case PhoneUse: return DriveEventType.PhoneUse;
         case HandsFreePhoneCall: return DriveEventType.HandsFreePhoneCall;
         case PassiveDistraction: return DriveEventType.PassiveDistraction;
         case OverSpeeding: return DriveEventType.OverSpeeding;
         case DeviceInMount: return DriveEventType.DeviceInMount;
         case StopSignViolation: return DriveEventType.StopSignViolation;
      }
      return null;
   }

   public static GallevoAccidentConfidence toAccidentConfidence(CSeverity severity) {
      // VERY_LOW folds into LOW, and so does any level not listed, so the public confidence is
      // HIGH only for CSeverity.HIGH.
      switch (severity) {
      case LOW: case VERY_LOW: return GallevoAccidentConfidence.LOW;
      case HIGH: return GallevoAccidentConfidence.HIGH;
      default: return GallevoAccidentConfidence.LOW;
      }
   }

   /**
    * A null argument and any value other than HIGH or LOW both give Unknown.
    */
   public static AccuracyLevel toCollisionSeverity(CCollisionEvent.CollisionConfidence collisionSeverity) {
      if (collisionSeverity == null) {
         return AccuracyLevel.Unknown;
      }
      switch(collisionSeverity) {
         case HIGH: return AccuracyLevel.High;
         case LOW: return AccuracyLevel.Low;
         default: return AccuracyLevel.Unknown;
      }
   }

   /**
    * Same mapping as the confidence overload, applied to the severity enum.
    */
   public static AccuracyLevel toCollisionSeverity(CCollisionEvent.CollisionSeverity collisionSeverity) {
      if (collisionSeverity == null) {
         return AccuracyLevel.Unknown;
      }
      switch(collisionSeverity) {
         case HIGH: return AccuracyLevel.High;
         case LOW: return AccuracyLevel.Low;
         default: return AccuracyLevel.Unknown;
      }
   }

   public static Event fromCEvent(CEvent cEvent, boolean simulatorEvent) {
      // May be null when the native type has no mapping in toEventType.
      final DriveEventType eventType = EventUtils.toEventType(cEvent.getEventType());
      final String eventDetectorId = cEvent.getEventDetectorId();
      Event event = new Event.Builder(eventType, eventDetectorId, cEvent.getTimestamp(),
      simulatorEvent)
            .setData(cEvent.getData())
            .setSeverity(cEvent.getSeverity().getValue())
            .setStartLocation(cEvent.getLatitudeStart(), cEvent.getLongitudeStart())
            .setEndLocation(cEvent.getLatitudeEnd(), cEvent.getLongitudeEnd())
            .setTimestampEnd(cEvent.getTimestampEnd()).build();
      return event;
   }

   /**
    * A null argument and every type other than Motorcycle yield CAR, so the detector always
    * receives a vehicle type.
    */
   public static CVehicleType toCVehicleType(VehicleType vehicleType) {
      if(vehicleType == null) {
         return CVehicleType.CAR;
      }

      switch (vehicleType) {
         case Motorcycle: {
            return CVehicleType.MOTORCYCLE;
         }
         case Car: // Intentional fall-through
         default: {
            return CVehicleType.CAR;
         }
      }
   }

   public static boolean isSupportedOnDevice(DriveEventType driveEventType,
                                             DeviceSensors deviceSensors,
                                             Context context) {

      // Each listed type checks only the sensors it needs. Accident checks through the system
      // SensorManager rather than deviceSensors. PhoneUse, HandsFreePhoneCall and
      // PassiveDistraction share one check.
      boolean isSupported = true;
      switch(driveEventType) {
      case HardBrake:
         isSupported = HardBrakeDetector.isReady(deviceSensors);
         break;
      case OverSpeeding:
         isSupported = SpeedingDetector.isComplete(deviceSensors);
         break;
      case PhoneUse:
      case HandsFreePhoneCall:
      case PassiveDistraction:
         isSupported = PhoneUseDetector.isSensorReadingValid(deviceSensors);
         break;
      case PhoneTap:
         isSupported = deviceSensors.isGpsAvailable() &&
                       deviceSensors.isGyroscopeAvailable() &&
                       deviceSensors.isAccelerometerAvailable();
         break;
      case StopSignViolation:
         isSupported = deviceSensors.isGpsAvailable();
         break;
      case DeviceInMount:
         isSupported = deviceSensors.isAccelerometerAvailable() &&
                       deviceSensors.isGpsAvailable() &&
                       deviceSensors.isGyroscopeAvailable();
         break;
      case AggressiveAcceleration:
         isSupported = deviceSensors.isAccelerometerAvailable() &&
                       deviceSensors.isGpsAvailable();
         break;
      case HardTurn:
         isSupported = deviceSensors.isGpsAvailable() &&
                       deviceSensors.isGyroscopeAvailable() &&
                       deviceSensors.isAccelerometerAvailable() &&
                       deviceSensors.isMagnetometerAvailable();
         break;
      case Accident:
         isSupported = hasProximitySensors(context);
         break;
      default:
         // Unlisted types return false straight away, so only listed types reach the debug log.
         return false;
      }

      GallevoLogger.logDebugTagged(
            "EventManagerUtil",
            "isSupportedOnDevice",
            driveEventType.name() + " isSupported on device: " + isSupported);
      return isSupported;
   }

   public static boolean isKnownEventName(String eventName) {
      // A name known to either the native library or supportedEventNames counts; a null name falls
      // through the loop as unknown, because equals(null) is false.
      if (cdetectorlibJNI.s000ad23(eventName)) {
         return true;
      }

      for (String supportedName : supportedEventNames) {
         if (supportedName.equals(eventName)) {
            return true;
         }
      }

      return false;
   }

   public static boolean isHighConfidenceNearAccident(Event event) {
      // Example: a NearAccident whose severity is the value of CSeverity.HIGH returns true.
      // VERY_LOW maps to LOW and returns false, and any other event type returns false whatever
      // its severity.
      return event.eventType == DriveEventType.NearAccident
             && toAccidentConfidence(CSeverity.fromValue(event.severity)) == GallevoAccidentConfidence.HIGH;
   }

   // Needs an accelerometer that measures at least 19.6 m/s^2 and a magnetic field sensor.
   public static boolean hasProximitySensors(Context context) {
      SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      // The && short-circuit means getMaximumRange is called only after the accelerometer lookup
      // has returned non-null.
      boolean hasProximity =
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
            && sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
            && (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER).getMaximumRange() >= 19.6);
      return hasProximity;
   }

   public static Event createMockAccidentEvent(final long timestampInMillis,
                                               final GallevoAccidentConfidence accidentConfidence,
                                               LocationPoint locationPoint) {
      // The data becomes JSON holding an accidentId. If the put throws, the data falls back to an
      // empty string instead.
      JSONObject json = new JSONObject();
      try {
         final String driverId = TrackerCore.peekInstance().getPreferences().getDriverId();
         json.put("accidentId", buildAccidentId(timestampInMillis, driverId));
      } catch (JSONException e) {
         json = null;
         GallevoLogger.logDebugTagged(
               "EventManagerUtil",
               "getFakeAccidentEvent",
               "Cannot add accident id to fake event");
      }

      // Only HIGH confidence gives CSeverity.HIGH; any other confidence, including null, gives
      // LOW. Start and end are the same point, and the simulator flag is set.
      Event event = new Event.Builder(
            DriveEventType.Accident,
            "mock_collision",
            timestampInMillis,
            true)
            .setSeverity((accidentConfidence == GallevoAccidentConfidence.HIGH ?
                  CSeverity.HIGH :
                  CSeverity.LOW)
                  .getValue())
            .setStartLocation(locationPoint.latitude, locationPoint.longitude)
            .setEndLocation(locationPoint.latitude, locationPoint.longitude)
            .setData(json == null ? "" : json.toString())
            .build();
      return event;
   }

   /**
    * driverId must be non-null, or hashCode throws. Example: a timestamp of 1000 hashes to 1000
    * and driverId "a" hashes to 97; 1000 ^ 97 = 905, so the id is "905".
    */
   public static String buildAccidentId(long location_time_millis,String driverId) {
      return Integer.toString(Long.valueOf(
            location_time_millis).hashCode() ^
            driverId.hashCode());
   }

   public static GallevoStarRating
   toPublicStarRating(StarRating starRating) {
      // A null rating throws at the switch; any value not listed gives NOT_AVAILABLE.
      switch (starRating) {
         case NA: return GallevoStarRating.NOT_AVAILABLE;
         case ONE: return GallevoStarRating.ONE;
         case TWO: return GallevoStarRating.TWO;
         case THREE: return GallevoStarRating.THREE;
         case FOUR: return GallevoStarRating.FOUR;
         case FIVE: return GallevoStarRating.FIVE;
      }
      return GallevoStarRating.NOT_AVAILABLE;
   }

   public static StarRating
   toInternalStarRating(CStarRating starRating) {
      if (starRating == null) {
         return StarRating.NA;
      }

      // NA and any value not listed both fall to NA, the same result as a null argument.
      switch (starRating) {
         case ONE:
            return StarRating.ONE;
         case TWO:
            return StarRating.TWO;
         case THREE:
            return StarRating.THREE;
         case FOUR:
            return StarRating.FOUR;
         case FIVE:
            return StarRating.FIVE;
         case NA:
         default:
            return StarRating.NA;
      }
   }

   public static CCollisionEvent toCollisionEvent(final Event event) {
      // Goes through toCEvent, so every mapping rule there also applies to collision events.
      return new CCollisionEvent(toCEvent(event));
   }
}
