/*
 * Gives referral features three things: formatted strings, the stored driver's referral code, and
 * an invite request built from a name and email.
 */
package referral

import android.content.Context
import app.rest.DriverApi
import app.driver.profile2.ResourceFormatter
import com.teltanix.driver.util.AppPreferences
import us.cylevik.client.response.referral.SendEmailReferralRequest

class ReferralRepository(
  private val context: Context,
  private val apiV1: DriverApi,
  private val res: ResourceFormatter
) {
  fun getFormattedString(resId: Int, vararg args: Any): String = res.getString(resId, *args)

  /**
   * Null when no driver is stored or it has no code; otherwise the code is returned upper-cased.
   */
  fun getReferralCode() = AppPreferences.getDriver(context)?.referralCode?.uppercase()

  suspend fun sendReferralEmail(
    name: String,
    email: String
  ) {
    apiV1.inviteCaredriver(
        SendEmailReferralRequest(name, email))
  }

}
