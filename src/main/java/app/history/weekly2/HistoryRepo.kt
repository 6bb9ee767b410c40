/*
 * Fetches one page of weekly invoices from the driver API and exposes whether a request is in
 * flight.
 */
package app.history.weekly2

import app.rest.DriverApi
import us.cylevik.client.response.history.WeeklyInvoicesResponse

class HistoryRepo(private val apiV2: DriverApi) {
    var isFetching = false
        private set

    suspend fun getHistory(pageNumber: Int, pageSize: Int): WeeklyInvoicesResponse? {
        isFetching = true
        try {
            return apiV2.getWeeklyInvoices(pageNumber, pageSize)
        } finally {
            isFetching = false
        }
    }
}
