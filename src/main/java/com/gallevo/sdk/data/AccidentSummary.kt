package com.gallevo.sdk.data

import com.gallevo.sdk.detection.DataStore
import com.gallevo.sdk.utilities.ClockUtil

/**
 * What is uploaded for an accident (or a high-confidence near accident): the trip's trail and
 * events up to it and the collision sensor data around it. timestamp is the event's.
 */
class AccidentSummary(
    var tripTrail: MutableList<TripTrail>,
    var events: List<Event>,
    var collisionSensorData: CollisionSensorData
) : DataPoint() {

  override fun asMapForUpload(): MutableMap<String, Any> {
    val map: MutableMap<String, Any> = LinkedHashMap(super.asMapForUpload())
    map["tripTrail"] = tripTrail.map { it.asMapForUpload() }
    map["events"] = events.map { it.asMapForUpload() }
    map["collisionSensorData"] = collisionSensorData.asMapForUpload()
    return map
  }

  override fun uploadSizeBytes(): Int {
    return 8 + tripTrail.sumOf { it.uploadSizeBytes() } + events.sumOf { it.uploadSizeBytes() } +
        collisionSensorData.uploadSizeBytes()
  }

  companion object {
    const val TWENTY_MINS_MILLIS = 20 * 60 * 1000L

    /**
     * The data point classes a summary is built from, which must stay stored until it is uploaded.
     */
    @JvmStatic
    fun isPartOfAccidentSummary(dataClass: Class<*>): Boolean {
      return dataClass == GPS::class.java || dataClass == AccidentMotion::class.java ||
          dataClass == AccidentRawAccelerometer::class.java || dataClass == Event::class.java ||
          dataClass == TripTrail::class.java
    }

    /**
     * The trail and events run from the trip's start, the sensor data from twenty minutes before
     * the event; an immediate summary ends with the event, a final one now. Null when the event
     * is not in the trip.
     */
    @JvmStatic
    fun createAccidentSummary(
        event: Event,
        dataStore: DataStore,
        trip: Trip,
        immediate: Boolean,
        retryLimit: Int
    ): AccidentSummary? {
      if (event.timestamp < trip.timestamp) {
        return null
      }
      val end = if (immediate) maxOf(event.timestamp, event.timestampEnd) else ClockUtil.currentTimeMillis()
      val sensorStart = maxOf(trip.timestamp, event.timestamp - TWENTY_MINS_MILLIS)
      val summary = AccidentSummary(
          dataStore.getDataPointsAscending(TripTrail::class.java, trip.timestamp, end, -1),
          dataStore.getDataPointsAscending(Event::class.java, trip.timestamp, end, -1),
          CollisionSensorData(
              dataStore.getDataPointsAscending(GPS::class.java, sensorStart, end, -1),
              dataStore.getDataPointsAscending(AccidentMotion::class.java, sensorStart, end, -1),
              dataStore.getDataPointsAscending(AccidentRawAccelerometer::class.java, sensorStart, end, -1)))
      summary.timestamp = event.timestamp
      return summary
    }
  }
}
