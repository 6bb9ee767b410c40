/*
 * Turns a trip's waypoints into WaypointItem rows, optionally limited to the last N waypoints.
 * buildWaypointItems works out how many leading waypoints were dropped and passes that offset into
 * createWaypointItem, so anchor type, connection type and stop number refer to positions in the
 * full trip rather than in the shortened list. Each item combines an anchor label with the
 * estimated arrival time, a stacked rider image model, joined rider names and address texts whose
 * detail depends on DriverViewPermission. The object holds no state, so every call works only from
 * its arguments.
 */
package app.trip.view

import android.content.Context
import app.assets.AddressParser
import app.assets.AnchorTypeResolver
import app.assets.DateTimeUtils
import app.assets.RiderHelper
import app.assets.TextHelper
import app.extensions.getInitials
import extensions.orZero
import app.extensions2.capitalize
import app.extensions2.emptyToNull
import app.extensions2.nullIfEmpty
import app.extensions2.toLowerCaseDefault
import app.trip.item.AnchorType
import app.trip.item.ConnectionType
import app.trip.item.WaypointItem
import com.teltanix.driver.R
import extensions.getWaypointName
import org.joda.time.DateTime
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint
import us.cylevik.client.response.DriverViewPermission
import us.cylevik.common.model.AnchorTypeUi
import us.cylevik.common.model.ColorTheme
import us.cylevik.common.view.garmeRexViews.StackedUserImageView
import us.cylevik.common.view.garmeRexViews.adapter.StackedUserImageItem
import us.cylevik.common.view.garmeRexViews.adapter.TextConfig

/**
 * Maps domain model [Waypoint] to UI-ready [WaypointItem].
 */
object WaypointUiMapper {

    // region Private Helpers

    private fun ColorTheme.toTextConfig(): TextConfig = when (this) {
        // Within this mapper, this style is applied only to the "+N" overflow badge built in
        // buildRiderImageModel.
        ColorTheme.LIGHT -> TextConfig(
                backgroundResId = R.drawable.circle_outline_rolling_stone_grey_white_1,
                textColor = android.R.color.white
        )

        ColorTheme.DARK -> TextConfig(
                backgroundResId = R.drawable.circle_outline_rolling_stone_grey_mine_shaft_1,
                textColor = R.color.mine_shaft
        )
    }

    /**
     * The result is the pickup or dropoff noun, a colon and a space, and then the lowercased time
     * text for the given time zone.
     */
    private fun formatAnchorLabel(anchorType: AnchorTypeUi, time: DateTime?, timeZone: String?, context: Context): String {
        val label = when (anchorType) {
            AnchorTypeUi.PICK_UP -> context.getString(R.string.pickup_noun)
            AnchorTypeUi.DROP_OFF -> context.getString(R.string.dropoff_noun)
        }
        val timeText = DateTimeUtils.timeText(time, timeZone).toLowerCaseDefault()
        return "$label: $timeText"
    }

    private fun AnchorTypeUi.toAnchorType(): AnchorType = when (this) {
        AnchorTypeUi.PICK_UP -> AnchorType.PICK_UP
        AnchorTypeUi.DROP_OFF -> AnchorType.DROP_OFF
    }

    private fun getWaypointAddress(waypoint: Waypoint, permission: DriverViewPermission): String? {
        // Any permission other than FULL_ACCESS hides the address entirely.
        if (permission != DriverViewPermission.FULL_ACCESS) return null

        val address = waypoint.location?.address.orEmpty()
        // The waypoint's own name wins unless emptyToNull rejects it; otherwise the raw location
        // address goes through stripAfterComma, and a missing address becomes an empty string
        // first.
        return waypoint.getWaypointName()?.emptyToNull()
                ?: AddressParser.stripAfterComma(address)
    }

    private fun joinRiderNames(riders: List<Passenger>): String {
        // Each rider contributes the first name if present, otherwise the display name, and a
        // rider with neither is dropped by mapNotNull; a null join result becomes an empty string.
        return TextHelper.joinItems(
                riders.mapNotNull { user ->
                    (user.firstName ?: user.displayName)?.capitalize()
                }, ",", "", true
        ) ?: ""
    }

    /**
     * Index is the position in the visible list. Example: 5 waypoints with only the last 2 shown
     * gives waypointStartingIndex 3, so item 0 is TERMINATING and item 1 is CONNECTING; with
     * nothing cut off, item 0 is NONE.
     */
    private fun getConnectionType(index: Int, waypointStartingIndex: Int): ConnectionType = when {
        index == 0 && waypointStartingIndex != 0 -> ConnectionType.TERMINATING
        index == 0 -> ConnectionType.NONE
        else -> ConnectionType.CONNECTING
    }

    // endregion

    // region Public API

    /**
     * Builds rider image UI model from a list of passengers.
     * Applies permission restrictions and generates initials/photo placeholders as needed.
     */
    fun buildRiderImageModel(
            riders: List<Passenger>,
            imageDisplayLimit: Int = Int.MAX_VALUE,
            permission: DriverViewPermission = DriverViewPermission.FULL_ACCESS,
            theme: ColorTheme = ColorTheme.LIGHT
    ): StackedUserImageView.UiModel {

        // Kotlin's take throws for a negative limit; the default Int.MAX_VALUE keeps every rider.
        val visibleRiders = riders.take(imageDisplayLimit)

        // A photo is used only when the rider has profile photos and the permission is
        // FULL_ACCESS; every other case falls back to initials.
        val riderModels = visibleRiders.map { rider ->
            if (rider.hasProfilePhotos() && permission == DriverViewPermission.FULL_ACCESS) {
                StackedUserImageItem(
                        imageUrl = rider.profilePhotoUrls?.smallestAvailable,
                        theme = theme
                )
            } else {
                StackedUserImageItem(
                        initials = rider.getInitials(),
                        theme = theme
                )
            }
        }.toMutableList()

        // Add "+N" overflow indicator if there are more riders than displayed
        if (visibleRiders.size < riders.size) {
            // Example: 7 riders with a limit of 4 give 4 rider items and a fifth item reading
            // "+3".
            val overflowCount = riders.size - visibleRiders.size
            riderModels.add(
                    StackedUserImageItem(
                            initials = "+$overflowCount",
                            textConfig = theme.toTextConfig()
                    )
            )
        }

        return StackedUserImageView.UiModel(images = riderModels)
    }

