/*
 * Wraps a nullable list of DriverVehicleResponse as a ClientObject response.
 */
package us.cylevik.client.response.driverProfile

import us.cylevik.client.data.ClientObject

class DriverVehiclesResponse(
    val vehicles: List<DriverVehicleResponse>?
) : ClientObject()
