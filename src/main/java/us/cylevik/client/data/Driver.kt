/*
 * Extends User with driver-only profile fields that are nullable and start as null. The helper
 * returns null whenever the inherited home location is null.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

import us.cylevik.client.response.home.TaxIdentifierStatus

/**
 * Driver represents data specific to a driver.
 */
class Driver : User() {

    var primaryVehicle: Vehicle? = null

    val taxIdentifierStatus: TaxIdentifierStatus? = null

    val completedRidesCount: Int? = null

    val pendingEmail: String? = null

    val timeZoneName: String? = null

    val firstActivatedAt: DateTime? = null

    val bio: String? = null

    fun getHomeAddressString(): String? = homeLocation?.address
}
