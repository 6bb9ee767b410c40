/*
 * Vehicle make, model, year, color and license plate, each nullable.
 */
package us.cylevik.client.response

class SimpleVehicleResponse(
    val make: String?,
    val model: String?,
    val year: Int?,
    val color: String?,
    val licensePlateNumber: String?
)
