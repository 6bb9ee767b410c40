/*
 * Keeps the driver app's persisted state in the shared-preferences store that getSecurePreferences
 * returns, and every accessor here goes through it except clearAll. Flags, ids and timestamps are
 * stored as primitives, with defaults such as false, 0 or -1 turned back into false or null on
 * read. Objects are stored as JSON strings written and read with GsonConfig.gson, GsonHelper.gson
 * or the toJsonString extension. Pending offline work is kept as a JSON list of UniqueObject
 * entries, and scheduled work as a JSON map keyed by uniqueIdentifier. Both are changed by reading
 * the whole value, editing it in memory and writing it back, and every write ends in apply() on a
 * fresh editor.
 */
package com.teltanix.driver.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.assets.DateTimeUtils
import app.extensions2.isValidIndex
import app.extensions2.nullIfZero
import us.cylevik.client.data.Driver
import us.cylevik.client.data.DriverTripRating
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.util.SessionStore
import us.cylevik.common.model.DranebexChatSession
import app.schedule.ScheduledWork
import app.schedule.ScheduledWorkMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.dailyCheck.model.SafetyAttestment
import com.teltanix.driver.offline.model.PendingWork
import com.teltanix.driver.rideFlow.navContainer.model.NavDisclaimerState
import com.teltanix.driver.rideFlow.navContainer.model.StartNavCountState
import com.teltanix.driver.signUp.commonModel.SignUpSession
import com.teltanix.driver.signUp.state.SignUpState
import extensions.toJsonString
import models.UniqueObject
import org.joda.time.DateTime
import java.util.Date

@Suppress("unused", "MemberVisibilityCanBePrivate")
object AppPreferences {
    /**
     * The object itself, for callers that reach it as AppPreferences.instance.
     */
    val instance: AppPreferences
        get() = this

    /**
     * These strings are the keys under which values are stored. Reads look up only the current
     * string, so renaming a key makes values already saved under the old name unreadable through
     * these accessors.
     */
    private const val PREFS_DENIED_LOCATION_PERMISSION = "denied_location_permission"
    private const val PREFS_DID_SANITIZE_IN_APP_DOC_UPLOAD = "did_sanitize_in_app_doc_upload"
    private const val PREFS_DRIVER = "driver"
    private const val PREFS_FOUNTAIN_APPLICANT_ID = "fountain_applicant_id"
    private const val PREFS_IN_APP_NAV_IS_ACTIVE = "in_app_nav_is_active"
    private const val PREFS_LAST_ACTIVE_TRIP_ID = "last_active_trip_id"
    private const val PREFS_LAST_APPLICANT_STALE_CHECK = "last_applicant_stale_check"
    private const val PREFS_LAST_DOC_UPLOAD_STATE_CHECK = "last_doc_upload_state_check"
    private const val PREFS_LAST_FAKE_GPS_TRIP_ID = "last_fake_gps_trip_id"
    private const val PREFS_LAST_HOME_ADDRESS_LATLNG = "last_home_address_latlng"
    private const val PREFS_LAST_DRANEBEX_CHAT_SESSION = "last_dranebex_chat_session"
    private const val PREFS_LAST_OFFLINE_TRIP_STATE = "last_offline_trip_state"
    private const val PREFS_LAST_SAFETY_ATTESTMENT = "last_safety_attestment"
    private const val PREFS_LAST_SEARCH_ADDRESS = "last_search_address"
    private const val PREFS_LAST_SEARCH_ADDRESS_LATLNG = "last_search_address_latlng"
    private const val PREFS_LAST_SEARCH_RADIUS_MINUTE = "last_search_radius_minute"
    private const val PREFS_LAST_TRIP_RATING = "last_trip_rating"
    private const val PREFS_NAV_DISCLAIMER_STATE = "nav_disclaimer_state"
    private const val PREFS_PENDING_OFFLINE_WORK = "pending_offline_work"
    private const val PREFS_RIDE_ALERT_DATE = "ride_alert_date"
    private const val PREFS_SIGN_UP_SESSION = "sign_up_session"
    private const val PREFS_SIGN_UP_STATE = "sign_up_state"
    private const val PREFS_START_NAV_COUNT_STATE = "start_nav_count_state"
    private const val PREFS_TRIP_OVERVIEW_CTA_CLICKED = "trip_overview_cta_clicked"
    /**
     * This flag is read with a default of true, so Gallevo counts as enabled until
     * setGallevoEnabled stores false. Every other boolean flag here defaults to false.
     */
    private const val PREFS_GALLEVO_ENABLED = "gallevo_enabled"
    private const val PREFS_GALLEVO_ERRORS_FOUND = "gallevo_errors_found"
    private const val PREFS_GALLEVO_WARNINGS_FOUND = "gallevo_warnings_found"

