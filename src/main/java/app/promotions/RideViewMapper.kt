/*
 * Turns a marketplace Ride from the client response into the driver app's ride-details view
 * models. The public entry point is mapRide, and it runs on the application context.
 * buildRideDetails assembles the route map overview, the trip card, selling points, ride stats,
 * the action button label and analytics properties. Each piece comes from its own private builder.
 * For the surrounding-trips response there are two more entry points: getSurroundingOverviews for
 * map overviews and buildPrevNextSection for the previous and next ride rows. Colours and number
 * formats are resolved once per mapper and then shared by every builder.
 */
package app.promotions

import android.content.Context
import app.assets.ColorParser
import app.assets.DateTimeUtils
import extensions.orZero
import app.extensions2.colorSubstring
import app.extensions2.getColorCompat
import app.extensions2.getPluralString
import app.extensions2.nullIfEmpty
import app.extensions2.nullIfZero
import app.extensions2.toLowerCaseDefault
import app.marketplace.sellingpoints.SellingPoint
import app.marketplace.sellingpoints.SellingPointsContent
import app.cynorex.NumberedAddress
import app.resources.CurrencyFormat
import app.ridedetails.RideDetails
import app.user.avatar.UserAvatarModel
import banner.PromoBanner
import banner.TripCardData
import com.teltanix.driver.R
import com.teltanix.driver.util.RideMapOverviews
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import org.joda.time.DateTime
import rider.tags.RiderTagBuilder
import rides.RideSummary
import rides.summary.AdjacentRides
import rides.summary.RideListItem
import java.text.DecimalFormat
import us.cylevik.client.data.TripState
import us.cylevik.client.response.marketplace.CommuteOrigin
import us.cylevik.client.response.marketplace.PrevNextRide
import us.cylevik.client.response.marketplace.Ride
import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.SurroundingTripsResponse
import us.cylevik.client.response.marketplace.TagType
import us.cylevik.common.map.MapOverview

/**
 * The theme and accent colours are read from the given context when the mapper is built, so later
 * calls reuse them. The application context is kept for mapRide and getSurroundingOverviews.
 * driverSlug is copied into every analytics map.
 */
class RideViewMapper(context: Context, private val driverSlug: String) {
    private val themeColor = context.getColorCompat(R.color.theme)
    private val accentColor = context.getColorCompat(R.color.orange_tango)
    private val appContext = context.applicationContext
    /**
     * "0.#" keeps at most one decimal place, so 12.34 miles becomes "12.3". The pattern on the
     * next line drops all decimals, so 7.6 minutes becomes "8".
     */
    private val milesFormat = DecimalFormat("0.#")
    private val minutesFormat = DecimalFormat("#")

    /**
     * The ride-opportunity flag is checked before the bonus, so an opportunity that also has a
     * bonus gets the claim label. Both of those labels show the total estimated earnings rather
     * than the base fare. Rides with neither get the plain add-to-cart text.
     */
    private fun cartButtonText(ride: Ride, context: Context): String {
        val isOppertunity = ride.tripOpportunity == true
        val hasBonus = ride.estimatedBonusEarningsCents.orZero() > 0

        return when {
            isOppertunity -> context.getString(R.string.claim_ride_now_for_amount,
                    CurrencyFormat.format(ride.estimatedEarningsCents.orZero())
            )
            hasBonus -> context.getString(R.string.add_amount_ride_to_cart,
                    CurrencyFormat.format(ride.estimatedEarningsCents.orZero())
            )
            else -> context.getString(R.string.add_to_cart)
        }
    }

