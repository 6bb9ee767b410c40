/*
 * Immutable display data for one trip's details screen, covering header, map, stops and earnings.
 */
package trip.details

import android.text.SpannableString
import app.driver.stops.StopRowModel
import app.earnings2.EarningsState
import app.timeline.TimelineRowModel
import us.cylevik.common.map.MapOverview

/**
 * Only numRiders, series, detailedStopList and cancellationPayoutReason have defaults (0, false,
 * null, null); every other argument must be passed.
 */
class TripDetailsModel(
    val headerDate: SpannableString,
    val canceled: Boolean,
    val tripSlug: String,
    val mapOverview: MapOverview,
    val nameStopList: List<StopRowModel>,
    val numRiders: Int = 0,
    val series: Boolean = false,
    val detailedStopList: List<TimelineRowModel>? = null,
    val cancellationPayoutReason: String? = null,
    val earningsState: EarningsState
)