    /**
     * Only getDriver and setDriver use this field. The other JSON accessors name GsonConfig.gson
     * or GsonHelper.gson directly, and each key is read with the instance that writes it, except
     * keys written through toJsonString.
     */
    private val gson: Gson = GsonConfig.gson

    // region - is

    @JvmStatic
    fun isGallevoEnabled(context: Context) = getSecurePreferences(context).getBoolean(PREFS_GALLEVO_ENABLED, true)
    fun isInAppNavActive(context: Context?) = getSecurePreferences(context).getBoolean(PREFS_IN_APP_NAV_IS_ACTIVE, false)
    fun isDidSanitizeInAppDocUpload(context: Context?) = getSecurePreferences(context).getBoolean(PREFS_DID_SANITIZE_IN_APP_DOC_UPLOAD, false)
    fun isTripOverviewCtaClicked(context: Context?) = getSecurePreferences(context).getBoolean(PREFS_TRIP_OVERVIEW_CTA_CLICKED, false)
    fun isGallevoErrorsFound(context: Context) = getSecurePreferences(context).getBoolean(PREFS_GALLEVO_ERRORS_FOUND, false)
    fun isGallevoWarningsFound(context: Context) = getSecurePreferences(context).getBoolean(PREFS_GALLEVO_WARNINGS_FOUND, false)
    fun isDeniedLocationPermission(context: Context) = getSecurePreferences(context).getBoolean(PREFS_DENIED_LOCATION_PERMISSION, false)
    /**
     * A missing key reads as -1, and the check also returns false for any stored value of 0 or
     * less. Otherwise the epoch millis saved by setRideAlertDate are compared with the current
     * time by DateTimeUtils.isSameDay.
     */
    fun isRideAlertDateToday(context: Context): Boolean {
        val ridePromptDate = getSecurePreferences(context).getLong(PREFS_RIDE_ALERT_DATE, -1)
        return ridePromptDate > 0 && DateTimeUtils.isSameDay(Date(ridePromptDate), Date())
    }

    // endregion

    // region - get

    @JvmStatic
    fun getDriver(context: Context?): Driver? {
        // A null context returns null before the store is touched. setDriver(null) stores the text
        // null, because Gson serializes null as that literal, and that text also parses back to
        // null here.
        context ?: return null
        return getSecurePreferences(context).getString(PREFS_DRIVER, null)
            ?.let { jsonString -> gson.fromJson(jsonString, Driver::class.java) }
    }

    fun getFountainApplicantId(context: Context?) = context?.let { getSecurePreferences(it).getString(PREFS_FOUNTAIN_APPLICANT_ID, null) }

    /**
     * A missing key defaults to 0 before nullIfZero runs, so storing 0 reads back exactly like
     * never having stored an id.
     */
    fun getLastActiveTripId(context: Context) = getSecurePreferences(context).getInt(PREFS_LAST_ACTIVE_TRIP_ID, 0).nullIfZero()