    /**
     * Cents become dollars as doubles, so 1250 base cents gives baseFare 12.5. Missing amounts
     * count as 0.
     */
    private fun buildTrackingProperties(ride: Ride, driverSlug: String): Map<String, Any> {
        val baseFare = (ride.estimatedBaseEarningsCents ?: 0) / 100.0
        val bonus = (ride.estimatedBonusEarningsCents ?: 0) / 100.0
        val ridesUUID = ride.tripId.orZero()
        val slug = ride.tripSlug ?: ""
        // Legs are the gaps between waypoints, so 3 waypoints give 2 legs. A missing waypoint list
        // gives -1.
        val numLegs = (ride.orderedWaypoints?.size ?: 0) - 1
        val totalMiles = ride.estimatedRideMiles
        val totalMinutes = ride.estimatedRideMinutes
        val score = ride.score
        val commuteOrigin = ride.commuteOrigin
        val isRideOpportunity = ride.tripOpportunity == true
        // Passengers are gathered from every waypoint and deduplicated by id, so a rider with both
        // a pick-up and a drop-off counts once.
        val numRiders = ride.orderedWaypoints?.flatMap { it.passengers ?: emptyList() }?.distinctBy { it.id }?.count().orZero()
        // This is true only when lockedInfo is present and non-empty.
        val locked = ride.lockedInfo?.isNullOrEmpty() == false

        val trackingProperties = mutableMapOf<String, Any>(
                "id" to ridesUUID,
                "slug" to slug,
                "baseFare" to baseFare,
                "bonus" to bonus,
                "numLegs" to numLegs,
                "numRiders" to numRiders,
                "isRideOpportunity" to isRideOpportunity,
                "velvaVex" to driverSlug,
                "locked" to locked
        )
        // The optional stats are added only when the ride has them, so the map never holds null
        // values.
        if (totalMiles != null) {
            trackingProperties["totalMiles"] = totalMiles
        }
        if (totalMinutes != null) {
            trackingProperties["totalMinutes"] = totalMinutes
        }
        if (score != null) {
            trackingProperties["score"] = score.toDouble()
        }
        if (commuteOrigin != null) {
            trackingProperties["commuteOrigin"] = commuteOrigin
        }
        return trackingProperties
    }

    /**
     * A null origin falls back to the generic estimated-commute label. Each known origin has its
     * own string.
     */
    private fun commuteOriginLabel(origin: CommuteOrigin?, context: Context): String {
        return when (origin) {
            null -> context.getString(R.string.estimated_commute)
            CommuteOrigin.HOME -> context.getString(R.string.commute_from_home)
            CommuteOrigin.SEARCH_ADDRESS -> context.getString(R.string.commute_from_search)
            CommuteOrigin.PREVIOUS_DROPOFF -> context.getString(R.string.commute_from_prev_address)
        }
    }

    /**
     * Returns an empty string when minutes is null, so the summary shows nothing instead of "null
     * min".
     */
    private fun formatMinutes(minutes: Double?, context: Context): String {
        if (minutes != null) {
            val abbreviation = context.getString(R.string.minute_abbreviation)
            return "${minutesFormat.format(minutes)} $abbreviation"
        }
        return ""
    }

    /**
     * Like formatMinutes, but the result ends with a comma after the unit, for example "12.3 mi,".
     * A null input gives an empty string.
     */
    private fun formatMiles(miles: Double?, context: Context): String {
        if (miles != null) {
            val abbreviation = context.getString(R.string.miles)
            return "${milesFormat.format(miles)} $abbreviation,"
        }
        return ""
    }

    /**
     * When the ride is in the cart, the lower-cased "in your cart" text is appended after a space.
     * Only that appended text is tinted with the accent colour. Otherwise the plain previous or
     * next label is returned as a String.
     */
    private fun buildPrevNextLabel(previousRide: Boolean, inCart: Boolean, context: Context): CharSequence {
        if (inCart) {
            val inCart = context.getString(R.string.in_your_cart)
            val inCartLower = inCart.toLowerCaseDefault()
            return when (previousRide) {
                true -> context.getString(R.string.previous_do)
                false -> context.getString(R.string.next_pu)
            }.plus(" $inCartLower").colorSubstring(accentColor, inCartLower)
        } else {
            return when (previousRide) {
                true -> context.getString(R.string.previous_do)
                false -> context.getString(R.string.next_pu)
            }
        }
    }

    /**
     * Returns null when there is no adjacent ride, which leaves that slot of AdjacentRides empty.
     */
    private fun buildPrevNextInfo(ride: PrevNextRide?, previousRide: Boolean, context: Context): RideListItem? {
        if (ride == null) return null
        val time = ride.timeZoneName
        val title = buildPrevNextLabel(previousRide, ride.inCart == true, context)
        // Previous ride shows its final drop-off, next ride its first pick-up
        val waypoint = if (previousRide) ride.orderedWaypoints?.lastOrNull() else ride.orderedWaypoints?.firstOrNull()
        val description = ride.description.orEmpty()
        val subtitle = waypoint?.location?.address.orEmpty()
        // The arrival time of the chosen waypoint is rendered in the ride's own time zone and then
        // lower-cased.
        val time2 = DateTimeUtils.timeText(waypoint?.estimatedArrivesAt, time).toLowerCaseDefault()

        return RideListItem(title, subtitle, description, time2)
    }

