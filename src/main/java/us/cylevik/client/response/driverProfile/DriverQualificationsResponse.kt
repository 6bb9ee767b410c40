/*
 * Wraps a nullable list of DriverQualification entries as a ClientObject response.
 */
package us.cylevik.client.response.driverProfile

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.DriverQualification

class DriverQualificationsResponse(
    val qualifications: List<DriverQualification>?
) : ClientObject()