    /**
     * -1 marks a value that was never written. setLastApplicantStaleCheck stores DateTime.millis,
     * so reading back rebuilds a DateTime from the same epoch millis.
     */
    fun getLastApplicantStaleCheck(context: Context): DateTime? {
        val millis: Long = getSecurePreferences(context).getLong(PREFS_LAST_APPLICANT_STALE_CHECK, -1)
        return if (millis == -1L) null else DateTime(millis)
    }

    fun getLastDocUploadStateCheck(context: Context): DateTime? {
        val millis: Long = getSecurePreferences(context).getLong(PREFS_LAST_DOC_UPLOAD_STATE_CHECK, -1)
        return if (millis == -1L) null else DateTime(millis)
    }

    /**
     * Here -1 rather than 0 marks a missing id, so a trip id of 0 can be stored and read back,
     * unlike with getLastActiveTripId.
     */
    fun getLastFakeGpsTripId(context: Context?): Int? {
        context ?: return null
        val tripId = getSecurePreferences(context).getInt(PREFS_LAST_FAKE_GPS_TRIP_ID, -1)
        return if (tripId == -1) null else tripId
    }

    /**
     * LatLng is read and written with GsonHelper.gson on both sides. A null context or a missing
     * key returns null without parsing.
     */
    fun getLastHomeAddressLatLng(context: Context?): LatLng? {
        context ?: return null
        val latLngJson = getSecurePreferences(context).getString(PREFS_LAST_HOME_ADDRESS_LATLNG, null) ?: return null
        return GsonHelper.gson.fromJson(latLngJson, LatLng::class.java)
    }

    fun getLastDranebexChatSession(context: Context): DranebexChatSession? {
        val jsonObject = getSecurePreferences(context).getString(PREFS_LAST_DRANEBEX_CHAT_SESSION, null) ?: return null
        // The TypeToken gives Gson the target type. Its nullable type argument does not change the
        // Java type Gson builds.
        return GsonConfig.gson.fromJson(jsonObject, object : TypeToken<DranebexChatSession?>() {}.type)
    }

    fun getLastSafetyAttestment(context: Context): SafetyAttestment? {
        val jsonObject = getSecurePreferences(context).getString(PREFS_LAST_SAFETY_ATTESTMENT, null) ?: return null
        return GsonConfig.gson.fromJson(jsonObject, object : TypeToken<SafetyAttestment?>() {}.type)
    }

    fun getLastSearchAddress(context: Context, default: String?): String? = getSecurePreferences(context).getString(PREFS_LAST_SEARCH_ADDRESS, default)

    fun getLastSearchAddressLatLng(context: Context?): LatLng? {
        context ?: return null
        val latLngJson = getSecurePreferences(context).getString(PREFS_LAST_SEARCH_ADDRESS_LATLNG, null) ?: return null
        return GsonHelper.gson.fromJson(latLngJson, LatLng::class.java)
    }

    fun getLastSearchRadiusMinute(context: Context?, defaultValue: Int): Int {
        context ?: return defaultValue
        return getSecurePreferences(context).getInt(PREFS_LAST_SEARCH_RADIUS_MINUTE, defaultValue)
    }

    fun getLastTripRating(context: Context): DriverTripRating? {
        val jsonObject = getSecurePreferences(context).getString(PREFS_LAST_TRIP_RATING, null) ?: return null
        return GsonConfig.gson.fromJson(jsonObject, object : TypeToken<DriverTripRating?>() {}.type)
    }

    fun getNavDisclaimerState(context: Context): NavDisclaimerState? {
        val jsonObject = getSecurePreferences(context).getString(PREFS_NAV_DISCLAIMER_STATE, null) ?: return null
        return GsonConfig.gson.fromJson(jsonObject, object : TypeToken<NavDisclaimerState?>() {}.type)
    }

