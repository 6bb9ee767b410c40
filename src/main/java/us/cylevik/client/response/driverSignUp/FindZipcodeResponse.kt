/*
 * A looked-up zip code with city, state, coordinates and whether it lies in the service area.
 */
package us.cylevik.client.response.driverSignUp

import us.cylevik.client.data.ClientObject

class FindZipcodeResponse(
    val zipcode: String?,
    val city: String?,
    val state: String?,
    val lat: Double?,
    val lng: Double?,
    val inServiceArea: Boolean?
) : ClientObject()
