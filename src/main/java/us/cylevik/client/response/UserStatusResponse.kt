/*
 * Wraps nullable AppUpdateDetails as a ClientObject response.
 */
package us.cylevik.client.response

import us.cylevik.client.data.AppUpdateDetails
import us.cylevik.client.data.ClientObject

class UserStatusResponse(
    val appUpdateDetails: AppUpdateDetails?
) : ClientObject()
