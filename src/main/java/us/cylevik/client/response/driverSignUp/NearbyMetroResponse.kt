/*
 * Wraps a nullable list of NearbyMetro entries as a ClientObject response.
 */
package us.cylevik.client.response.driverSignUp

import us.cylevik.client.data.ClientObject

class NearbyMetroResponse(
    val metros: List<NearbyMetro>?
) : ClientObject()
