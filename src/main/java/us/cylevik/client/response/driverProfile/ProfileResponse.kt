/*
 * Wraps the driver's AccountDetailsResponse, which may be null, as a ClientObject.
 */
package us.cylevik.client.response.driverProfile

import us.cylevik.client.data.ClientObject

class ProfileResponse(
    val driver: AccountDetailsResponse?
) : ClientObject()
