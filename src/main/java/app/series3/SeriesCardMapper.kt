/*
 * Turns a server series response into the display model for a ride-series card: map overviews,
 * trip card data, a rider summary and a program section of selling points. toSeriesModel is the
 * only entry point. It returns null for a null response and otherwise runs buildSeriesModel, which
 * calls the private builders in turn. The formatters, theme color and application context are
 * created once per mapper and reused. The home and search coordinates given at construction only
 * feed the optional second map.
 */
package app.series3

import android.content.Context
import app.assets.ColorParser
import app.assets.DateTimeUtils
import app.assets.TextHelper
import app.assets.TypefaceProvider
import app.extensions.intOrZero
import app.extensions2.getColorCompat
import app.extensions2.getPluralString
import app.extensions2.toLowerCaseDefault
import app.extensions2.toLowerCaseUs
import app.extensions2.toZone
import app.extensions2.typefaceSubstring
import app.cynorex.NumberedAddress
import app.resources.CurrencyFormat
import app.series4.SellingPoint
import app.series4.SeriesSellingPoints
import app.user.avatar.UserAvatarModel
import banner.PromoBanner
import banner.TripCardData
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.R
import com.teltanix.driver.util.RideMapOverviews
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import org.joda.time.DateTime
import rider.tags.RiderTagBuilder
import ride.summary.RideSummary
import rides.RideSummary as RiderSummary
import java.text.DecimalFormat
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.response.SimpleTripResponse
import us.cylevik.client.response.marketplace.CommuteOrigin
import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.RideWaypoint
import us.cylevik.client.response.marketplace.TagType
import us.cylevik.client.response.series.ProgramType
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.MapOverview
import us.cylevik.common.map.MapOverviewData
import us.cylevik.common.map.PinGravity
import us.cylevik.common.map.PinStyle

