/*
 * Stores the driver app's settings as typed key-value pairs in the shared preferences that
 * PreferenceStore exposes as prefs. Each setting is a getter and setter pair that share one string
 * key, so a value written by a setter is what the matching getter reads back. Getters take a
 * caller-supplied default for keys that were never written. Enums are saved by their constant name
 * and dates as epoch milliseconds, with -1 meaning absent. Setters that take null remove the key
 * instead of storing a value.
 */
package com.teltanix.driver.util

import android.content.Context
import androidx.core.content.edit
import app.audio.settings.AudioSetting
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import com.teltanix.driver.profile.settings.model.NightModeOption
import org.joda.time.DateTime
import us.cylevik.client.util.PreferenceStore

/**
 * Nothing is cached here, so each getter reads the current stored value through the inherited
 * prefs.
 */
class DriverPreferences(private val context: Context) : PreferenceStore(context) {
    companion object {
        /**
         * Changing a key string strands values saved under the old key, and reads then fall back
         * to the default. This is the only key held in a constant; the others are literals
         * repeated in the getter and the setter, so both copies must be changed together.
         */
        private const val PREF_HAS_SEEN_TUTORIAL_FIND_RIDES = "did_show_tutorial_find_rides2"
    }

    /**
     * Returns defaultValue until setHasSeenTutorialFindRides has been called once, even if it was
     * called with false.
     */
    fun hasSeenTutorialFindRides(defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean(PREF_HAS_SEEN_TUTORIAL_FIND_RIDES, defaultValue)
    }

    fun setHasSeenTutorialFindRides(value: Boolean) {
        // The core-ktx edit block applies changes without committing, so the new value can be read
        // at once in memory while the disk write finishes in the background.
        prefs.edit {
            putBoolean(PREF_HAS_SEEN_TUTORIAL_FIND_RIDES, value)
        }
    }

    fun hasSeenTutorialMapOverview(defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean("did_show_tutorial_map_overview", defaultValue)
    }

    fun setHasSeenTutorialMapOverview(value: Boolean) {
        prefs.edit {
            putBoolean("did_show_tutorial_map_overview", value)
        }
    }

    fun hasSeenTutorialHowToRide(defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean("did_show_tutorial_how_to_ride", defaultValue)
    }

    fun setHasSeenTutorialHowToRide(value: Boolean) {
        prefs.edit {
            putBoolean("did_show_tutorial_how_to_ride", value)
        }
    }

    fun hasSeenTutorialFilter(defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean("did_show_tutorial_filters", defaultValue)
    }

    fun setHasSeenTutorialFilter(value: Boolean) {
        prefs.edit {
            putBoolean("did_show_tutorial_filters", value)
        }
    }

    /**
     * Kept apart from hasSeenTutorialFilter, so collapsing the marketplace filter tutorial and
     * having seen the filter tutorial are recorded independently.
     */
    fun collapsedMarketplaceFilterTutorial(defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean("did_collapse_marketplace_filter_tutorial", defaultValue)
    }

    fun setCollapsedMarketplaceFilterTutorial(value: Boolean) {
        prefs.edit {
            putBoolean("did_collapse_marketplace_filter_tutorial", value)
        }
    }

    fun hasSeenTutorialGroups(defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean("did_show_tutorial_ride_groups", defaultValue)
    }

    fun setHasSeenTutorialGroups(value: Boolean) {
        prefs.edit {
            putBoolean("did_show_tutorial_ride_groups", value)
        }
    }

    fun hasSeenTutorialAddedToCart(defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean("did_show_tutorial_added_to_cart", defaultValue)
    }

    fun setHasSeenTutorialAddedToCart(value: Boolean) {
        prefs.edit {
            putBoolean("did_show_tutorial_added_to_cart", value)
        }
    }

    fun hasSeenTutorialMyRides(defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean("did_show_tutorial_my_rides", defaultValue)
    }

    fun setHasSeenTutorialMyRides(value: Boolean) {
        prefs.edit {
            putBoolean("did_show_tutorial_my_rides", value)
        }
    }

