/*
 * A saved place of an account, with nullable coordinates, address parts, time zone and pickup and
 * drop-off procedures; its fields match the Location table columns in HsdDb_Impl, which also
 * stores errors and userMessages.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

open class Location : ClientResource() {
    var accountId: Int? = null
    var name: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var lastUsedAt: DateTime? = null
    var home: Boolean? = null
    var favorite: Boolean? = null
    var iconId: Int? = null
    var placeId: String? = null
    var pickupProcedure: String? = null
    var dropoffProcedure: String? = null
    var locationId: Int? = null
    var timeZoneName: String? = null
    var address: String? = null
    var streetAddress: String? = null
    var streetName: String? = null
    var streetNumber: String? = null
    var city: String? = null
    var state: String? = null
    var zipcode: String? = null
}
