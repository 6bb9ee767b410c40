/*
 * Flattens a grouped ride response into list entries. Each group that has rides yields a title
 * header entry (viewType 4), then one entry per ride (viewType 2 if locked, 1 otherwise), then an
 * optional show-more entry (viewType 5). A ride entry combines three things: a summary with times
 * in the ride's time zone, currency earnings, addresses and tags; a qualification banner built
 * from the ride's first locked info; and an analytics map. The only state is the constructor's
 * driverSlug, which is read and never changed.
 */
package marketplace.mapping

import app.assets.ColorParser
import app.assets.DateTimeUtils
import app.extensions.intOrZero
import app.extensions2.nullIfEmpty
import app.extensions2.toLowerCaseDefault
import us.cylevik.client.response.marketplace.LockedInfo
import us.cylevik.client.response.marketplace.Ride
import us.cylevik.client.response.marketplace.RideGroup
import us.cylevik.client.response.marketplace.RideGroupResponse
import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.TagType
import app.qualification.QualificationDialogModel
import app.qualification.QualificationInfo
import app.resources.CurrencyFormat
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.singleRidesList.ui.model.ShowMoreModel
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import app.address.AddressRow
import org.joda.time.DateTime
import ridelist.model.RideDetailsModel
import ridelist.model.RideListEntry
import ridelist.model.TitleModel

/**
 * Turns marketplace ride responses into list rows; velvaVex is added to every ride's params.
 */
