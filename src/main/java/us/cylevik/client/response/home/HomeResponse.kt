/*
 * Data class for the home payload; every field is nullable, and it gets value equality and copy
 * from being a data class.
 */
package us.cylevik.client.response.home

import us.cylevik.client.data.DriverQualification
import us.cylevik.client.response.FinancialResponse
import us.cylevik.client.response.NextTripResponse
import us.cylevik.client.response.SimpleDriverResponse
import us.cylevik.client.response.SimpleVehicleResponse
import us.cylevik.client.response.TripStats
import us.cylevik.client.response.driverProfile.DocumentSectionResponse

data class HomeResponse(
    val welcomeTitle: String?,
    val welcomeSubtitle: String?,
    val numTripsRemainingToday: Int?,
    val nextTrip: NextTripResponse?,
    val inProgressTrip: NextTripResponse?,
    val tripStats: TripStats?,
    val financial: FinancialResponse?,
    val driver: SimpleDriverResponse?,
    val vehicle: SimpleVehicleResponse?,
    val qualifications: List<DriverQualification>?,
    val documentSections: List<DocumentSectionResponse>?,
    val prohibitedItems: List<ProhibitedHomeItem>?
)
