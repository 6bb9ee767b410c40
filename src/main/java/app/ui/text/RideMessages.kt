/*
 * Builds the ride and marketplace texts shown to the user from string and plural resources. Most
 * methods format a single resource with its arguments. Plurals go through the held Context, while
 * plain strings go through the held Resources. One method also bolds and colours part of its text.
 */
package app.ui.text

import android.content.Context
import android.content.res.Resources
import app.extensions2.boldSubstring
import app.extensions2.colorSubstring
import app.extensions2.getColorCompat
import app.extensions2.getPluralString
import com.teltanix.driver.R

class RideMessages(
    private val resources: Resources,
    private val context: Context,
) {

    /**
     * The count both selects the plural form and is passed as the format argument.
     */
    fun filteredRidesByTimeCount(rides: Int): String {
        return context.getPluralString(R.plurals.num_filtered_rides_by_time, rides)
    }

    fun filteredRidesByDistanceCount(rides: Int): String {
        return context.getPluralString(R.plurals.num_filtered_rides_by_distance, rides)
    }

    /**
     * Both seconds methods pass the Long through as the single format argument of their resource.
     */
    fun secondsLeftMessage(seconds: Long): String = resources.getString(R.string.seconds_left_msg, seconds)

    fun secondsLeftTitle(seconds: Long): String = resources.getString(R.string.seconds_left_title, seconds)

    fun navItemAvailable(): String = resources.getString(R.string.nav_item_available)

    fun todayLabel(): String = resources.getString(R.string.today)

    fun serverErrorMessage(): String = resources.getString(R.string.error_server)

    fun noRidesToday(): String = resources.getString(R.string.no_available_rides_today)

    fun noRidesSubHeader(): String = resources.getString(R.string.no_available_rides_sub_header)

    fun ridesBecomeAvailableCheckBack(): String = resources.getString(R.string.rides_become_available_at_any_time_check_back)

    /**
     * The date and the fixed literal "12pm" fill the resource's two placeholders in that order.
     */
    fun formatCheckBackMessage(formattedDate: String): CharSequence =
        context.getString(R.string.check_back_subheader1, formattedDate, "12pm")

    /**
     * Formats the resource with the fixed argument 3. It then bolds the literal "Ride Series" and
     * colours it blue_matisse. Both styles target the same literal, so a resource string without
     * that exact text receives neither style.
     */
    fun buildRideSeriesSubheader(): CharSequence {
        val seriesText = "Ride Series"
        val seriesColor = context.getColorCompat(R.color.blue_matisse)
        return context.getString(R.string.check_back_subheader2, 3)
            .boldSubstring(seriesText)
            .colorSubstring(seriesColor, seriesText)
    }

    fun noRidesOnDay(ordinal: String): String = resources.getString(R.string.no_available_rides_on_the_day, ordinal)

    fun noRidesMatchingSearchSubHeader(): String = resources.getString(R.string.no_available_rides_matching_search_sub_header)

    fun noRidesOnDayMatchingSearch(ordinal: String): String = resources.getString(R.string.no_available_rides_on_the_day_matching_search, ordinal)

    fun anyStartingTime(): String = resources.getString(R.string.any_starting_time)

    /**
     * Miles comes first and the location second, which must match the placeholder order in the
     * resource.
     */
    fun distanceFromLocation(miles: Int, location: String): String =
        resources.getString(R.string.distance_from_location, miles, location)

    fun yourHomeCap(): String = resources.getString(R.string.your_home_cap)

    fun orClaimSeriesRide(weeks: Int): String = resources.getString(R.string.or_claim_series_ride, weeks)
}
