/*
 * Builds flat key-value maps that describe trips, trip listings, recurring series, masked calls
 * and drivers, for analytics events and for user or device traits, and reads the advertising id
 * off the main thread. Each builder reads nullable response fields and converts cent amounts to
 * dollars. Missing values either become defaults such as an empty string, or their keys are left
 * out. The builders share no state: each call makes a fresh map and reads the current time itself
 * where it needs it. Several builders answer a null input with an empty map or null instead of
 * throwing.
 */
package app.analytics4

import android.content.Context
import app.assets.AddressParser
import app.assets.DateTimeUtils
import app.assets.RiderHelper
import app.extensions.doubleOrZero
import app.extensions.intOrZero
import app.extensions2.isBlankText
import app.trip.TripIntents
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import java.util.Date
import us.cylevik.client.data.ClaimabilityState
import us.cylevik.client.data.Driver
import us.cylevik.client.data.TripListing
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.response.SimpleTripResponse

/**
 * Stateless singleton, so its builders can be called from any thread; only getAdvertisingId
 * suspends.
 */
object AnalyticsUtil {

    fun buildSimpleTripProperties(
        trip: SimpleTripResponse?,
        location: String,
        driverSlug: String,
        inSeries: Boolean,
    ): Map<String, Any> {
        // A null trip yields an empty map, so the event is sent without properties instead of
        // failing.
        if (trip == null) return emptyMap()

        val now = DateTime()
        // The value stored under "dayNum" is whatever DateTimeUtils.weeksBetween returns for the
        // span from now to the trip start.
        val weeksFromTrip = DateTimeUtils.weeksBetween(now, trip.startsAt, false)
        // The map's values are non-null Any, which is why a missing tripUuid is replaced by an
        // empty string.
        val eventProperties: MutableMap<String, Any> = mutableMapOf(
            "velvaVex" to driverSlug,
            "tripID" to (trip.tripUuid ?: ""),
            "isInSeries" to inSeries,
            "dayNum" to weeksFromTrip,
            "location" to location,
        )

        return eventProperties
    }

    fun buildTripListingProperties(
        trip: TripListing?,
        driverSlug: String,
    ): Map<String, Any?> {
        if (trip == null) return emptyMap()

        // Dividing by 100.0 rather than 100 keeps the fraction: 1250 cents gives 12.5, where
        // integer division would give 12.
        val estEarningsDollars = trip.estimatedEarnings.intOrZero() / 100.0
        // numRiders counts the passengers returned by RiderHelper.getUniquePassengers, not the raw
        // passenger entries on the trip.
        val riders = RiderHelper.getUniquePassengers(trip)
        val numRiders = riders.size
        val numLegs = trip.legs?.size
        val requiredQualifications = formatRequiredQualifications(trip)
        val bonusDollars = trip.bonusCents.intOrZero() / 100.0
        val totalMiles = trip.totalMiles()
        val statistics = trip.stats
        val driverValue = statistics?.score
        val bufferMinutes = statistics?.beforeTimeGapMinutes
        val commuteMiles = statistics?.beforeEtaMiles
        val commuteMinutes = statistics?.beforeEtaMinutes
        val totalMinutes = trip.totalMinutes()

        // These keys are always present. The metrics below are added only when non-null, so absent
        // stats show up as missing keys rather than zeros. A trip counts as in a series whenever
        // tripTemplateId is set, and a null tripOpportunity reads as false.
        val eventProperties: MutableMap<String, Any?> = mutableMapOf(
            "id" to trip.id.intOrZero(),
            "slug" to (trip.slug ?: ""),
            "estFare" to estEarningsDollars,
            "fareBonus" to bonusDollars,
            "numRiders" to numRiders,
            "isInSeries" to (trip.tripTemplateId != null),
            "isRideOpportunity" to (trip.tripOpportunity == true),
            "velvaVex" to driverSlug,
        )
        // Commute, buffer, score and mileage values are converted to Double, while totalMinutes
        // below is stored as a Float.
        if (commuteMinutes != null) eventProperties["commuteMinutes"] = commuteMinutes.toDouble()
        if (commuteMiles != null) eventProperties["commuteMiles"] = commuteMiles.toDouble()
        if (bufferMinutes != null) eventProperties["bufferMinutes"] = bufferMinutes.toDouble()
        if (driverValue != null) eventProperties["driverValue"] = driverValue.toDouble()
        if (totalMiles != null) eventProperties["totalMiles"] = totalMiles.toDouble()
        if (totalMinutes != null) eventProperties["totalMinutes"] = totalMinutes.toFloat()
        // This is null only when the qualification list itself is null; an empty list still adds
        // the key with an empty string.
        if (requiredQualifications != null) {
            eventProperties["requiredQualifications"] = requiredQualifications
        }
        if (numLegs != null) eventProperties["numLegs"] = numLegs

        return eventProperties
    }