    fun hasSeenTutorialRideTabs(defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean("did_show_tutorial_ride_tabs", defaultValue)
    }

    fun setHasSeenTutorialRideTabs(value: Boolean) {
        prefs.edit {
            putBoolean("did_show_tutorial_ride_tabs", value)
        }
    }

    /* Ride Details Tutorial Group */

    fun hasSeenTutorialRideDetails(defaultValue: Boolean = false): Boolean {
        // This key is separate from every other tutorial flag, so resetting it re-shows only this
        // tutorial.
        return prefs.getBoolean("did_show_tutorial_ride_details2", defaultValue)
    }

    fun setHasSeenTutorialRideDetails(value: Boolean) {
        prefs.edit {
            putBoolean("did_show_tutorial_ride_details2", value)
        }
    }

    /**
     * Returns null, or the given default, until a version has been saved. The string is stored as
     * given, with no parsing.
     */
    fun getAcceptedTermsOfServiceVersion(defaultValue: String? = null): String? {
        return prefs.getString("accepted_tos_version", defaultValue)
    }

    fun setAcceptedTermsOfServiceVersion(version: String) {
        prefs.edit {
            putString("accepted_tos_version", version)
        }
    }

    /**
     * The default is fixed at false, and setAcceptedNavTerms can only write true, so these methods
     * offer no way to withdraw acceptance.
     */
    fun hasAcceptedNavTerms(): Boolean {
        return prefs.getBoolean("accepted_nav_terms", false)
    }

    fun setAcceptedNavTerms() {
        prefs.edit {
            putBoolean("accepted_nav_terms", true)
        }
    }

    /**
     * A missing key returns defaultOption at once. A stored name that matches no AudioSetting
     * constant makes valueOf throw, and the catch also returns defaultOption. For example, a
     * stored "OLD_NAME" gives ALL_AUDIO when no default is passed.
     */
    fun getAudioState(defaultOption: AudioSetting = AudioSetting.ALL_AUDIO): AudioSetting {
        val settingString = prefs.getString("nav_audio_state", null)
            ?: return defaultOption
        return try {
            AudioSetting.valueOf(settingString)
        } catch (e: Exception) {
            defaultOption
        }
    }

    /**
     * Saving the enum name means renaming an AudioSetting constant turns old saved values into the
     * default in getAudioState.
     */
    fun setNavAudioState(state: AudioSetting) {
        prefs.edit {
            putString("nav_audio_state", state.name)
        }
    }

    /**
     * Works like getAudioState: a missing key or an unknown constant name both give defaultOption,
     * which is AUTOMATIC unless the caller passes another.
     */
    fun getNavNightMode(defaultOption: NightModeOption = NightModeOption.AUTOMATIC): NightModeOption {
        val settingString = prefs.getString("nav_night_mode_setting", null)
            ?: return defaultOption
        return try {
            NightModeOption.valueOf(settingString)
        } catch (e: Exception) {
            defaultOption
        }
    }

    fun setNavNightMode(option: NightModeOption) {
        prefs.edit {
            putString("nav_night_mode_setting", option.name)
        }
    }

    fun getSignUpReferredByCode(): String? {
        return prefs.getString("sign_up_referred_by_code", null)
    }

    /**
     * Passing null removes the key, so getSignUpReferredByCode returns null again instead of a
     * stored empty value.
     */
    fun setSignUpReferredByCode(code: String?) {
        prefs.edit {
            if (code == null) {
                remove("sign_up_referred_by_code")
            } else {
                putString("sign_up_referred_by_code", code)
            }
        }
    }

    /**
     * The caller must always supply the default, because these radius values have no built-in
     * fallback.
     */
    fun getLastSearchRadiusHourEnd(defaultValue: Int): Int {
        return prefs.getInt("last_search_radius_hour_end", defaultValue)
    }

    fun setLastSearchRadiusHourEnd(value: Int) {
        prefs.edit {
            putInt("last_search_radius_hour_end", value)
        }
    }

    fun getLastSearchRadiusHour(defaultValue: Int): Int {
        return prefs.getInt("last_search_radius_hour", defaultValue)
    }