    private fun rideDetailsTitle(urgentRide: Boolean, context: Context) = when (urgentRide) {
        true -> context.getString(R.string.urgent_ride_details)
        false -> context.getString(R.string.ride_details)
    }

    /**
     * Builds the header card shared by the details screen. The banner is only created when the
     * ride carries one, and its colours go through the parser's fallback.
     */
    private fun buildRideCard(ride: Ride, context: Context): TripCardData {
        val promoBanner = ride.banner?.let {
            PromoBanner(
                    text = it.text.orEmpty(),
                    backgroundColor = ColorParser.parseColorOrFallback(it.hexColorBackground),
                    textColor = ColorParser.parseColorOrFallback(it.hexColorText),
                    ctaButtonText = it.ctaButtonText,
                    ctaLink = it.ctaLink
            )
        }

        val patchedTitle = ride.title.orEmpty()
        val patchedSubtitle = ride.subtitle.orEmpty()
        // Splits the price when there is a bonus. For example, base 1000 and bonus 250 show
        // "earnings" from the 1000 base, the bonus separately, and the fare-plus-boost preamble.
        // When the bonus is dropped by nullIfZero, the card shows the total estimated earnings
        // with the plain fare label.
        val cashBonus = ride.estimatedBonusEarningsCents.nullIfZero()?.let { CurrencyFormat.format(it) }
        val salePrice = if (cashBonus != null) {
            ride.estimatedBaseEarningsCents
        } else {
            ride.estimatedEarningsCents
        }.orZero().let { CurrencyFormat.format(it) }

        val farePreamble = if (cashBonus != null) {
            context.getString(R.string.fare_plus_boost)
        } else {
            context.getString(R.string.fare)
        }
        // Start and end times are each compacted and lower-cased by formatTime2, then joined with
        // an em dash.
        val timeRange = "${formatTime2(ride.startsAt, ride.timeZoneName)}—${formatTime2(ride.endsAt, ride.timeZoneName)}"
        // Each waypoint becomes a NumberedAddress in route order. A missing address becomes an
        // empty string, and a missing list gives an empty list.
        val waypoints = ride.orderedWaypoints?.map { NumberedAddress(it.location?.address.orEmpty()) }.orEmpty()
        val tags = toTagItems(ride.tags)

        return TripCardData(
                banner = promoBanner,
                header = patchedTitle,
                subHeader = patchedSubtitle,
                earnings = salePrice,
                bonusEarnings = cashBonus,
                fareDescription = farePreamble,
                timeLabel = timeRange,
                addresses = waypoints,
                tags = tags
        )
    }

    /**
     * A ride is instantly claimable only when it is not an opportunity and is still UNCLAIMED. The
     * opportunity flag also switches the toolbar title to the urgent variant.
     */
    private fun buildRideDetails(ride: Ride, context: Context): RideDetails {
        return RideDetails(
                overview = RideMapOverviews.createRouteOverview(
                        overviewPolyline = ride.overviewPolyline,
                        color = themeColor,
                        orderedWaypoints = ride.orderedWaypoints,
                        timeZoneName = ride.timeZoneName,
                        context = context
                ),
                header = buildRideCard(ride, context),
                sellingPoints = buildSellingPointsSection(ride, context),
                rideInfo = buildRideStats(ride, context),
                actionButtonText = cartButtonText(ride, context),
                claimableInstantly = ride.tripOpportunity != true && ride.state == TripState.UNCLAIMED,
                toolbarTitle = rideDetailsTitle(ride.tripOpportunity == true, context),
                baseAnalyticData = buildTrackingProperties(ride, driverSlug)
        )
    }

