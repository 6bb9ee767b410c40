/*
 * A vehicle's make, model, year, color and plate, identified through ClientResource.
 */
package us.cylevik.client.data

import com.google.gson.annotations.SerializedName

class Vehicle : ClientResource() {
    var make: String? = null
    var model: String? = null
    var year: Int? = null
    var color: String? = null
    /**
     * Sent and read under the name license_plate_number.
     */
    @SerializedName("license_plate_number")
    var licensePlate: String? = null
}