    fun buildDriverTraits(
        driverResponse: Driver?,
    ): Map<String, String>? {
        // Unlike the trip builders, a null driver gives null rather than an empty map.
        if (driverResponse == null) return null

        // createdAt is formatted as a UTC ISO-8601 string, with an empty string when formatUtc
        // returns null.
        val createdAt = Iso8601UtcDateTypeAdapter.formatUtc(driverResponse.createdAt) ?: ""
        val homeLocationAddress = driverResponse.homeLocation?.address

        val userTraits: MutableMap<String, String> = mutableMapOf(
            "userType" to "Driver",
            "gender" to driverResponse.gender.toString(),
            "createdAt" to createdAt,
        )
        driverResponse.id?.let {
            userTraits["id"] = it.toString()
        }
        driverResponse.slug?.let {
            userTraits["userId"] = it
        }
        driverResponse.firstName?.let {
            userTraits["firstName"] = it
        }
        driverResponse.lastName?.let {
            userTraits["lastName"] = it
        }
        driverResponse.email?.let {
            userTraits["email"] = it
        }
        driverResponse.state?.let {
            userTraits["driverState"] = it
        }
        // The phone number is stored under both "phoneNumber" and "phone".
        driverResponse.mobilePhoneNumber?.let {
            userTraits["phoneNumber"] = it
            userTraits["phone"] = it
        }
        // Zip code and state are parsed out of the home address only when it isn't blank: the
        // digits via matchedDigits and the state via lastWord.
        if (!homeLocationAddress.isBlankText()) {
            val zipCode = AddressParser.matchedDigits(homeLocationAddress)
            val state = AddressParser.lastWord(homeLocationAddress)
            userTraits["zipCode"] = zipCode!!
            userTraits["state"] = state!!
        }

        return userTraits
    }

    fun getNavigationVersion(): String {
        // Either flag being on reports "inAppNav v1"; only when both are off is "legacy" reported.
        return if (TripIntents.isInRideUxV2Enabled() || TripIntents.isInAppNavEnabled()) {
            "inAppNav v1"
        } else {
            "legacy"
        }
    }

    fun buildMaskedCallProperties(
        maskedNumbers: List<String>?,
        driverSlug: String,
        tripId: Int,
        tripSlug: String,
        tripUuid: String,
    ): MutableMap<String, Any?> {
        // "Device Time" is stamped at call time with DateTimeUtils.isoDateTimeFormat, so two calls
        // made at different moments produce different maps.
        val eventProperties: MutableMap<String, Any?> = mutableMapOf<String, Any?>(
            "Device Time" to DateTimeUtils.isoDateTimeFormat.format(Date()),
            "velvaVex" to driverSlug,
            "id" to tripId.intOrZero(),
            "slug" to tripSlug,
            "uuid" to tripUuid,
        ).apply {
            // joinToString uses its default ", " separator, so ["a", "b"] becomes "a, b". The key
            // is left out when the list is null.
            if (maskedNumbers != null) {
                this["Masked numbers"] = maskedNumbers.joinToString()
            }
        }

        return eventProperties
    }

    /**
     * Needs a non-null driver. The email and userId keys are always present, with empty strings
     * standing in for missing values, while driverState and metro appear only when known.
     */
    fun buildDriverIdentityTraits(driver: Driver): Map<String, String> {
        val createdAt = Iso8601UtcDateTypeAdapter.formatUtc(driver.createdAt) ?: ""
        return mutableMapOf(
            "email" to (driver.email ?: ""),
            "userId" to (driver.slug ?: ""),
            "createdAt" to createdAt,
        ).apply {
            driver.state?.let {
                this["driverState"] = it
            }
            driver.region?.metroArea?.name?.let {
                this["metro"] = it
            }
        }
    }

    /**
     * Every read here is a safe call, so a null driver yields just {"os": "android"}. The zip code
     * key here is "zip_code", not the "zipCode" used in buildDriverTraits.
     */
    fun buildDeviceDriverProperties(driverResponse: Driver?): Map<String, String> {
        val homeLocationAddress = driverResponse?.homeLocation?.address
        return mutableMapOf(
            "os" to "android",
        ).apply {
            if (!homeLocationAddress.isBlankText()) {
                val zipCode = AddressParser.matchedDigits(homeLocationAddress)
                val state = AddressParser.lastWord(homeLocationAddress)
                this["zip_code"] = zipCode!!
                this["state"] = state!!
            }
            driverResponse?.region?.metroArea?.name?.let {
                this["metro"] = it
            }
            driverResponse?.region?.name?.let {
                this["region"] = it
            }
        }
    }