    fun setLastSearchRadiusHour(value: Int) {
        prefs.edit {
            putInt("last_search_radius_hour", value)
        }
    }

    /**
     * Defaults to true, so in-app navigation is used until setUseInAppNav(false) is saved.
     */
    fun useInAppNav(defaultValue: Boolean = true): Boolean {
        return prefs.getBoolean("use_in_app_nav", defaultValue)
    }

    /**
     * Reads eta_enabled and returns true when the key is absent.
     */
    fun isEtaEnabled(defaultValue: Boolean = true): Boolean {
        return prefs.getBoolean("eta_enabled", defaultValue)
    }

    fun setUseInAppNav(value: Boolean) {
        prefs.edit {
            putBoolean("use_in_app_nav", value)
        }
    }

    fun getLastSearchRadiusMiles(defaultValue: Int): Int {
        return prefs.getInt("last_search_radius_miles", defaultValue)
    }

    fun setLastSearchRadiusMiles(value: Int) {
        prefs.edit {
            putInt("last_search_radius_miles", value)
        }
    }

    /**
     * A missing key yields defaultValue.name, and the elvis operator covers a null return. valueOf
     * is not wrapped in a try here, so a stored name that matches no MarketplaceSortMethod
     * constant throws IllegalArgumentException to the caller.
     */
    fun getLastSearchSortMethod(defaultValue: MarketplaceSortMethod): MarketplaceSortMethod {
        val sortName =
            prefs.getString("last_search_sort_method", defaultValue.name) ?: defaultValue.name
        return MarketplaceSortMethod.valueOf(sortName)
    }

    fun setLastSearchSortMethod(sortMethod: MarketplaceSortMethod) {
        prefs.edit {
            putString("last_search_sort_method", sortMethod.name)
        }
    }

    /**
     * Defaults to true, so urgent ride notifications count as enabled until explicitly turned off.
     */
    fun urgentRideNotificationsEnabled(defaultValue: Boolean = true): Boolean {
        return prefs.getBoolean("enable_urgent_ride_notifications", defaultValue)
    }

    fun setUrgentRideNotificationsEnabled(value: Boolean) {
        prefs.edit {
            putBoolean("enable_urgent_ride_notifications", value)
        }
    }

    fun waypointStatusRemindersEnabled(defaultValue: Boolean = true): Boolean {
        return prefs.getBoolean("enable_waypoint_status_reminders", defaultValue)
    }

    fun setWaypointStatusRemindersEnabled(value: Boolean) {
        prefs.edit {
            putBoolean("enable_waypoint_status_reminders", value)
        }
    }

    /**
     * -1 is the absent marker: only exactly -1 maps to null, while any other value, including 0
     * (the 1970 epoch), becomes a DateTime in the default time zone.
     */
    fun getMarketplaceFilterTutorialStartedDate(): DateTime? {
        val millis = prefs.getLong("marketplace_filter_tutorial_started_date", -1)
        return if (millis == -1L) null else DateTime(millis)
    }

    /**
     * Null removes the key, so the next read gets the -1 default and returns null.
     */
    fun setMarketplaceFilterTutorialStartedDate(date: DateTime?) {
        prefs.edit {
            if (date == null) {
                remove("marketplace_filter_tutorial_started_date")
            } else {
                putLong("marketplace_filter_tutorial_started_date", date.millis)
            }
        }
    }

    fun getSkippedPushNotificationPermissionsDate(): DateTime? {
        val millis = prefs.getLong("skipped_push_notification_permissions_date", -1)
        return if (millis == -1L) null else DateTime(millis)
    }

    /**
     * Takes only a non-null date, so this setter can move the stored date but never clear it.
     */
    fun setSkippedPushNotificationPermissionsDate(date: DateTime) {
        prefs.edit {
            putLong("skipped_push_notification_permissions_date", date.millis)
        }
    }

    /**
     * Defaults to false until setNotificationPermissionsDenied stores a value.
     */
    fun notificationPermissionsDenied(defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean("notification_permissions_denied", defaultValue)
    }

    fun setNotificationPermissionsDenied(value: Boolean) {
        prefs.edit {
            putBoolean("notification_permissions_denied", value);
        }
    }
}
