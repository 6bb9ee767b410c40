package app.resources

import android.content.Context
import app.rest.V1RestService
import org.joda.time.DateTime
import us.cylevik.client.data.AppUpdateDetails
import us.cylevik.client.response.FeedbackItems
import us.cylevik.client.response.TermsResponse
import us.cylevik.client.response.UserStatusResponse
import us.cylevik.client.response.settings.SettingsResponseDriver

class SettingsManager private constructor() {

    /**
     * Volatile so a value set after a network call is visible to other threads.
     */
    @Volatile
    var appUpdateDetails: AppUpdateDetails? = null

    var driverSettings: SettingsResponseDriver? = null
        private set

    private var termsOfUse: TermsResponse? = null

    // Can return null
    suspend fun retrieveAppUpdateDetails(): UserStatusResponse? {
        // swallows network errors
        // if there is an error the response is null and existing appUpdateDetails is used unchanged
        return try {

            val response = V1RestService.getInstance()
                    .service
                    ?.getUserStatus() ?: return null

            // A response without details leaves the previous value in place.
            response.appUpdateDetails?.run { appUpdateDetails = this }

            response
        } catch (ex: Exception) {
            null  // swallow
        }
    }

    // Can return null
    suspend fun retrieveDriverSettings(context: Context?): SettingsResponseDriver? {

        val response = context?.let { V1RestService.getOrCreate(it) }
                ?.service
                ?.getSettingsDriver()

        // Stored even when null, and the sync date is recorded either way.
        driverSettings = response
        LocalStore.saveSettingsSyncDate(DateTime().millis, context)

        return response
    }

    /**
     * @param context the context to be used to persist the terms of use to the file system
     * @return the terms response or null
     */
    suspend fun retrieveTermsOfUse(context: Context?): TermsResponse? {

        val response = context?.let { V1RestService.getOrCreate(it) }
                ?.service
                ?.getTerms()

        // Kept even when null, and the sync date is recorded either way.
        termsOfUse = response
        LocalStore.saveTermsSyncDate(DateTime().millis, context)
        cacheTermsIfChanged(response, context)

        return response
    }

    private fun cacheTermsIfChanged(response: TermsResponse?, context: Context?) {
        // A response without a version never touches the cache.
        response?.version ?: return

        // check the terms in the cache
        val cachedTerms = LocalStore.loadTermsOfUse(context)

        cachedTerms?.version ?: run {
            // no version in the cache so overwrite cache with newly loaded terms
            LocalStore.saveTermsOfUse(response, context)
            return
        }

        // Only versions are compared; the same version keeps the cached copy and its acceptedAt.
        if (cachedTerms.version != response.version) {
            LocalStore.saveTermsOfUse(response, context)
        }
    }

    fun getAppUrl(): String? {
        return appUpdateDetails?.appUrl
    }

    /**
     * Null at any level of the settings yields null.
     */
    fun getFeedbackItems(): FeedbackItems? = driverSettings?.settings?.trips?.feedbackItems

    fun getDaysInMarketplaceAtNoon(): Int? = driverSettings?.settings?.marketplace?.daysInMarketplaceAtNoon

    /**
     * With no update details, no update is required.
     */
    fun requiresAppUpdate(): Boolean {

        val details = appUpdateDetails

        return if (details == null) {
            false
        } else {
            details.requiresUpdate()
        }

    }

    companion object {

        private var instance: SettingsManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SettingsManager {
            instance ?: run {
                instance = SettingsManager()
            }

            return instance!!
        }

        @Synchronized
        fun clearInstance() {
            instance = null
        }
    }
}