    fun getPendingOfflineWork(context: Context?): List<PendingWork> {
        val jsonArray = getSecurePreferences(context).getString(PREFS_PENDING_OFFLINE_WORK, null)
            ?: return emptyList()
        // Entries are first read as raw string-keyed maps through PendingWorkListToken rather than
        // as PendingWork, so each one is converted separately below.
        val jsonObjects = GsonHelper.gson.fromJson<ArrayList<Map<String, Any>>>(jsonArray, PendingWorkListToken().type)
        // fromMap converts each raw map entry into a PendingWork
        val pendingTrips = jsonObjects?.mapNotNull { GsonHelper.fromMap(it, PendingWork::class.java) }
        // mapNotNull drops any entry for which fromMap returns null. If fromJson itself returns
        // null, as Gson does for a stored null literal, the result is an empty list.
        return pendingTrips ?: emptyList()
    }

    fun getSignUpSession(context: Context): SignUpSession? = getSecurePreferences(context)
        .getString(PREFS_SIGN_UP_SESSION, null)
        ?.let { GsonConfig.gson.fromJson(it, SignUpSession::class.java) }

    fun getSignUpState(context: Context?): SignUpState? {
        context ?: return null
        val jsonString = getSecurePreferences(context).getString(PREFS_SIGN_UP_STATE, null) ?: return null
        val signUpState = GsonConfig.gson.fromJson(jsonString, SignUpState::class.java)
        return signUpState
    }

    fun getStartNavCountState(context: Context): StartNavCountState? {
        val jsonObject = getSecurePreferences(context).getString(PREFS_START_NAV_COUNT_STATE, null) ?: return null
        return GsonConfig.gson.fromJson(jsonObject, object : TypeToken<StartNavCountState?>() {}.type)
    }

    /**
     * Each call parses the whole stored driver JSON just to read slug. It returns null when there
     * is no context or no stored driver.
     */
    @JvmStatic
    fun getDriverSlug(context: Context?): String? = getDriver(context)?.slug

    // endregion

    // region - set

    fun setDidSanitizeInAppDocUpload(didSanitize: Boolean, context: Context?) {
        getSecurePreferences(context).edit().putBoolean(PREFS_DID_SANITIZE_IN_APP_DOC_UPLOAD, didSanitize).apply()
    }

    fun setDriver(driver: Driver?, context: Context?) {
        // A null driver is still written, as the JSON text null, instead of removing the key. A
        // null context writes nothing.
        context?.let { getSecurePreferences(it).edit().putString(PREFS_DRIVER, gson.toJson(driver)).apply() }
    }

    fun setDeniedLocationPermission(deniedLocationPermission: Boolean, context: Context) {
        getSecurePreferences(context).edit().putBoolean(PREFS_DENIED_LOCATION_PERMISSION, deniedLocationPermission).apply()
    }

    fun setInAppNavActive(inAppNavIsActive: Boolean, context: Context?) {
        getSecurePreferences(context).edit().putBoolean(PREFS_IN_APP_NAV_IS_ACTIVE, inAppNavIsActive).apply()
    }

    fun setLastActiveTripId(value: Int, context: Context) {
        getSecurePreferences(context).edit().putInt(PREFS_LAST_ACTIVE_TRIP_ID, value).apply()
    }

    fun setLastApplicantStaleCheck(date: DateTime, context: Context) {
        getSecurePreferences(context).edit().putLong(PREFS_LAST_APPLICANT_STALE_CHECK, date.millis).apply()
    }

    fun setLastDocUploadStateCheck(date: DateTime, context: Context) {
        getSecurePreferences(context).edit().putLong(PREFS_LAST_DOC_UPLOAD_STATE_CHECK, date.millis).apply()
    }

    fun setLastFakeGpsTripId(value: Int, context: Context?) {
        context?.let { getSecurePreferences(it).edit().putInt(PREFS_LAST_FAKE_GPS_TRIP_ID, value).apply() }
    }

