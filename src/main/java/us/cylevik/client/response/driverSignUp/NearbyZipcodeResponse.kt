/*
 * Wraps a nullable list of NearbyZipcode entries as a ClientObject response.
 */
package us.cylevik.client.response.driverSignUp

import us.cylevik.client.data.ClientObject

class NearbyZipcodeResponse(
    val zipcodes: List<NearbyZipcode>?
) : ClientObject()