class SeriesCardMapper constructor(
    context: Context,
    private val homeLatLng: LatLng?,
    private val searchLatLng: LatLng?,
) {
    /**
     * At most one decimal and no trailing zero, so 12.0 gives "12" and 12.34 gives "12.3".
     */
    private val oneDecimalFormat = DecimalFormat("0.#")
    /**
     * No decimals, so 42.6 gives "43".
     */
    private val wholeFormat = DecimalFormat("#")
    private val themeColor = context.getColorCompat(R.color.theme)
    /**
     * Strings, plurals and typefaces below are all looked up through the application context, not
     * the context passed in.
     */
    private val appContext = context.applicationContext

    fun toSeriesModel(dataModel: SeriesResponse?): RideSummary? {
        return dataModel?.let(::buildSeriesModel)
    }

    private fun buildSeriesModel(dataModel: SeriesResponse): RideSummary {
        // The route map is always first. The home/search map is added only when
        // createHomeSearchOverview returns non-null, so the list holds one or two entries.
        val mapOverviews = buildList {
            // The map for the recommend ride should always show the ordered waypoints with the theme color
            val mapOverview = buildMapOverview(
                dataModel.overviewPolyline,
                themeColor,
                dataModel.orderedWaypoints,
                dataModel.timeZoneName
            )
            add(mapOverview)

            val homeSearchMapOverview = RideMapOverviews.createHomeSearchOverview(
                searchLatLng,
                homeLatLng
            )

            homeSearchMapOverview?.let(::add)
        }
        val tripCardData = buildSeriesInfo(dataModel)
        val rideSummary = buildRiderSummary(dataModel)
        val seriesProgram = buildProgram(dataModel)

        return RideSummary(mapOverviews, tripCardData, rideSummary, seriesProgram)
    }

    private fun buildSeriesInfo(dataModel: SeriesResponse): TripCardData {
        // Null when the response has no banner. Missing text becomes empty, and both colors go
        // through parseColorOrFallback.
        val promoBanner = dataModel.banner?.let { banner ->
            PromoBanner(
                text = banner.text.orEmpty(),
                textColor = ColorParser.parseColorOrFallback(banner.hexColorText),
                backgroundColor = ColorParser.parseColorOrFallback(banner.hexColorBackground),

                ctaButtonText = banner.ctaButtonText,
                ctaLink = banner.ctaLink,
            )
        }
        val mainText = dataModel.title.orEmpty()
        // Spans the upcoming trip start to the final trip end, joined by a spaced en dash, unlike
        // the unspaced em dash in dateText below.
        val subText = formatTripRange(
            dataModel.upcomingTripStartsAt,
            dataModel.finalTripEndsAt,
            dataModel.timeZoneName
        )
        val price = CurrencyFormat.formatCents(dataModel.estimatedEarningsCents.intOrZero())
        // Stays null when there is no boost amount. It is formatted with false as the second
        // argument, unlike the price.
        val boost = dataModel.boostAmountCents?.let {
            CurrencyFormat.formatCents(it, false)
        }
        // The fare label depends only on whether a boost exists: boostAmountCents 500 selects
        // fare_plus_first_boost, and null selects fare.
        val priceAndBoosted = if (boost != null) {
            appContext.getString(R.string.fare_plus_first_boost)
        } else {
            appContext.getString(R.string.fare)
        }

        // Times come from the first trip only. With no trips, both halves of dateText are built
        // from null dates.
        val firstTrip: SimpleTripResponse? = dataModel.trips?.firstOrNull()
        val startMonthDay = formatDate(firstTrip?.startsAt, dataModel.timeZoneName)
        val endMonthDay = formatDate(firstTrip?.endsAt, dataModel.timeZoneName)
        val dateText = "$startMonthDay—$endMonthDay"
        // Gives one address per waypoint in order, including waypoints without coordinates, so
        // this list can be longer than the map pins. A missing address becomes empty text, and
        // null waypoints give an empty list.
        val addressList = dataModel.orderedWaypoints
            ?.map { stop ->
                NumberedAddress(
                    address = stop.location?.address.orEmpty()
                )
            }
            .orEmpty()

        val tagItems = buildTagItems(dataModel.tags)
        // Null when the response has no repeating days; otherwise the days are joined with the
        // default comma-space separator.
        val repeatingDaysLabel = dataModel.repeatingDays
            ?.joinToString()

        return TripCardData(
            banner = promoBanner,
            header = mainText,
            subHeader = subText,
            earnings = price,
            bonusEarnings = boost,
            fareDescription = priceAndBoosted,
            timeLabel = dateText,
            addresses = addressList,
            tags = tagItems,
            repeatingDays = repeatingDaysLabel,
        )
    }

    private fun buildRiderSummary(dataModel: SeriesResponse): RiderSummary {
        // Missing distances and durations become empty strings rather than placeholder text.
        val formattedMileage = formatMiles(dataModel.estimatedRideMiles)
        val formattedRideTime = formatMinutes(dataModel.estimatedRideMinutes)
        val formattedCommuteMileage = formatMiles(dataModel.estimatedCommuteMiles)
        val formattedCommuteTime = formatMinutes(dataModel.estimatedCommuteMinutes)
        // Collects riders across all waypoints and keeps one per id, so a rider at both pickup and
        // dropoff counts once. Null waypoints leave riders null.
        val riders = dataModel.orderedWaypoints
            ?.flatMap { it.passengers.orEmpty() }
            ?.distinctBy { it.id }
        val avatarModelList = riders?.map { rider ->
            UserAvatarModel(
                imageUrl = rider.imageUrl,
                initials = rider.initials
            )
        }.orEmpty()
        val commuteOrigin = commuteOriginLabel(dataModel.commuteOrigin)

        // The count comes from the deduplicated avatar list, which is empty when riders is null.
        val passengerCount = appContext.getPluralString(R.plurals.riders, avatarModelList.size)
        val driverQualifiers = RiderTagBuilder.fromRiders(riders, appContext)

        // True only if some rider has mustBeMet explicitly true; null riders or null flags count
        // as false.
        val showFaq = riders?.any { it.mustBeMet == true } ?: false

        return RiderSummary(
            rideMiles = formattedMileage,
            rideMinutes = formattedRideTime,
            commuteMiles = formattedCommuteMileage,
            commuteMinutes = formattedCommuteTime,

            riderImages = avatarModelList,
            riderDescription = passengerCount,
            commuteLabel = commuteOrigin,
            tags = driverQualifiers,

            showMustBeMetFaq = showFaq,
        )
    }

    private fun buildProgram(dataModel: SeriesResponse): SeriesSellingPoints {
        // Any program type other than PCD_PLUS, including null, gets the standard content.
        return if (
            dataModel.programType == ProgramType.PCD_PLUS
        ) {
            buildPcdPlusProgram(dataModel)
        } else {
            buildStandardProgram(dataModel)
        }
    }

    private fun buildPcdPlusProgram(dataModel: SeriesResponse): SeriesSellingPoints {
        val basePrice = dataModel.estimatedWeeklyEarningsCents.intOrZero()
        // Adds three times the per-ride boost for each repeating day to the weekly estimate. For
        // example, a 20000 base, a 500 boost and 3 days give 20000 + 1500 * 3 = 24500 cents. With
        // no repeating-day list, one day is used.
        val boostedPrice = basePrice +
            (3 * dataModel.boostAmountCents.intOrZero()) * (dataModel.repeatingDays?.size ?: 1)
        val formatted = CurrencyFormat.formatCents(boostedPrice) + " / week"
        val textFormat = "Estimated earnings with boost up to $formatted"
        val no2Bold = TypefaceProvider.getCentraNo2Bold(appContext)
        // Only the formatted amount inside the sentence gets the bold typeface.
        val price = textFormat.typefaceSubstring(no2Bold, formatted)
        val points = buildList {
            SellingPoint("Exclusive early access to these boosted rides, so long as you claim at least 80% + of available rides")
                .also(::add)

            // The streak message is added only when a boost amount exists. It scales the boost by
            // week, so 500 cents becomes 500, 1000 and 1500 cents for weeks one, two and three
            // onward.
            dataModel.boostAmountCents?.let { boost ->
                val weekOne = CurrencyFormat.formatCents(boost)
                val weekTwo = CurrencyFormat.formatCents(boost * 2)
                val weekThreePlus = CurrencyFormat.formatCents(boost * 3)

                val boostRewardMsg =
                    "Be rewarded for your consistent streak:\n" +
                        "week 1: $weekOne boost / ride\n" +
                        "week 2: $weekTwo boost / ride\n" +
                        "week 3+: $weekThreePlus boost / ride"

                SellingPoint(boostRewardMsg).also(::add)
            }

            SellingPoint("Consistent and long-term ride series maintenance is expected")
                .also(::add)

            // The bolded earnings line always comes last, after two or three text points.
            add(SellingPoint(price))
        }
        val title = "Become the Primary CareDriver + for this Ride Series"

        return SeriesSellingPoints(title, points, ProgramType.PCD_PLUS)
    }

    private fun buildStandardProgram(dataModel: SeriesResponse): SeriesSellingPoints {
        val price = CurrencyFormat.formatCents(dataModel.estimatedWeeklyEarningsCents.intOrZero()) + " / week"
        val textFormat = "Estimated earnings up to $price"
        val no2Bold = TypefaceProvider.getCentraNo2Bold(appContext)
        val beforeLastSellingPoint = textFormat.typefaceSubstring(no2Bold, price)
        // Always four fixed points, with the bolded earnings sentence last.
        val points = listOf(
            SellingPoint("Exclusive early access to these rides, so long as you claim 4 out of every 5"),
            SellingPoint("Predictable schedule and earnings"),
            SellingPoint("Flexible cancellation policy"),
            SellingPoint(beforeLastSellingPoint),
        )
        val title = "Become a Primary CareDriver"

        return SeriesSellingPoints(title, points, ProgramType.STANDARD)
    }

    private fun buildMapOverview(
        polyline: String?,
        polylineColor: Int,
        orderedWaypoints: List<RideWaypoint>?,
        timeZoneName: String?
    ): MapOverview {
        // Build the list of latLng coordinates.
        val latLngList = orderedWaypoints
            ?.mapNotNull { stop ->
                val lat = stop.location?.lat
                val lng = stop.location?.lng

                if (lat != null && lng != null) {
                    LatLng(lat, lng)
                } else {
                    null
                }
            }

        // Build the list of formatted time labels.
        val timeLabelList = orderedWaypoints
            ?.filter { stop -> stop.location?.lat != null && stop.location?.lng != null }
            ?.map { stop ->
                formatTime(stop.estimatedArrivesAt, timeZoneName, appContext)
            }

        // Create a custom gravity for the pins.
        val customGravity = PinGravity.Custom(
            verticalGravity = 0.1f,
            horizontalGravity = 0.5f
        )

        // Build the pin gravity list.
        val gravityList = latLngList?.mapIndexed { index: Int, _ ->

            val isFinalIndex = index != latLngList.lastIndex
            val isFirstIndex = index != 0

            if (isFinalIndex && isFirstIndex) {
                // Pins in the middle should not be affected by gravity.
                PinGravity.Center
            } else {
                customGravity
            }
        }

        // Build the pin style list.
        val pinStyleList = latLngList?.mapIndexed { index, _ ->
            // Show a custom info label for the views at both ends.
            val isFirstIndex = index == 0
            val finalIndex = latLngList.lastIndex.intOrZero()
            val isFinalIndex = index == finalIndex

            // With a single pin, index 0 is both first and last and gets a labeled style. Middle
            // pins show only their number.
            if (isFirstIndex || isFinalIndex) {
                // If a pin has no label, it falls back to an empty label.
                val timeLabel = timeLabelList?.getOrNull(index) ?: ""

                PinStyle.NumberWithStaticInfo(timeLabel)
            } else {
                PinStyle.Number
            }
        }

        // The pin style and gravity lists are always the same length as latLngList, or all three
        // are null when there are no waypoints.
        val overviewData = MapOverviewData(
            overviewPolyline = polyline,
            latLngs = latLngList,
            color = polylineColor,
            pinStyles = pinStyleList,
            pinGravities = gravityList
        )

        return MapHelper.buildOverviewFromModel(model = overviewData)
    }

    /**
     * Returns null, not an empty list, when the response has no tags.
     */
    private fun buildTagItems(rideTags: List<RideTag>?): List<DynamicTagItem>? {
        return rideTags?.map { rideTag ->
            DynamicTagItem(
                text = rideTag.text.orEmpty(),
                textColor = ColorParser.parseColorOrFallback(rideTag.hexColorText),
                backgroundColor = ColorParser.parseColorOrFallback(rideTag.hexColorBackground),

                // Check if the tag has the Urgent [type].
                icon = if (rideTag.valueType == TagType.URGENT) {
                    R.drawable.lightning_bolt
                } else {
                    null
                },
            )
        }
    }

    /**
     * The trailing comma is part of the text: 12.34 gives "12.3", a space, the miles label and a
     * comma.
     */
    private fun formatMiles(miles: Double?): String {
        return if (miles != null) {
            val label = appContext.getString(R.string.miles)

            "${oneDecimalFormat.format(miles)} $label,"
        } else {
            ""
        }
    }

    /**
     * 42.6 gives "43", a space and the minute abbreviation; null gives an empty string.
     */
    private fun formatMinutes(minutes: Double?): String {
        return if (minutes != null) {
            val label = appContext.getString(R.string.minute_abbreviation)

            "${wholeFormat.format(minutes)} $label"
        } else {
            ""
        }
    }

    private fun formatTime(
        time: DateTime?,
        timeZoneName: String?,
        context: Context
    ): CharSequence? {
        // Null when time is null or toZone yields null. Otherwise it builds the hour and minute
        // with no leading zero on the hour, plus a US-lowercased am/pm marker, and pairs the two
        // pieces with the two text appearances in the same order.
        return time?.toZone(timeZoneName)?.let { zonedDate ->
            val formattedTime = zonedDate.toString("h:mm")
            val am = zonedDate.toString("a").toLowerCaseUs()
            val ampmString = "$am"

            TextHelper.formatWithTextAppearance(
                context,
                "%1 %2",
                arrayOf(formattedTime, ampmString),
                intArrayOf(
                    R.style.Body_SM_MineShaftBlue_Centra2_Bold,
                    R.style.Body_SM_GreyBoulder_Centra2_Bold
                )
            )
        }
    }

    private fun commuteOriginLabel(commuteOrigin: CommuteOrigin?): String {
        // Covers every CommuteOrigin value and null without an else branch; null gets the generic
        // estimated-commute label.
        return when (commuteOrigin) {
            CommuteOrigin.HOME -> appContext.getString(R.string.commute_from_home)
            CommuteOrigin.SEARCH_ADDRESS -> appContext.getString(R.string.commute_from_search)
            CommuteOrigin.PREVIOUS_DROPOFF -> appContext.getString(R.string.commute_from_prev_address)
            null -> appContext.getString(R.string.estimated_commute)
        }
    }

    private fun formatTripRange(startDate: DateTime?, endDate: DateTime?, timeZone: String?): String {
        val formattedStartDate = DateTimeUtils.monthDay(startDate, timeZone)
        val formattedEndDate = DateTimeUtils.monthDay(endDate, timeZone)

        return "$formattedStartDate – $formattedEndDate"
    }

    /**
     * The compactTime result is lowercased with the default locale, and a null result becomes an
     * empty string.
     */
    private fun formatDate(date: DateTime?, timeZoneName: String?): String {
        val description = DateTimeUtils.compactTime(date, timeZoneName).orEmpty()

        return description.toLowerCaseDefault()
    }
}
