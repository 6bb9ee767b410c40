/*
 * Holds the daily safety check logic: whether the settings require a check, saving the driver's
 * attestation locally, and submitting the check request to the driver API.
 */
package app.safetycheck

import android.content.Context
import app.resources.SettingsManager
import app.rest.DriverApi
import com.teltanix.driver.dailyCheck.model.CheckStatus
import com.teltanix.driver.dailyCheck.model.SafetyAttestment
import com.teltanix.driver.util.AppPreferences
import org.joda.time.DateTime
import us.cylevik.client.request.safetyCheck.SafetyCheckRequest

class SafetyCheckRepository(
   private val apiService: DriverApi,
   private val context: Context
) {
  fun isHealthCheckRequired(): Boolean {
    val healthCheckSettings = SettingsManager.getInstance().driverSettings?.settings?.dailySafetyCheck
    // Returns false if the settings are missing at any level. It returns true only when the
    // required flag is true and the HTML content is non-blank.
    return healthCheckSettings?.healthCheckRequired == true && !healthCheckSettings.healthCheckContentHtml.isNullOrBlank()
  }

  fun submitAttestation(status: CheckStatus) {
    // Stores the status in preferences with the current time. It makes no network call.
    AppPreferences.setLastSafetyAttestment(SafetyAttestment(status, DateTime()), context)
  }

  suspend fun sendSafetyCheckRequest(request: SafetyCheckRequest) {
    apiService.submitDailySafetyCheck(request)
  }
}