    fun setFountainApplicantId(value: String?, context: Context?) {
        context ?: return
        val editor = getSecurePreferences(context).edit()
        // A null value removes the key instead of storing a null string, so getFountainApplicantId
        // then returns null.
        if (value == null) editor.remove(PREFS_FOUNTAIN_APPLICANT_ID).apply()
        else editor.putString(PREFS_FOUNTAIN_APPLICANT_ID, value).apply()
    }

    fun setLastHomeAddressLatLng(latLng: LatLng?, context: Context) {
        // A null LatLng returns without touching the store, so the previously saved location
        // stays; this setter cannot clear it.
        latLng ?: return
        getSecurePreferences(context).edit().putString(PREFS_LAST_HOME_ADDRESS_LATLNG, GsonHelper.gson.toJson(latLng)).apply()
    }

    fun setLastDranebexChatSession(dranebexChatSession: DranebexChatSession?, context: Context) {
        // A null session removes the key, so getLastDranebexChatSession then returns null instead
        // of parsing anything.
        if (dranebexChatSession == null) {
            removePreference(PREFS_LAST_DRANEBEX_CHAT_SESSION, context)
        } else {
            getSecurePreferences(context).edit().putString(PREFS_LAST_DRANEBEX_CHAT_SESSION, GsonConfig.gson.toJson(dranebexChatSession)).apply()
        }
    }

    fun setLastOfflineTripState(trip: Trip?, context: Context?) {
        if (trip == null) {
            removePreference(PREFS_LAST_OFFLINE_TRIP_STATE, context)
        } else {
            // The trip is written through the toJsonString extension, not through either Gson
            // instance named here.
            getSecurePreferences(context).edit().putString(PREFS_LAST_OFFLINE_TRIP_STATE, trip.toJsonString()).apply()
        }
    }

    fun setLastSafetyAttestment(safetyAttestment: SafetyAttestment?, context: Context) {
        if (safetyAttestment == null) {
            removePreference(PREFS_LAST_SAFETY_ATTESTMENT, context)
        } else {
            getSecurePreferences(context).edit().putString(PREFS_LAST_SAFETY_ATTESTMENT, GsonConfig.gson.toJson(safetyAttestment)).apply()
        }
    }

    fun setLastSearchAddress(searchAddress: String?, context: Context) {
        // Under the SharedPreferences.Editor contract, putString with a null value acts as remove.
        // A null address therefore clears the key, and getLastSearchAddress then returns its
        // caller's default.
        getSecurePreferences(context).edit().putString(PREFS_LAST_SEARCH_ADDRESS, searchAddress).apply()
    }

    fun setLastSearchAddressLatLng(latLng: LatLng?, context: Context) {
        latLng ?: return
        getSecurePreferences(context).edit().putString(PREFS_LAST_SEARCH_ADDRESS_LATLNG, GsonHelper.gson.toJson(latLng)).apply()
    }

    fun setLastSearchRadiusMinute(radiusMinute: Int, context: Context) {
        getSecurePreferences(context).edit().putInt(PREFS_LAST_SEARCH_RADIUS_MINUTE, radiusMinute).apply()
    }

    fun setLastTripRating(rating: DriverTripRating, context: Context) {
        getSecurePreferences(context).edit().putString(PREFS_LAST_TRIP_RATING, GsonConfig.gson.toJson(rating)).apply()
    }

    fun setNavDisclaimerState(state: NavDisclaimerState, context: Context) {
        // getNavDisclaimerState reads this value back with GsonConfig.gson, so the output of
        // toJsonString has to stay parseable by that instance. The same holds for
        // setStartNavCountState.
        getSecurePreferences(context).edit().putString(PREFS_NAV_DISCLAIMER_STATE, state.toJsonString()).apply()
    }

    fun setSignUpSession(value: SignUpSession?, context: Context) {
        val editor = getSecurePreferences(context).edit()
        if (value == null) editor.remove(PREFS_SIGN_UP_SESSION).apply()
        else editor.putString(PREFS_SIGN_UP_SESSION, GsonConfig.gson.toJson(value)).apply()
    }

