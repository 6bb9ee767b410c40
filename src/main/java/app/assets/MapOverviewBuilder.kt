/*
 * Turns a list of waypoints into map overview data. Each located waypoint becomes a pin. The first
 * and last pins get an arrival-time label and a custom anchor, while middle pins are centered with
 * plain styles. The pin type for each index comes from AnchorTypeResolver, and the styled times
 * come from formatEstimatedArrival. buildFromTrip takes its inputs from a Trip and delegates to
 * buildMapOverview, which hands the assembled data to MapHelper.
 */
package app.assets

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import app.extensions2.getColorCompat
import app.extensions2.toZone
import app.extensions2.toLatLngParsed
import app.extensions2.toLowerCaseUs
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StyleIds
import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.MapOverview
import us.cylevik.common.map.MapOverviewData
import us.cylevik.common.map.PinGravity
import us.cylevik.common.map.PinStyle
import us.cylevik.common.model.AnchorTypeUi

object MapOverviewBuilder {

    // ===== Public API =====

    /**
     * Builds a map overview with the first and last pins showing their estimated arrival time.
     */
    fun buildMapOverview(
        overviewPolyline: String,
        @ColorInt color: Int,
        waypoints: List<Waypoint>,
        timeZoneName: String?,
        rideAnchorType: TimeAnchor,
        context: Context
    ): MapOverview {

        // Waypoints whose location is null, or whose parse yields null, are dropped. So markers
        // can be shorter than waypoints, and later indexes shift.
        val markers: List<LatLng> = waypoints
            .mapNotNull { it.location?.toLatLngParsed() }

        // Waypoints with no arrival time keep a null entry, so eta lines up with markers only when
        // every waypoint has a location.
        val eta: List<CharSequence?> = waypoints
            .map { formatEstimatedArrival(it.estimatedArrivesAt, timeZoneName, context) }


        // The first and last pins share this anchor, and every other pin is centered.
        val gravity = PinGravity.Custom(0.1f, 0.5f)
        // With a single marker, index 0 is both first and last, so it takes the custom gravity.
        val gravitiesPerPin = markers.indices.map { index ->
            when {
                index == 0 || index == markers.lastIndex -> gravity
                else -> PinGravity.Center
            }
        }

        // The type is resolved against waypoints.size, not the marker count. Example: with 4
        // waypoints, one lacking a location, there are 3 markers. The last marker has index 2,
        // which is not 4 - 1 = 3, so it gets a middle-stop type instead of drop-off.
        val styles: List<PinStyle> = markers.indices.map { i ->
            val type: AnchorTypeUi = AnchorTypeResolver.resolveAnchorType(
                i,
                waypoints.size,
                rideAnchorType
            )
            when {
                i == 0 || i == markers.lastIndex -> {
                    // A null entry, from a missing arrival time, makes createStyleWithInfo fall
                    // back to the default style.
                    val info = eta.getOrNull(i)
                    createStyleWithInfo(type, info)
                }
                else -> createDefaultStyle(type)
            }
        }

        val data = MapOverviewData(
            overviewPolyline = overviewPolyline,
            latLngs = markers,
            color = color,
            pinStyles = styles,
            pinGravities = gravitiesPerPin
        )

        return MapHelper.buildOverviewFromModel(data)
    }

    /**
     * Convenience builder for a Trip.
     */
    fun buildFromTrip(
        trip: Trip,
        context: Context,
        @ColorRes resolvedColor: Int =  ColorIds.theme
    ): MapOverview {
        // The trip must have an overview polyline and waypoints, or the force-unwraps throw. A
        // missing time anchor is treated as pick-up.
        return buildMapOverview(
            overviewPolyline = trip.overviewPolyline!!,
            color = context.getColorCompat(resolvedColor),
            waypoints = trip.waypoints!!,
            timeZoneName = trip.timeZoneName,
            rideAnchorType = trip.timeAnchor ?: TimeAnchor.PICK_UP,
            context = context
        )
    }


    // ===== Internals =====

    private fun formatEstimatedArrival(dateTime: DateTime?, tz: String?, context: Context): CharSequence? {
        // A null time, or a null result from toZone, returns null and leaves the pin without a
        // label.
        val localized: DateTime = dateTime?.toZone(tz)?: return null

        // The two appearances are given in the same order as the two arguments passed below.
        val styles = intArrayOf(
            StyleIds.Body_MineShaftBlue_Centra2_Bold,
            StyleIds.Body_GreyBoulder_Centra_Bold
        )
        // Example: 14:05 local time becomes "2:05" here and "pm" on the next line in an English
        // locale.
        val time = localized.toString("h:mm")
        val meridiem = localized.toString("a").toLowerCaseUs()
        return TextHelper.formatWithTextAppearance(context,"%1 %2",arrayOf(time, meridiem),styles)
    }


    private fun createStyleWithInfo(type: AnchorTypeUi, info: CharSequence?): PinStyle {
        // With no label, the pin keeps its plain numbered style.
        if  (info == null) return createDefaultStyle(type)
        // Covers both anchor types. The second value is a drawable resource and is passed as the
        // pin background.
        val ( txtColor, bgColor) = when (type) {
            AnchorTypeUi.PICK_UP -> ColorIds.theme to DrawableIds.circle_outline_white_theme_3
            AnchorTypeUi.DROP_OFF -> ColorIds.white to DrawableIds.circle_theme
        }
        return PinStyle.NumberOutlinedWithStaticInfo(info,bgColor,textColor = txtColor)
    }

    /**
     * Unlabeled pins use the outlined number style for pick-up and the plain number style for
     * drop-off.
     */
    private fun createDefaultStyle(type: AnchorTypeUi): PinStyle = when (type) {
        AnchorTypeUi.PICK_UP -> PinStyle.NumberOutlined
        AnchorTypeUi.DROP_OFF -> PinStyle.Number
    }
}
