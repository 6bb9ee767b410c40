/*
 * Fetches the driver profile from DriverApi and keeps the driver saved in DriverHomeInfo in step
 * when its email data differs. retrieveAccountDetails compares the fetched email and pending email
 * with the saved copy. On any difference it fetches the user again and saves that driver. It then
 * returns the first profile response unchanged. hasNoPendingEmail reads only the saved copy.
 */
package accountdetails

import app.driver.profile2.DriverHomeInfo
import app.extensions2.emptyToNull
import app.rest.DriverApi
import us.cylevik.client.response.driverProfile.ProfileResponse

class AccountDetailsRepo(
  private val api: DriverApi,
  private val prefs: DriverHomeInfo
) {
  private fun hasEmailChanged(profile: ProfileResponse?): Boolean {
    val driver = profile?.driver
    val savedDriver = prefs.getDriver()
    // A null profile counts as changed whenever the saved driver has an email or a pending email.
    return driver?.email != savedDriver?.email || driver?.pendingEmail != savedDriver?.pendingEmail
  }

  private suspend fun syncDriver() {
    // Nothing is saved when the user response or its driver is null.
    api.getUser()?.driver?.also {
      prefs.saveDriver(it)
    }
  }
  
  suspend fun retrieveAccountDetails(): ProfileResponse? {
    val response = api.getProfileUser()
    if (hasEmailChanged(response)) {
      syncDriver()
    }
    return response
  }

  private fun getEncodedPendingEmail(): String? {
    return prefs.getDriver()?.pendingEmail?.emptyToNull()
  }

  fun hasNoPendingEmail(): Boolean {
    return getEncodedPendingEmail() == null
  }
}
