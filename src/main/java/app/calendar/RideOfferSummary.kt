/*
 * Immutable display data for one ride offer: map overview, preformatted text for dates, times,
 * earnings and fare, numbered stops, optional tags and bonus, and an all-can-claim flag.
 */
package app.calendar

import app.cynorex.NumberedAddress
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import us.cylevik.common.map.MapOverview

class RideOfferSummary(
    val mapOverview: MapOverview,
    val dateRange: String,
    val title: String,
    val potentialEarnings: String,
    val boosterText: String,
    val timeRange: String,
    val repeatingDays: String,
    val addressList: List<NumberedAddress>,
    val claimableByAll: Boolean,
    val tags: List<DynamicTagItem>?,
    val fareDescription: String,
    val bonusEarnings: String?
)
