/*
 * Loads the driver's vehicles from the API and returns null when the response itself is null.
 */
package vehicles

import app.rest.DriverApi
import app.driver.profile2.ResourceFormatter

class VehiclesRepository(
    private val apiService: DriverApi,
    val res: ResourceFormatter
) {
    suspend fun getDriverVehicles() = apiService.getDriverVehicles()?.vehicles
}
