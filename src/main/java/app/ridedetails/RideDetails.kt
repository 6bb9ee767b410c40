/*
 * Read-only data for a ride's details screen; every field is a val, and only sellingPoints may be
 * null.
 */
package app.ridedetails

import app.marketplace.sellingpoints.SellingPointsContent
import banner.TripCardData
import rides.RideSummary
import us.cylevik.common.map.MapOverview

class RideDetails(
        val overview: MapOverview, val header: TripCardData, val sellingPoints: SellingPointsContent?,
        val rideInfo: RideSummary, val actionButtonText: String,
        val claimableInstantly:Boolean, val toolbarTitle: String, val baseAnalyticData: Map<String, Any>
)