    /**
     * Four fields derive the same deduplicated rider list from the waypoints: avatars, the plural
     * rider count, rider tags and the must-be-met flag. If the deduplication rule changes, all
     * four must change together. The must-be-met FAQ shows when any distinct rider has mustBeMet
     * set to true.
     */
    private fun buildRideStats(ride: Ride, context: Context): RideSummary {
        return RideSummary(
                rideMiles = formatMiles(ride.estimatedRideMiles, context),
                rideMinutes = formatMinutes(ride.estimatedRideMinutes, context),
                commuteMiles = formatMiles(ride.estimatedCommuteMiles, context),
                commuteMinutes = formatMinutes(ride.estimatedCommuteMinutes, context),
                riderImages = ride.orderedWaypoints?.flatMap { it.passengers ?: emptyList() }?.distinctBy { it.id }?.map { rider ->
                    UserAvatarModel(
                            imageUrl = rider.imageUrl,
                            initials = rider.initials
                    )
                }.orEmpty(),
                commuteLabel = commuteOriginLabel(ride.commuteOrigin, context),
                riderDescription = context.getPluralString(R.plurals.riders_cap,
                        ride.orderedWaypoints?.flatMap { it.passengers ?: emptyList() }?.distinctBy { it.id }?.count() ?: 0),
                tags = RiderTagBuilder.fromRiders(ride.orderedWaypoints?.flatMap { it.passengers ?: emptyList() }?.distinctBy { it.id }, context),
                showMustBeMetFaq = ride.orderedWaypoints?.flatMap { it.passengers ?: emptyList() }?.distinctBy { it.id }?.any { it.mustBeMet == true } == true
        )
    }

    /**
     * Returns null only when there are no selling points and no promotion ids at all. If either is
     * present, a section is built. The header title is set only when the mapped points are
     * non-empty. The promotion text is always produced, using a count of 0 when the ids are
     * missing.
     */
    private fun buildSellingPointsSection(ride: Ride, context: Context): SellingPointsContent? {
        val entries = ride.sellingPoints
        if (entries.isNullOrEmpty() && ride.promotionUuids.isNullOrEmpty()) return null

        val points = entries?.map { SellingPoint(it) }?.nullIfEmpty()
        val title = if (points?.isEmpty() == false) context.getString(R.string.selling_point_title) else null
        val promotions = context.getPluralString(R.plurals.qualifies_for_x_promotions, ride.promotionUuids?.size.orZero())
        return SellingPointsContent(
                headerText = title,
                sellingPoints = points,
                promoText = promotions
        )
    }

    /**
     * The primary overview is passed as a one-element list together with the response to build the
     * surrounding overviews.
     */
    fun getSurroundingOverviews(response: SurroundingTripsResponse?, primaryOverview: MapOverview): List<MapOverview?> {
        return RideMapOverviews.createSurroundingOverviews(response, listOf(primaryOverview), appContext)
    }

    /**
     * With no response there is no section. Otherwise the previous slot uses drop-off labelling
     * and the next slot uses pick-up labelling.
     */
    fun buildPrevNextSection(response: SurroundingTripsResponse?, context: Context): AdjacentRides? {
        if (response == null) return null

        return AdjacentRides(
                buildPrevNextInfo(response.previousRide, true, context),
                buildPrevNextInfo(response.nextRide, false, context)
        )
    }

    /**
     * A null tag list stays null rather than becoming an empty list. Only URGENT tags get the
     * lightning-bolt icon.
     */
    fun toTagItems(tags: List<RideTag>?): List<DynamicTagItem>? {
        return tags?.map {
            DynamicTagItem(
                    it.text.orEmpty(),
                    ColorParser.parseColorOrFallback(it.hexColorText),
                    ColorParser.parseColorOrFallback(it.hexColorBackground),
                    if (it.valueType == TagType.URGENT) R.drawable.lightning_bolt else null
            )
        }
    }

    /**
     * A missing or unformattable time becomes an empty string, so the time range on the card can
     * show just the dash.
     */
    fun formatTime2(date: DateTime?, timeZoneName: String?): String {
        return DateTimeUtils.compactTime(date, timeZoneName).orEmpty().toLowerCaseDefault()
    }

    /**
     * A null ride gives null, so callers can pass the response field straight through.
     */
    fun mapRide(dataModel: Ride?): RideDetails? {
        if (dataModel == null) return null
        return buildRideDetails(dataModel, appContext)
    }
}
