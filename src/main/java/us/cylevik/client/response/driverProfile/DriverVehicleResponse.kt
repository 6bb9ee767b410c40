/*
 * A driver's vehicle with id, make, model, year, color, plate and booster seat count.
 */
package us.cylevik.client.response.driverProfile

class DriverVehicleResponse(
    val id: Int?,
    val make: String?,
    val model: String?,
    val year: Int?,
    val color: String?,
    val licensePlateNumber: String?,
    val boosterSeats: Int?
)
