/*
 * Bundles a street address, a cityState string and a PlacesModel, assigned once in init and
 * exposed only through getters, so the references never change after construction.
 */
package app.places

import us.cylevik.common.model.PlacesModel

class AddressInfo(streetAddress: CharSequence, cityState: String, place: PlacesModel) {

    private val streetAddress: CharSequence
    private val cityState: String
    private val place: PlacesModel

    init {
        this.streetAddress = streetAddress
        this.cityState = cityState
        this.place = place
    }

    fun getStreetAddress(): CharSequence {
        return streetAddress
    }

    fun getCityState(): String {
        return cityState
    }

    fun getPlace(): PlacesModel {
        return place
    }

}
