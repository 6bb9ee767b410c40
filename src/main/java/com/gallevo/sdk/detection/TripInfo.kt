/*
 * Serialises a trip summary to a JSON string and parses it back. toJsonString writes one key per
 * field and leaves out vehicleId when it is null. fromJsonString reads the same keys, so a string
 * produced by toJsonString is the input fromJsonString expects.
 */
package com.gallevo.sdk.detection

import com.gallevo.sdk.utilities.GallevoLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * As a data class, two instances with equal fields compare equal, so a parsed copy can be compared
 * directly with the instance that was written.
 */
internal data class TripInfo(
    val tripStartTimestamp: Long,
    val tripType: TravelMode,
    val tripEndLocationTimestamp: Long,
    val tripEndLocationLatitude: Double,
    val tripEndLocationLongitude: Double,
    val isPartialTrip: Boolean,
    val vehicleId: String?
) {

    companion object {
        @JvmStatic
        fun toJsonString(tripInfo: TripInfo): String {
            val jsonObject = JSONObject()
            // On JSONException, for example a NaN or infinite coordinate that org.json rejects,
            // the keys put before the failure remain and that partial object is returned. A NaN
            // latitude, for instance, yields only tripStartTimestamp, tripType and
            // tripEndLocationTimestamp.
            try {
                jsonObject.put("tripStartTimestamp", tripInfo.tripStartTimestamp)
                // tripType is stored as its value property; fromJsonString turns it back into a
                // TravelMode with TravelMode.fromValue.
                jsonObject.put("tripType", tripInfo.tripType.value)
                jsonObject.put("tripEndLocationTimestamp", tripInfo.tripEndLocationTimestamp)
                jsonObject.put("tripEndLocationLatitude", tripInfo.tripEndLocationLatitude)
                jsonObject.put("tripEndLocationLongitude", tripInfo.tripEndLocationLongitude)
                jsonObject.put("isPartialTrip", tripInfo.isPartialTrip)
                // The key is absent when vehicleId is null, and fromJsonString reads an absent key
                // back as null.
                tripInfo.vehicleId?.let {
                    jsonObject.put("vehicleId", it)
                }
            } catch (e: JSONException) {
                GallevoLogger.logDebugWithException(
                    "TripInfo\$Companion", "toJsonString", e, "Exception when converting TripInfo to JSON string"
                )
            }
            return jsonObject.toString()
        }

        @JvmStatic
        fun fromJsonString(jsonString: String): TripInfo? {
            // Stays null whenever a JSONException is thrown, whether from malformed text, a
            // missing required key or a value of the wrong type.
            var tripInfo: TripInfo? = null
            try {
                val jsonObject = JSONObject(jsonString)
                val tripStartTimestamp = jsonObject.getLong("tripStartTimestamp")
                // If TravelMode.fromValue returns null, the !! operator throws
                // NullPointerException; the JSONException catch does not handle it, so it reaches
                // the caller.
                val tripType = TravelMode.fromValue(jsonObject.getInt("tripType"))!!
                val tripEndLocationTimestamp = jsonObject.getLong("tripEndLocationTimestamp")
                val tripEndLocationLatitude = jsonObject.getDouble("tripEndLocationLatitude")
                val tripEndLocationLongitude = jsonObject.getDouble("tripEndLocationLongitude")
                val isPartialTrip = jsonObject.getBoolean("isPartialTrip")
                // The has() check makes vehicleId optional, matching toJsonString's omission of a
                // null id.
                val vehicleId = if (jsonObject.has("vehicleId")) jsonObject.getString("vehicleId") else null
                tripInfo = TripInfo(
                    tripStartTimestamp,
                    tripType,
                    tripEndLocationTimestamp,
                    tripEndLocationLatitude,
                    tripEndLocationLongitude,
                    isPartialTrip,
                    vehicleId
                )
            } catch (e: JSONException) {
                GallevoLogger.logDebugWithException(
                    "TripInfo\$Companion", "fromJsonString", e, "Exception when converting JSON string to TripInfo"
                )
            }
            return tripInfo
        }
    }
}
