/*
 * Turns a navigation TimeAndDistance into display strings: formatEta passes the seconds to
 * formatArrivalTime and the metres to formatDistance, then bundles both results with the delay
 * severity into a RemainingEta. Both formatters return an empty string for the -1 no-value marker.
 * Unit abbreviations come from string resources, though a DistanceLabels passed to formatDistance
 * replaces the distance ones.
 */
package navigation.eta

import android.content.Context
import app.assets.DateTimeUtils
import app.assets.DistanceUnits
import com.google.android.libraries.navigation.TimeAndDistance
import com.teltanix.driver.R
import java.text.DecimalFormat
import kotlin.math.roundToInt

object EtaFormatter {
    /**
     * Groups thousands and keeps at most one decimal digit, so 3.46 miles prints as 3.5 and 5.0
     * prints as 5.
     */
    private val distanceFormat = DecimalFormat("#,##0.#")

    private fun formatArrivalTime(secondsUntilArrival: Int, context: Context): String {
        // -1 means no value is available
        if (secondsUntilArrival == -1) {
            return ""
        }

        val hrsString = context.getString(R.string.hour_abbreviation)
        val minsString = context.getString(R.string.minute_abbreviation)

        val string = DateTimeUtils.formatDurationUnits(
            secondsUntilArrival * 1000L,
            hrsString,
            minsString,
            true
        )
        // Joins the hours abbreviation to its number; the space before the minutes abbreviation is
        // removed only when the string ends with hours, and otherwise it stays as formatted.
        val removedHrsSpace = string.replace(" " + hrsString, hrsString)
        val endsWithHours = removedHrsSpace.endsWith(hrsString)
        return if (endsWithHours) removedHrsSpace.replace(
            " " + minsString,
            minsString
        ) else removedHrsSpace
    }

    fun formatEta(eta: TimeAndDistance, context: Context): RemainingEta {
        val secondsUntilArrival: Int = eta.seconds
        val distanceInMetres: Int = eta.meters
        val formattedArrival = formatArrivalTime(secondsUntilArrival, context)
        val formattedDistance = formatDistance(distanceInMetres, context)
        val delayInSeconds = eta.delaySeverity
        return RemainingEta(formattedArrival, formattedDistance, delayInSeconds)
    }

    fun formatDistance(
        meters: Int,
        context: Context,
        config: DistanceLabels? = null
    ): String {
        // -1 means no value is available
        if (meters == -1) {
            return ""
        }

        // Below 152 metres the distance is shown in whole feet, cut off by toInt rather than
        // rounded.
        return if (meters < 152) {
            val feetAbbreviation = config?.feetStr ?: context.getString(R.string.foot_abbreviation)
            DistanceUnits.metersToFeet(meters.toDouble()).toInt()
                .toString() + " " + feetAbbreviation
        } else {
            // round remaining distance to a whole number if over 10 miles
            val remainingMilesDouble = DistanceUnits.metersToMiles(meters.toDouble())
            var remainingMiles: Number = remainingMilesDouble!!
            // Above 10 miles the value becomes an Int, so 12.6 shows as 13, while 9.94 keeps one
            // decimal and prints as 9.9.
            if (remainingMilesDouble > 10) {
                remainingMiles = remainingMilesDouble.roundToInt()
            }

            val mileAbbreviation = config?.milesStr ?: context.getString(R.string.mile_abbreviation)
            distanceFormat.format(remainingMiles) + " " + mileAbbreviation
        }
    }

    class DistanceLabels(
        val milesStr: String,
        val feetStr: String
    )
}
