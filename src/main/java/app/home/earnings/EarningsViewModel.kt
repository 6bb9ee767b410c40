/*
 * Turns the earnings history from an earnings response into display rows of a date label and a
 * formatted amount, and publishes them through earningsLiveData. updateEarnings fetches the
 * response on viewModelScope, passes it to buildEarningRows and posts the result. The busy flag
 * from the base view model is shared between the two paths. It is raised before the request and
 * cleared either after posting or in the error handler, so at most one fetch runs at a time.
 */
package app.home.earnings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.assets.DateTimeUtils
import app.extensions.intOrZero
import app.extensions2.atMidnight
import app.extensions2.previousMonday
import app.extensions2.toZone
import app.resources.CurrencyFormat
import app.rest.V1RestService
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import driver.earnings.EarningsSummary
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import us.cylevik.client.response.EarningsResponse

class EarningsViewModel(application: Application) : ErrorHandlingViewModel(application) {

    private val _earningsLiveData = MutableLiveData<List<EarningsSummary>>()
    val earningsLiveData: LiveData<List<EarningsSummary>>
        get() { return _earningsLiveData }

    /**
     * Returns an empty list when the response, its history or its earnings list is null or empty.
     * Entries lacking weekEndsAt or earningsCents are dropped rather than shown.
     */
    fun buildEarningRows(earningsResponse: EarningsResponse?): List<EarningsSummary> {
        val earnings = earningsResponse?.earningsHistory?.earnings
        if (earnings.isNullOrEmpty()) {
            return emptyList()
        }

        val tz = earningsResponse?.earningsHistory?.timeZoneName
        // Bounds of the previous week
        val endOfLastWeek = DateTime().toZone(tz).previousMonday(includeToday = true)
                .atMidnight().minusDays(1)
        // The end bound is one day before the midnight of the Monday found with includeToday =
        // true, which is the midnight that starts the Sunday before it. The start bound is the
        // midnight of the Monday before that.
        val startOfLastWeek = endOfLastWeek!!.previousMonday().atMidnight()

        return earnings.mapNotNull { earning ->
            val weekEndsAt = earning.weekEndsAt ?: return@mapNotNull null
            val cents = earning.earningsCents ?: return@mapNotNull null
            val weekEnd = weekEndsAt.toZone(tz)
            // Both bounds are inclusive, so a week end exactly at either bound counts. A null
            // converted time never counts as last week.
            val isLastWeek = weekEnd != null && !weekEnd.isBefore(startOfLastWeek) && !weekEnd.isAfter(endOfLastWeek)

            // The space and the formatted date join only the else branch, so a last-week row shows
            // just its label.
            val date = if (isLastWeek) getString2(R.string.last_week) else getString2(R.string.week_ending) +
                                        " " + DateTimeUtils.monthDayYear(weekEndsAt, tz)
            // Missing cents have already been filtered out, so intOrZero only normalises the
            // stored value before formatting.
            val amount = CurrencyFormat.format(cents.intOrZero())
            EarningsSummary(date, amount)
        }
    }

    fun updateEarnings() {
        // Ignores calls while a fetch is in progress, so repeated taps do not start overlapping
        // requests.
        if (mutableBusy.value == true) return
        mutableBusy.value = true

        // Clearing busy on failure keeps one failed request from blocking every later refresh.
        val exceptionHandler = createErrorHandler {
            mutableBusy.value = false
        }

        viewModelScope.launch(exceptionHandler) {

            val service = V1RestService.getInstance().service
            // A null service yields a null response, which buildEarningRows turns into an empty
            // list that is still posted.
            val response = service?.getEarnings()
            val rows = buildEarningRows(response)

            // viewModelScope runs on the main dispatcher, so setting the value directly is allowed
            // here.
            _earningsLiveData.value = rows
            mutableBusy.value = false
        }
    }
}