class RideListMapper(
    private val driverSlug: String,
) {

    /**
     * Ungrouped variant: yields one ride entry per ride, with no header or show-more entries.
     */
    fun mapRides(rides: List<Ride>): List<RideListEntry> =
        rides.map { ride -> toRideItem(ride) }

    fun mapResponse(dataModel: RideGroupResponse?): List<RideListEntry>? {
        // A null response or null group list gives null rather than an empty list.
        val rideGroups = dataModel?.rideGroups ?: return null

        // Groups whose rides are null or empty add nothing, so a title header never appears
        // without rides under it.
        val combinedItems = rideGroups.flatMap { group ->
            individualRideTypeMapper(group) ?: emptyList()
        }

        return combinedItems.nullIfEmpty()
    }

    /**
     * Uses the driverSlug argument, not the field. estFare is cents divided by 100.0 as a Double,
     * so 1250 gives 12.5. locked is true when lockedInfo has at least one element.
     */
    fun buildRideParams(ride: Ride, driverSlug: String): MutableMap<String, Any> =
        mutableMapOf<String, Any>(
            "velvaVex" to driverSlug,
            "estFare" to ride.estimatedEarningsCents.intOrZero() / 100.0,
            "locked" to !ride.lockedInfo.isNullOrEmpty(),
            "source" to "dailyMarketplace"
        ).apply {
            // id and slug are added only when present, because the map holds non-null Any values.
            ride.tripId?.let { put("id", it) }
            ride.tripSlug?.let { put("slug", it) }
        }

    private fun toRideItem(ride: Ride): RideListEntry {
        val summary = toRideSummary(ride)
        // Only the first locked info feeds the banner; firstOrNull makes an empty list give a null
        // banner, just like a null list.
        val bannerModel = toListBanner(summary.estEarnings, ride.lockedInfo?.firstOrNull())

        val params = buildRideParams(ride, driverSlug)
        // Same test as the "locked" param, so viewType and analytics agree: 2 when locked, 1
        // otherwise.
        val lockStatus = if (ride.lockedInfo.isNullOrEmpty().not()) 2 else 1

        return RideListEntry(
            rideModel = summary,
            lockedRideModel = bannerModel,
            tripId = ride.tripId,
            tripUuid = ride.tripUuid,
            urgentRide = ride.tripOpportunity ?: false,
            baseAnalyticData = params,
            viewType = lockStatus

        )
    }

    private fun individualRideTypeMapper(rideGroup: RideGroup): List<RideListEntry>? {
        return rideGroup.rides?.takeIf { it.isNotEmpty() }?.let { rides ->
            val entries = mutableListOf<RideListEntry>()
            // A missing group title becomes an empty header text.
            val item = TitleModel(rideGroup.title.orEmpty())

            entries.add(
                RideListEntry(
                    headerModel = item,
                    viewType = 4,
                )
            )

            rides.forEach { ride ->
                entries.add(toRideItem(ride))
            }

            // The flag must be exactly true, and toMoreRidesItem can still return null if required
            // query data is missing.
            if (rideGroup.moreRidesAvailable == true) {
                toMoreRidesItem(rideGroup)?.let { moreRides ->
                    entries.add(moreRides)
                }
            }

            entries
        }
    }

    private fun toListBanner(
        earnings: String,
        lockedInfo: LockedInfo?
    ): QualificationInfo? =
        lockedInfo?.let {
            // qualification falls back from name to qualificationKey and may stay null, while the
            // dialog's qualificationName falls back further to an empty string.
            QualificationInfo(
                potentialEarnings = earnings,
                bodyText = it.message.orEmpty(),
                qualification = it.name ?: it.qualificationKey,
                dialogModel = QualificationDialogModel(
                    externalLink = it.externalLink.orEmpty(),
                    title = it.dialogTitle.orEmpty(),
                    body = it.dialogMessage.orEmpty(),
                    buttonText = it.dialogButtonTitle.orEmpty(),
                    qualificationName = it.name ?: it.qualificationKey.orEmpty()
                )
            )
        }


    /**
     * Null waypoints give an empty address list, and a waypoint without a location gives a row
     * with an empty address. includesPromotion is true when any promotion uuid exists.
     */
    private fun toRideSummary(ride: Ride): RideDetailsModel =
        RideDetailsModel(
            startTime = formatDateTime(ride.startsAt, ride.timeZoneName),
            endTime = formatDateTime(ride.endsAt, ride.timeZoneName),
            estEarnings = CurrencyFormat.format(ride.estimatedEarningsCents.intOrZero()),
            addressList = ride.orderedWaypoints?.map { AddressRow(address = it.location?.address.orEmpty()) }.orEmpty(),
            tags = ride.tags.toTagItems(),
            includesPromotion = ride.promotionUuids.isNullOrEmpty().not()
        )

    private fun toMoreRidesItem(rideGroup: RideGroup): RideListEntry? {
        // Title falls back from toolbarTitle to title, then to an empty string.
        val title = rideGroup.toolbarTitle ?: rideGroup.title.orEmpty()
        val queryParams = rideGroup.queryParams ?: return null
        val startTime = queryParams.startTime ?: return null

        // Each `?: return null` inside these arguments aborts the whole function, so a missing
        // endTime, searchRadius or startAddress means no show-more entry. timeWindowKey falls back
        // to startTime formatted in its own zone. urgentRidesOnly treats null as false.
        val model = ShowMoreModel(
            toolbarTitle = title,
            startTime = startTime,
            endTime = queryParams.endTime ?: return null,
            searchRadius = queryParams.searchRadius ?: return null,
            startAddress = queryParams.startAddress ?: return null,
            timeWindowKey = rideGroup.timeWindow ?: startTime.toString("yyyy-MM-dd'T'HH:mm:ss"),
            urgentRidesOnly = queryParams.urgentRidesOnly == true
        )

        return RideListEntry(
            showMoreModel = model,
            viewType = 5
        )
    }

    /**
     * A null tag list stays null rather than becoming empty. Only URGENT tags get the lightning
     * icon.
     */
    private fun List<RideTag>?.toTagItems(): List<DynamicTagItem>? =
        this?.map { tag ->
            DynamicTagItem(
                text = tag.text.orEmpty(),
                textColor = ColorParser.parseColorOrFallback(tag.hexColorText),
                backgroundColor = ColorParser.parseColorOrFallback(tag.hexColorBackground),
                icon = if (tag.valueType == TagType.URGENT) R.drawable.lightning_bolt else null,
            )
        }

    /**
     * A null result from compactTime becomes an empty string before lowercasing.
     */
    private fun formatDateTime(date: DateTime?, timeZoneName: String?): String =
        DateTimeUtils.compactTime(date, timeZoneName).orEmpty().toLowerCaseDefault()
}
