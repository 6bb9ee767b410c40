/*
 * Shows one week's earnings report. The caller builds the intent with the invoice as a JSON extra,
 * and the view model turns it into an EarningsSummary. Each summary it publishes fills the header,
 * drive stats, gross pay, and the other-payments and trips lists. onCreate attaches both lists to
 * their adapters before any data arrives, and tapping a trip opens its details screen.
 */
package com.teltanix.driver.history.weeklyReport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.history.details.HistoryTripDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.WeeklyEarningsReportBinding
import extensions.getDriverApp
import extensions.toJsonString
import payments.OtherPaymentsAdapter
import app.earnings.summary.EarningsSummary
import solnolin.TripPaymentAdapter
import app.extensions2.addDivider
import app.extensions2.setupToolbar
import app.extensions2.showIf
import us.cylevik.client.response.history.WeeklyInvoiceResponse

@AndroidEntryPoint
class WeeklyEarningsReportActivity : Hilt_WeeklyEarningsReportActivity<WeeklyEarningsReportViewModel>() {

    companion object {

        private const val PARAMETER_API_SECTION = "api_section"

        fun newIntent(context: Context, apiSection: WeeklyInvoiceResponse) = Intent(
            context,
            WeeklyEarningsReportActivity::class.java
        ).apply {
            // Serializes the invoice to JSON under the same key the view model's saved state
            // reads, so the report can be rebuilt from it.
            putExtra(PARAMETER_API_SECTION, apiSection.toJsonString())
        }
    }

    /**
     * Inflated on first use inside onCreate. NONE suffices because this code touches it only from
     * lifecycle callbacks and observers on the main thread.
     */
    private val binding: WeeklyEarningsReportBinding by lazy(LazyThreadSafetyMode.NONE) {
        WeeklyEarningsReportBinding.inflate(layoutInflater)
    }

    private val otherPaymentsAdapter = OtherPaymentsAdapter()

    private val tripsAdapter = TripPaymentAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            setContentView(root)
            setupToolbar(earningsReportToolbar)
            otherPaymentsList.adapter = otherPaymentsAdapter
            tripsList.adapter = tripsAdapter
            tripsList.addDivider(R.drawable.recycler_divider_mercury_grey_l16_r16)
            otherPaymentsList.addDivider(R.drawable.recycler_divider_mercury_grey_l16_r16)
        }
    }

    private fun updateReport(summary: EarningsSummary) = with(binding) {
        header.text = summary.dateHeader
        driveTimeValue.text = summary.driveTime
        milesDrivenValue.text = summary.milesDriven
        driveTimeEarningsFooter.text = summary.earningsPerMinute
        milesDrivenEarningsFooter.text = summary.earningsPerMile
        grossPayValue.text = summary.grossPay
        // Null or empty other payments hide both the description and the group, and the adapter
        // gets an empty list; for example, null gives arrayListOf().
        grossPayDescription.showIf(!summary.otherPayments.isNullOrEmpty())
        otherPaymentsGroup.showIf(!summary.otherPayments.isNullOrEmpty())
        otherPaymentsAdapter.setItems(summary.otherPayments?.toMutableList() ?: arrayListOf())
        tripsAdapter.setItems(summary.trips.toMutableList())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each published summary redraws the whole report.
        viewModel.report.observe(this) {
            updateReport(it)
        }
        // The clicked item carries the trip whose details are opened by its UUID.
        tripsAdapter.clickLive.observe(this) {
            startActivity(HistoryTripDetailsActivity.createIntent(getDriverApp(), it.item.tripUuid))
        }
    }

    override fun createViewModel() =
        ViewModelProvider(this)[WeeklyEarningsReportViewModel::class.java]
}
