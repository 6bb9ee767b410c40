/*
 * Serves the terms of use from LocalStore while the last sync is under a day old. Otherwise it
 * fetches them from DriverApi and stores both the terms and the sync time.
 */
package app.terms

import android.content.Context
import app.extensions2.nullIfZero
import app.extensions2.toDateTime
import app.resources.LocalStore
import app.rest.DriverApi
import org.joda.time.DateTime
import us.cylevik.client.response.TermsResponse

class TermsRepo(
    private val api: DriverApi,
    private val context: Context
) {
    /**
     * 24 × 60 × 60 × 1000 ms, which is one day.
     */
    private val cacheDuration: Long = 86400000L

    private fun getCachedTerms(): TermsResponse? {
        val localTerms = LocalStore.loadTermsOfUse(context) ?: return null

        // A stored sync time of 0 becomes null, so having no recorded sync counts as having no
        // cache.
        val syncEpochMillis = LocalStore.getLastTermsSyncDate(context, 0L).nullIfZero()
        val syncDate = syncEpochMillis?.toDateTime() ?: return null

        // Compare the last sync date against now shifted by cacheDuration
        if (syncDate.isBefore(DateTime().minusMillis(cacheDuration.toInt()))) {
            return null
        }
        return localTerms
    }

    suspend fun getTerms(): TermsResponse {
        // Try to get from cache first
        val cachedTerms = getCachedTerms()
        if (cachedTerms != null) return cachedTerms

        // Fetch from API
        val remoteTerms = api.getTerms()
        LocalStore.saveTermsOfUse(remoteTerms, context)
        // Stamping the sync time after saving restarts the one-day window that getCachedTerms
        // checks.
        LocalStore.saveTermsSyncDate(DateTime().millis, context)

        return remoteTerms!!
    }
}