    fun setSignUpState(value: SignUpState?, context: Context) {
        val editor = getSecurePreferences(context).edit()
        if (value == null) {
            AppLogger.log("setSignUpState() - setting state to null")
            editor.remove(PREFS_SIGN_UP_STATE).apply()
        } else {
            editor.putString(PREFS_SIGN_UP_STATE, GsonConfig.gson.toJson(value)).apply()
        }
    }

    fun setStartNavCountState(state: StartNavCountState, context: Context) {
        getSecurePreferences(context).edit().putString(PREFS_START_NAV_COUNT_STATE, state.toJsonString()).apply()
    }

    fun setGallevoEnabled(context: Context, isEnabled: Boolean) {
        getSecurePreferences(context).edit().putBoolean(PREFS_GALLEVO_ENABLED, isEnabled).apply()
    }

    fun setTripOverviewCtaClicked(tripOverviewCtaClicked: Boolean, context: Context?) {
        getSecurePreferences(context).edit().putBoolean(PREFS_TRIP_OVERVIEW_CTA_CLICKED, tripOverviewCtaClicked).apply()
    }

    fun setGallevoErrorsAndWarnings(errors: Boolean, warnings: Boolean, context: Context?) {
        context ?: return
        // Both flags go through one editor and one apply(), so they are saved as a single edit
        // rather than two separate ones.
        getSecurePreferences(context)
            .edit()
            .putBoolean(PREFS_GALLEVO_ERRORS_FOUND, errors)
            .putBoolean(PREFS_GALLEVO_WARNINGS_FOUND, warnings)
            .apply()
    }

    fun setRideAlertDate(context: Context) {
        // Stores the current time in epoch millis, which isRideAlertDateToday compares against
        // today. Calling this again overwrites the earlier date.
        getSecurePreferences(context).edit().putLong(PREFS_RIDE_ALERT_DATE, Date().time).apply()
    }

    // endregion

    // region - add

    fun addPendingOfflineWork(work: PendingWork, context: Context?) {
        // NOTE: copy into a mutable list, the stored list may be read-only
        val existingWork = getPendingOfflineWork(context).toMutableList()
        // indexOf matches using PendingWork's own equality, so that class decides what counts as
        // the same work. It returns -1 when there is no match.
        val existingIndex = existingWork.indexOf(work)
        when {
            // existing work found, replace it in place
            existingWork.isValidIndex(existingIndex) -> existingWork[existingIndex] = work
            else -> existingWork.add(work)
        }
        // The whole list, with its order kept, is serialized again and replaces the stored value.
        saveList(existingWork, PREFS_PENDING_OFFLINE_WORK, context)
    }

    fun <T : ScheduledWork, M : ScheduledWorkMap<T>> addWorkModel(workModel: T, sharedPrefKey: String, mapType: Class<M>, context: Context?) {
        context ?: return
        // This gets the stored map, or a new empty one if none exists, and puts the model under
        // its uniqueIdentifier. A model with an existing identifier replaces the old entry, and
        // setMap then writes the whole map back.
        val modelMap: ScheduledWorkMap<T> = getMap(sharedPrefKey, mapType, context)
        modelMap[workModel.uniqueIdentifier] = workModel
        setMap(modelMap, sharedPrefKey, context)
    }

    // endregion

    // region - shared pref storage helpers

    fun <T : ScheduledWork> setMap(map: Map<String, T>?, sharedPrefKey: String, context: Context) {
        // A null map removes the key, so a later getMap call returns a new empty ScheduledWorkMap.
        if (map == null) {
            getSecurePreferences(context).edit().remove(sharedPrefKey).apply()
        } else {
            val json = GsonHelper.gson.toJson(map)
            getSecurePreferences(context).edit().putString(sharedPrefKey, json).apply()
        }
    }

