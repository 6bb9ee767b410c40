/*
 * Keeps the driver's email in step with the server. It fetches or updates the driver record
 * through DriverApi and saves the returned driver into DriverHomeInfo, and the email properties
 * read from that saved copy.
 */
package app.profile.email

import app.driver.profile2.DriverHomeInfo
import app.extensions2.emptyToNull
import app.rest.DriverApi
import us.cylevik.client.request.UpdateDriverRequest
import us.cylevik.client.response.UserResponse

class UpdateEmailRepo(
  private val api: DriverApi,
  private val prefs: DriverHomeInfo
) {

  suspend fun syncDriver() {
    api.getUser()?.driver?.let { prefs.saveDriver(it) }
  }

  suspend fun updateEmail(email: String): UserResponse? {
    // If no resource id is stored, no request is made and null is returned.
    val resourceId = prefs.getResourceId() ?: return null
    val request = UpdateDriverRequest(mapOf("pending_email" to email))
    return api.updateDriver(resourceId, request)?.also { response ->
      response.driver?.let { prefs.saveDriver(it) }
    }
  }

  private val pendingEmail: String?
    get() = prefs.getDriver()?.pendingEmail?.emptyToNull()

  val email: String
    get() = pendingEmail ?: prefs.getDriver()?.email ?: ""

  val hasNoPendingEmail: Boolean
    get() = pendingEmail == null
}
