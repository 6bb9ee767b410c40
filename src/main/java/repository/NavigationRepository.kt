package repository

import android.content.Context
import app.audio.settings.AudioSetting
import app.driver.profile2.ResourceFormatter
import com.teltanix.driver.profile.settings.model.NightModeOption
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences

/**
 * Strings and stored navigation settings for the in-app navigation screen (NavigationViewModel).
 */
class NavigationRepository(
    private val res: ResourceFormatter,
    private val prefs: DriverPreferences,
    private val context: Context,
) {

    fun getString(id: Int, vararg args: Any): String = res.getString(id, *args)

    fun defaultAudioSetting(): AudioSetting = prefs.getAudioState()

    fun nightModeOption(): NightModeOption = prefs.getNavNightMode()

    fun isTermsAccepted(): Boolean = prefs.hasAcceptedNavTerms()

    /** Records that the driver went through the navigation terms. */
    fun requestTerms() = prefs.setAcceptedNavTerms()

    /** Stores whether in-app navigation is running. */
    fun updatePreference(enabled: Boolean) = AppPreferences.setInAppNavActive(enabled, context)
}