    fun getWaypointLocationText(waypoint: Waypoint, permission: DriverViewPermission): String {
        // A waypoint without a location gives empty text.
        val location = waypoint.location ?: return ""

        // NO_ACCESS gets only street name, city and state, leaving out the street address and
        // zipcode.
        if (permission == DriverViewPermission.NO_ACCESS) {
            return "${location.streetName}, ${location.city}, ${location.state}"
        }

        val streetAddress = location.streetAddress
        // If any of the four parts is blank, the full address string is used instead, passed
        // through removeCountry.
        if (streetAddress.isNullOrBlank() || location.city.isNullOrBlank()
                || location.state.isNullOrBlank() || location.zipcode.isNullOrBlank()) {
            return AddressParser.removeCountry(waypoint.location?.address.orEmpty())
        }

        // Format is street address, city, state and then zipcode separated by a space.
        return "${location.streetAddress}, ${location.city}, ${location.state} ${location.zipcode}"
    }

    // endregion

    // region Waypoint Item Builder

    /**
     * Builds the waypoint items for the last [takeLast] waypoints of the trip.
     */
    fun buildWaypointItems(
            trip: Trip,
            context: Context,
            takeLast: Int = Int.MAX_VALUE,
            permission: DriverViewPermission = DriverViewPermission.FULL_ACCESS
    ): List<WaypointItem> {
        val allRiders = RiderHelper.getUniquePassengers(trip)
        // takeLast returns the whole list when the count exceeds the size.
        val visibleWaypoints = trip.waypoints?.takeLast(takeLast)

        val waypointsSize = visibleWaypoints?.size.orZero()
        // A trip without a time anchor is treated as anchored on pickup.
        val anchorType = trip.timeAnchor ?: TimeAnchor.PICK_UP
        val timeZone = trip.timeZoneName
        // This is the number of waypoints dropped from the front. Example: 5 waypoints with
        // takeLast 2 gives 3.
        val startingIndex = trip.waypoints?.size.orZero() - visibleWaypoints?.size.orZero()

        // A trip with no waypoint list yields an empty list.
        return visibleWaypoints?.mapIndexed { index, waypoint ->
            createWaypointItem(
                    allRiders = allRiders!!,
                    waypoint = waypoint,
                    visibleIndex = index,
                    visibleSize = waypointsSize,
                    anchorType = anchorType,
                    timeZone = timeZone,
                    startingIndex = startingIndex,
                    permission = permission,
                    context = context
            )
        }.orEmpty()
    }

    private fun createWaypointItem(
            allRiders: List<Passenger>,
            waypoint: Waypoint,
            visibleIndex: Int,
            visibleSize: Int,
            anchorType: TimeAnchor,
            timeZone: String?,
            startingIndex: Int,
            permission: DriverViewPermission,
            context: Context
    ): WaypointItem {
        // Absolute index and total count are passed so that the anchor type matches the full trip.
        // Example: with startingIndex 3 and 2 visible items, visible index 1 resolves as index 4
        // of 5.
        val anchorUiType = AnchorTypeResolver.resolveAnchorType(
                index = visibleIndex + startingIndex,
                waypointSize = visibleSize + startingIndex,
                rideAnchorType = anchorType
        )

        val anchorTypeML = anchorUiType.toAnchorType()
        val waypointAnchorType = formatAnchorLabel(anchorUiType, waypoint.estimatedArrivesAt, timeZone, context)
        // A waypoint whose passenger list is null or empty shows every unique rider of the trip.
        val riders = waypoint.passengers?.nullIfEmpty() ?: allRiders
        // Defaults apply here: no image limit and the LIGHT theme.
        val riderImageModel = buildRiderImageModel(riders, permission = permission)
        val riderNames = joinRiderNames(riders)
        val address = getWaypointAddress(waypoint, permission)
        // Unlike address, this text is still produced without FULL_ACCESS, in reduced form for
        // NO_ACCESS.
        val englishAddress = getWaypointLocationText(waypoint, permission)
        val fullAddress = waypoint.location?.address.orEmpty()
        val instructions = waypoint.instructions
        val connectionType = getConnectionType(visibleIndex, startingIndex)
        // Every visible item except the last gets a divider.
        val showDivider = visibleIndex < visibleSize - 1
        // Stop numbers are 1-based over the whole trip. Example: startingIndex 3 and visible index
        // 0 gives stop 4.
        val stopNumber = visibleIndex + 1 + startingIndex

        return WaypointItem(
                anchorType = anchorTypeML,
                waypointAnchorType = waypointAnchorType,
                riderImageUI = riderImageModel,
                riderNames = riderNames,
                address = address,
                addressEng = englishAddress,
                fullAddress = fullAddress,
                instructions = instructions,
                connectionType = connectionType,
                showDivider = showDivider,
                stopIndex = stopNumber
        )
    }

    // endregion
}
