/*
 * Combines in one ClientObject the account details, vehicles, qualifications and document
 * sections, with the same element types that ProfileResponse, DriverVehiclesResponse,
 * DriverQualificationsResponse and ProfileDocumentsResponse hold one at a time.
 */
package us.cylevik.client.response.driverProfile

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.DriverQualification

class ProfileSummaryResponse(
    val driver: AccountDetailsResponse?,
    val vehicles: List<DriverVehicleResponse>?,
    val qualifications: List<DriverQualification>?,
    val documentSections: List<DocumentSectionResponse>?
) : ClientObject()
