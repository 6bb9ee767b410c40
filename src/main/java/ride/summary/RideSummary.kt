/*
 * Groups the map overviews, trip card header, ride info and selling points of one ride summary.
 */
package ride.summary

import app.series4.SeriesSellingPoints
import banner.TripCardData
import us.cylevik.common.map.MapOverview

class RideSummary(
  val overviews : List<MapOverview>,
  val header : TripCardData,
  val rideInfo : rides.RideSummary,
  val sellingPoints: SeriesSellingPoints
)
