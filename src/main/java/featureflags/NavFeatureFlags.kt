/*
 * Reports whether in-app navigation is on, either from the LaunchDarkly flag
 * mobile.use_in_app_nav, which defaults to false, or from a stored preference.
 */
package featureflags

import com.teltanix.driver.util.DriverPreferences
import com.launchdarkly.sdk.android.LDClient

class NavFeatureFlags(private val insecurePrefs: DriverPreferences) {

    fun isInAppNavEnabled():Boolean {
        return LDClient.get().boolVariation("mobile.use_in_app_nav",false)
    }

    fun isInsecurePrefEnabled() : Boolean = insecurePrefs.useInAppNav()
}
