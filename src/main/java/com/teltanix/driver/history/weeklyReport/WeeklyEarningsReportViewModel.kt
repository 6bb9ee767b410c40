/*
 * Restores the invoice passed to the report screen from saved state, parses it from JSON and
 * publishes it once, mapped into an EarningsSummary.
 */
package com.teltanix.driver.history.weeklyReport

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.util.GsonConfig
import app.invoice.WeeklyInvoiceMapper as EarningsSummaryMapper
import app.earnings.summary.EarningsSummary
import us.cylevik.client.response.history.WeeklyInvoiceResponse
import app.viewmodel.ErrorHandlingViewModel

class WeeklyEarningsReportViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    private val mapper: EarningsSummaryMapper,
) : ErrorHandlingViewModel(application) {

    companion object {

        private const val PARAMETER_API_SECTION = "api_section"
    }

    private val mutableReport = MutableLiveData<EarningsSummary>()

    val report: LiveData<EarningsSummary> = mutableReport

    /**
     * Parsed again on each read. It is null when the key is missing, and then no report is
     * published.
     */
    private val savedInvoice: WeeklyInvoiceResponse?
        get() = handle.get<String>(PARAMETER_API_SECTION)
            ?.let { GsonConfig.gson.fromJson<WeeklyInvoiceResponse>(it, InvoiceResponseType().type) }

    init {
        savedInvoice?.let {
            // Set once in init, so observers get the summary as soon as they subscribe.
            mutableReport.value = mapper.toInvoice(it)
        }
    }
}

/**
 * Carries the full type for Gson's fromJson.
 */
private class InvoiceResponseType : TypeToken<WeeklyInvoiceResponse>()
