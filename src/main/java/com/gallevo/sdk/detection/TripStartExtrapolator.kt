package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.utilities.GallevoSdkUtils;
import com.gallevo.sdk.utilities.GallevoLogger.logDebugTagged;
import com.gallevo.sdk.utilities.VehicleTaggingUtil;

private const val TAG = "TripStartExtrapolation"

/**
 * Measures how far this trip's start lies from the previous trip's end point.
 */
object TripStartExtrapolator {

    @JvmStatic
    fun getExtrapolationDetails(context: Context,
                                tripStartLocation: GPS?,
                                vehicleId: String?): TripStartExtrapolationDetails? {
        if (tripStartLocation == null) {
            logDebugTagged(TAG, "getExtrapolationDetails",
                "Trip has no start location, skipping computation")
            return null
        }
        // A missing or partial last trip yields no details.
        val info = getLastTripInfo(context, vehicleId)
        if (info == null) {
            logDebugTagged(TAG, "getExtrapolationDetails",
                "Last trip information not found, skipping computation")
            return null
        } else if (info.isPartialTrip) {
            logDebugTagged(TAG, "getExtrapolationDetails",
                "Last trip was a partial trip, skipping computation")
            return null
        }
        // Great-circle distance in meters from the last trip's end to this trip's start.
        val distanceInMeter = GallevoSdkUtils.haversineDistanceMeters(
            info.tripEndLocationLatitude,
            info.tripEndLocationLongitude,
            tripStartLocation.latitude,
            tripStartLocation.longitude
        )

        logDebugTagged(TAG, "getExtrapolationDetails",
            "Extrapolated distance is $distanceInMeter meters")

        // Invalidate the distance value if the computed value is not in range.
        if (distanceInMeter <= 1600.0) {
            return TripStartExtrapolationDetails(distanceInMeter,
                info.tripEndLocationLatitude,
                info.tripEndLocationLongitude,
                info)
        }
        return null
    }

    /**
     * Quietly get the trip start details, does not log in case of errors.
     */
    @JvmStatic
    fun getExtrapolationDetailsQuiet(context: Context,
                                     tripStartLocation: GPS?,
                                     vehicleId: String?): TripStartExtrapolationDetails? {
        if (tripStartLocation == null) {
            return null
        }
        val info = getLastTripInfo(context, vehicleId)
        if (info == null || info.isPartialTrip) {
            return null
        }

        val distanceInMeter = GallevoSdkUtils.haversineDistanceMeters(
            info.tripEndLocationLatitude, info.tripEndLocationLongitude,
            tripStartLocation.latitude, tripStartLocation.longitude
        )
        return TripStartExtrapolationDetails(distanceInMeter,
            info.tripEndLocationLatitude, info.tripEndLocationLongitude, info)
    }

    /**
     * Uses the vehicle-tagged info only when this trip's vehicle id matches it. Otherwise it takes
     * whichever stored info started later.
     */
    private fun getLastTripInfo(context: Context, vehicleId: String?): TripInfo? {
        val sharedPreferences = GallevoPreferences.getInstance(context)
        var lastTripInfo = sharedPreferences.lastTripWithVehicleTag
        val lastTripInfoWithoutVehicle = sharedPreferences.getLastTripWithoutVehicleTag()

        if (VehicleTaggingUtil.getVehicleIds(context).isEmpty() &&
            GallevoPreferences.getInstance(context).sdkConfig?.misc?.beaconVehicleTaggingEnabled != true) {
            logDebugTagged(TAG, "getLastTripInfo",
                "No vehicles associated using bluetooth, " +
                "beacon vehicle tagging is not enabled, using latest trip info")

            // No vehicles are associated via BT and beacon tagging is not enabled.
            // Whether or not tag present is not relevant, just use whichever info is the latest.
            lastTripInfo = getLatestTripInfo(lastTripInfo, lastTripInfoWithoutVehicle)
        }
        // else : This means that the user has some vehicles associated via bluetooth. Now
        // there are two possibilities, this trip may or may not have vehicle tag.
        else if (vehicleId == null) {
            logDebugTagged(TAG, "getLastTripInfo",
                "SDK has vehicles associated but trip has no vehicle tag, using latest trip info")

            // Trip has no vehicle tag. Use whichever info is the latest.
            lastTripInfo = getLatestTripInfo(lastTripInfo, lastTripInfoWithoutVehicle)
        } else if (vehicleId == lastTripInfo?.vehicleId) {
            logDebugTagged(TAG, "getLastTripInfo",
                "Trip has vehicle tag which is same as the last trip with vehicle tag, " +
                "using last trip info with vehicle tag. " +
                "Trip start timestamp: ${lastTripInfo?.tripStartTimestamp}")
            // Vehicles are associated with bluetooth, this trip has a vehicle tag, the vehicle
            // tag is same as vehicle tag for last trip. Relying on the last trip info.
        } else {
            // Vehicles are associated with bluetooth, this trip has a vehicle tag, the vehicle
            // tag is different than the vehicle tag for last trip. Using whichever info is the
            // latest.
            logDebugTagged(TAG, "getLastTripInfo",
                "Trip has vehicle tag which is not same as the last trip with vehicle tag, " +
                "using latest trip info")

            lastTripInfo = getLatestTripInfo(lastTripInfo, lastTripInfoWithoutVehicle)
        }
        return lastTripInfo
    }

    private fun getLatestTripInfo(tripInfo: TripInfo?,
                                  tripInfoWithoutVehicle: TripInfo?): TripInfo? {
        // Missing info counts as -1, so any stored info beats it. On a tie, such as both at 5000,
        // the untagged info is returned.
        val tripInfoTimestamp = tripInfo?.tripStartTimestamp ?: -1L
        val tripInfoWithoutVehicleTimestamp = tripInfoWithoutVehicle?.tripStartTimestamp ?: -1L
        return if (tripInfoTimestamp > tripInfoWithoutVehicleTimestamp) {
            tripInfo?.let { logDebugTagged(TAG, "getLatestTripInfo",
                "Using last trip with vehicle tag for trip start extrapolation. " +
                "Trip start timestamp: ${it.tripStartTimestamp}")
            }
            tripInfo
        } else {
            tripInfoWithoutVehicle?.let { logDebugTagged(TAG, "getLatestTripInfo",
                "Using last trip without vehicle tag for trip start extrapolation. " +
                "Trip start timestamp: ${it.tripStartTimestamp}")
            }
            tripInfoWithoutVehicle
        }
    }
}