    fun <T : ScheduledWork, M : ScheduledWorkMap<T>> getMap(sharedPrefKey: String, mapType: Class<M>, context: Context?): ScheduledWorkMap<T> {
        // A missing key yields a fresh empty map. Otherwise mapType, the concrete map class, tells
        // Gson what to build, because the generic T is erased and not available at runtime.
        val json: String = getSecurePreferences(context).getString(sharedPrefKey, null) ?: return ScheduledWorkMap<T>()
        return GsonHelper.gson.fromJson<ScheduledWorkMap<T>>(json, mapType)
    }

    fun removeMapEntry(sharedPrefKey: String, entryKey: String, context: Context?) {
        val json = getSecurePreferences(context).getString(sharedPrefKey, null) ?: return
        // Values are read as untyped objects through StringObjectMapToken. This lets any stored
        // map be edited without knowing its entry class, and each value is written back in the
        // form Gson parsed it.
        val map = GsonHelper.gson.fromJson<HashMap<String, Any>>(json, StringObjectMapToken().type)
        map.remove(entryKey)
        val finalJson: String = GsonHelper.gson.toJson(map)
        // The map is written back even when entryKey was not in it.
        getSecurePreferences(context).edit().putString(sharedPrefKey, finalJson).apply()
    }

    // endregion

    // region - offline pending work

    fun removePendingOfflineWork(uniqueId: String, context: Context?) {
        // PendingWork is passed as the reified type, so stored entries are parsed as PendingWork
        // and matched by uniqueIdentifier.
        removeListEntry<PendingWork>(PREFS_PENDING_OFFLINE_WORK, uniqueId, context)
    }

    // endregion

    // region - list helpers

    // Reified, so the type token names the real entry class and Gson reads entries as T, not raw maps.
    inline fun <reified T : UniqueObject> removeListEntry(sharedPrefKey: String, uniqueId: String, context: Context?) {
        // Nothing is written when the key is missing or the JSON parses to null. Public inline
        // code like this may call the internal getSecurePreferences only because that function is
        // marked @PublishedApi.
        val json = getSecurePreferences(context).getString(sharedPrefKey, null) ?: return
        val list = GsonHelper.gson.fromJson<ArrayList<T>>(json, object : TypeToken<ArrayList<T>>() {}.type) ?: return
        val entryIndex = list.indexOfFirst { listModel: T -> listModel.uniqueIdentifier == uniqueId }
        // Only the first entry whose uniqueIdentifier matches is removed. The list is written back
        // even when nothing matched.
        if (entryIndex >= 0) list.removeAt(entryIndex)
        val finalJson: String = GsonHelper.gson.toJson(list)
        getSecurePreferences(context).edit().putString(sharedPrefKey, finalJson).apply()
    }

    fun <T : UniqueObject> saveList(list: List<T>?, sharedPrefKey: String, context: Context?) {
        when {
            // A null list removes the key instead of storing null. An empty list is stored as the
            // JSON array [], which getPendingOfflineWork reads back as an empty list.
            list == null -> removePreference(sharedPrefKey, context)
            else -> getSecurePreferences(context).edit().putString(sharedPrefKey, GsonHelper.gson.toJson(list)).apply()
        }
    }

    // endregion

    // region - other

    @PublishedApi internal fun getSecurePreferences(context: Context?): SharedPreferences = SessionStore.getPreferences(context)

    fun removePreference(key: String?, context: Context?) {
        getSecurePreferences(context).edit().remove(key).apply()
    }

    fun clearAll(context: Context?) {
        // This clears the store from PreferenceManager.getDefaultSharedPreferences, not the one
        // getSecurePreferences returns. Values written by this object are cleared only if those
        // two are the same store.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
    }

    /**
     * Type token for an untyped string-keyed map, used only by removeMapEntry.
     */
    private class StringObjectMapToken : TypeToken<HashMap<String, Any>?>()

    // endregion
}
