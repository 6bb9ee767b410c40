/*
 * Builds web-view models for three static pages: SSN help, privacy policy and terms of use. Each
 * model pairs a fixed URL with a title from ResourceFormatter and allows back navigation.
 */
package signup.auth

import com.teltanix.driver.R
import app.driver.profile2.ResourceFormatter
import us.cylevik.common.web.WebViewActivity

internal object WebLinkModels {

    /**
     * Each call builds a new UiModel, and only its title depends on res.
     */
    fun ssnHelpModel(res: ResourceFormatter): WebViewActivity.UiModel {
        return WebViewActivity.UiModel(
            url = "https://help.rideapp.example/en_us/why-is-rideapp-asking-for-my-social-security-number-HkJ0tvd53",
            title = res.getString(R.string.ssn_why_we_ask_web_title),
            allowBackNavigation = true)
    }

    fun privacyPolicyModel(res: ResourceFormatter): WebViewActivity.UiModel {
        return WebViewActivity.UiModel(
            url = "https://www.rideapp.example/privacy",
            title = res.getString(R.string.privacy_policy),
            allowBackNavigation = true)
    }

    fun termsOfUseModel(res: ResourceFormatter): WebViewActivity.UiModel {
        return WebViewActivity.UiModel(
            url = "https://www.rideapp.example/terms-of-use",
            title = res.getString(R.string.terms_of_use),
            allowBackNavigation = true)
    }
}