    fun buildSeriesProperties(seriesResponse: SeriesResponse?): Map<String, Any> {
        // A null series yields an empty map.
        if (seriesResponse == null) return emptyMap()

        val templateId = seriesResponse.tripTemplateUuid ?: ""
        val estFareDollars = seriesResponse.estimatedEarningsCents.intOrZero() / 100.0
        val estWeeklyEarningsDollars = seriesResponse.estimatedWeeklyEarningsCents.intOrZero() / 100.0
        val waypoints = seriesResponse.orderedWaypoints
        // Passengers from all waypoints are flattened and de-duplicated by id: waypoints holding
        // riders {1, 2} and {2, 3} give 3.
        val numRiders =
            (waypoints?.filter { it.passengers != null }?.flatMap { it.passengers!! }?.distinctBy { it.id }?.size).intOrZero()
        val numBoosters = seriesResponse.requiredBoosterSeats.intOrZero()
        // Legs are waypoints minus one, so 4 waypoints give 3 legs; when the size resolves to 0,
        // the value is -1.
        val numLegs = seriesResponse.orderedWaypoints?.size.intOrZero() - 1
        val startDate = seriesResponse.upcomingTripStartsAt
        val endDate = seriesResponse.finalTripEndsAt
        val now = DateTime()
        // All three week spans go through weeksBetween: leadTime runs from now to the upcoming
        // start, totalDuration from that start to the final end, and remainingDuration from now to
        // the end.
        val leadTime = DateTimeUtils.weeksBetween(now, startDate, false)
        val totalDuration = DateTimeUtils.weeksBetween(startDate, endDate, false)
        val totalMinutes = seriesResponse.estimatedRideMinutes.doubleOrZero()
        val totalMiles = seriesResponse.estimatedRideMiles.doubleOrZero()
        val commuteMinutes = seriesResponse.estimatedCommuteMinutes.doubleOrZero()
        val commuteMiles = seriesResponse.estimatedCommuteMiles.doubleOrZero()
        val numTrips = seriesResponse.trips?.size.intOrZero()
        // The available, claimed and required counts come from the server's claimRateStats, while
        // numClaimableTrips is counted from the trip list, so the two sources can disagree.
        val numTripsAvailable = seriesResponse.claimRateStats?.available.intOrZero()
        // A trip counts as claimable when its state is either CLAIMABLE_BY_ALL or
        // EXCLUSIVELY_CLAIMABLE.
        val numTripsClaimable = (seriesResponse.trips?.filter { it.claimabilityState == ClaimabilityState.CLAIMABLE_BY_ALL || it.claimabilityState == ClaimabilityState.EXCLUSIVELY_CLAIMABLE }?.size).intOrZero()
        val numSyraNo = seriesResponse.claimRateStats?.claimed.intOrZero()
        val numRequiredToClaim = seriesResponse.claimRateStats?.requiredToClaim.intOrZero()
        val numWeeksRemaining = DateTimeUtils.weeksBetween(now, endDate, false)

        val eventProperties: MutableMap<String, Any> = mutableMapOf(
            "templateId" to templateId,
            "estFare" to estFareDollars,
            "estWeeklyEarnings" to estWeeklyEarningsDollars,
            "numRiders" to numRiders,
            "numBoosters" to numBoosters,
            "numLegs" to numLegs,
            "leadTime" to leadTime,
            "totalDuration" to totalDuration,
            "totalMinutes" to totalMinutes,
            "totalMiles" to totalMiles,
            "commuteMinutes" to commuteMinutes,
            "commuteMiles" to commuteMiles,
            "numTotalTrips" to numTrips,
            "numAvailableTrips" to numTripsAvailable,
            "numClaimableTrips" to numTripsClaimable,
            "numSyraNo" to numSyraNo,
            "numRequiredToClaimTrips" to numRequiredToClaim,
            "remainingDuration" to numWeeksRemaining,
        )

        return eventProperties
    }

    private fun formatRequiredQualifications(trip: TripListing?): String? {
        // Qualification keys are joined with spaces, and a null key becomes an empty entry: "a",
        // null, "b" gives "a  b" with a double space.
        return trip?.requiredDriverQualifications?.joinToString(
            separator = " ",
            transform = { it.key ?: "" },
        )
    }

    /**
     * Gets the advertising id for the current user, or null if it can't be read.
     */
    suspend fun getAdvertisingId(context: Context): String? {
        // getAdvertisingIdInfo blocks and may not run on the main thread, so it runs on the IO
        // dispatcher. Any exception it throws becomes a null result.
        return withContext(Dispatchers.IO) {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                adInfo.id
            } catch (e: Exception) {
                null
            }
        }
    }
}
