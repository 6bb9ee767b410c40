/*
 * Turns an accident or high-confidence near-accident event into a collision record for upload. The
 * factory converts the event through EventUtils to a native collision event. When that is valid,
 * it copies the measurements and the mapped vehicle, severity and impact values into a new
 * instance.
 */
package com.gallevo.sdk.data

import com.gallevo.sdk.cdetectorlib.CCollisionEvent
import com.gallevo.sdk.detection.AccuracyLevel
import com.gallevo.sdk.detection.DriveEventType
import com.gallevo.sdk.detection.ImpactDirection
import com.gallevo.sdk.detection.VehicleType
import com.gallevo.sdk.utilities.EventUtils

class CollisionInfo constructor(
    @JvmField val accidentEvent: Event,
    @JvmField val currentSpeed: Double,
    @JvmField val gForce: Double,
    @JvmField val heading: Double,
    @JvmField val decelerationRate: Double,
    @JvmField val brakeDistance: Double,
    @JvmField val airbagDeployed: Boolean,
    @JvmField val vehicleType: VehicleType,
    @JvmField val collisionSeverity: AccuracyLevel,
    @JvmField val directionOfImpact: ImpactDirection
) : DataPoint() {

  companion object {

    @JvmStatic
    fun createCollisionInfoForEvent(event: Event): CollisionInfo? {
      // Any other event type, or a near accident not rated high confidence, falls through to the
      // null return.
      if (event.eventType == DriveEventType.Accident || EventUtils.isHighConfidenceNearAccident(event)) {
        val collisionEvent: CCollisionEvent = EventUtils.toCollisionEvent(event)
        // An invalid conversion also returns null, so callers get either a filled instance or
        // nothing.
        if (collisionEvent.isValid()) {
          // Only ordinal 1 gives Motorcycle; every other ordinal, including 0, falls back to Car.
          val vehicleType: VehicleType =
              if (collisionEvent.getVehicleType().ordinal == 1) {
                VehicleType.Motorcycle
              } else VehicleType.Car
          val collisionSeverity: AccuracyLevel =
              EventUtils.toCollisionSeverity(collisionEvent.getSeverity())
          // The native impact side is mapped by its ordinal
          val directionOfImpact: ImpactDirection =
              when (collisionEvent.getImpactDirection()?.ordinal) {
                1 -> ImpactDirection.Front
                2 -> ImpactDirection.Rear
                3 -> ImpactDirection.Broadside
                else -> ImpactDirection.Unknown
              }
          val collisionInfo =
              CollisionInfo(
                  event,
                  collisionEvent.getCurrentSpeed(),
                  collisionEvent.getGForce(),
                  collisionEvent.getHeading(),
                  collisionEvent.getDecelerationRate(),
                  collisionEvent.getBrakeDistance(),
                  collisionEvent.getAirbagDeployed(),
                  vehicleType,
                  collisionSeverity,
                  directionOfImpact)
          return collisionInfo
        }
      }
      return null
    }
  }

  override fun asMapForUpload(): MutableMap<String, Any> {
    val map = super.asMapForUpload()
    // The event is nested as its own map rather than flattened, and the inherited timestamp key is
    // then dropped.
    map["accidentEvent"] = accidentEvent.asMapForUpload()
    map.remove("timestamp")
    return map
  }

  override fun uploadSizeBytes(): Int {
    // The constant part totals 53 bytes whatever the field values, so only the event's size
    // varies.
    return accidentEvent.uploadSizeBytes() +
        40 + 4 +
        4 + 4 +
        1
  }

}
