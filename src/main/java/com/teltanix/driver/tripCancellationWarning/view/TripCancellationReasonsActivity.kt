/*
 * Lets the driver pick a cancellation reason and unclaim the trip, returning a trip_was_canceled
 * flag to the caller. The view model publishes reasons, a selected position and a busy flag as
 * LiveData. Adapter taps go to the view model as a position and come back through messageId to
 * update the selection. A null messageId instead opens the unclaim dialog, whose fragment result
 * sends an analytics event and finishes with success.
 */
package com.teltanix.driver.tripCancellationWarning.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.analytics2.RideAnalytics
import app.assets.DateTimeUtils
import app.binding.TripCancellationReasonsBinding
import app.extensions2.addDivider
import app.extensions2.setupToolbar
import app.tripcancel.CancelReasonAdapter
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import cancellation.CancellationReason
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import com.teltanix.driver.tripCancellationWarning.viewModel.TripCancellationReasonsViewModel
import com.teltanix.driver.util.AppPreferences
import org.joda.time.DateTime
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripListing
import us.cylevik.client.gson.GsonHelper

class TripCancellationReasonsActivity : CommonMvvmActivity<TripCancellationReasonsViewModel>() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TripCancellationReasonsBinding.inflate(layoutInflater) }
    private var reasonsAdapter = CancelReasonAdapter()

    companion object {
        fun isTripCanceled(data: Intent?): Boolean {
            // Returns false for a null intent or a missing extra, and true only when the extra is
            // explicitly true.
            return data?.getBooleanExtra("trip_was_canceled", false) == true
        }
    }

    override fun createViewModel() : TripCancellationReasonsViewModel  =
        ViewModelProvider(this)[TripCancellationReasonsViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.cancellationToolbar)
        setupViews()
        registerDialogListener()
        // Reasons are requested before the trip id is set. The id is -1 when the extra is missing.
        viewModel.loadReasons()
        viewModel.setTripId(intent.getIntExtra("tripId", -1))
    }

    override fun onResume() {
        super.onResume()
        RideAnalytics.trackCancelTripReasons(applicationContext)
    }

    private fun setupViews() {
        binding.apply {
            reasonList.adapter = reasonsAdapter
            reasonList.addDivider(R.drawable.recycler_divider_mercury_grey_l20_r20)

            goBackButton.setOnClickListener { closeScreen() }

            cancelButton.setOnClickListener {
                confirmSelection()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun confirmSelection() {
        // Passes the adapter's current selection, which can be null when nothing is checked.
        viewModel.unclaimTrip(reasonsAdapter.getSelectedItem())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        reasonsAdapter.clickLive.observe(this) {
            // The click does not change the selection directly. The position round-trips through
            // the view model and returns via messageId into handlePosition.
            viewModel.setMessageId(it.position)
        }
        viewModel.reasons.observe(this) { reasons ->
            showReasons(reasons.toMutableList())
        }
        viewModel.messageId.observe(this) { id ->
            handlePosition(id)
        }

        viewModel.busy2.observe(this) { busy ->
            if (busy) {
                showStyledProgress(true, true, R.string.unclaiming_trip)
            } else {
                showLoading(false)
            }
        }
    }

    private fun closeScreen() {
       onBackPressed()
    }

    private fun showReasons(reasons: List<CancellationReason>) {
        reasonsAdapter.setItems(reasons.toMutableList())
    }

    /**
     * Selecting the position and then deselecting all others keeps a single checked reason. For
     * example, tapping position 2 while 0 is checked checks 2 and clears 0.
     */
    private fun handlePosition(position: Int?) {
        if (position == null) {
            showUnclaimDialog()
        } else {
            reasonsAdapter.selectItem(position)
            reasonsAdapter.deselectAllExcept(position)
        }
    }

    /**
     * The trip is flagged as canceled when the unclaim confirmation is selected.
     */
    private fun registerDialogListener() {
        // Any result under this request key counts as confirmation, because the bundle is ignored.
        supportFragmentManager.setFragmentResultListener("GenericDialogFragment_request", this) { _, _ ->
            finishWithResult(true)
        }
    }

    private fun showUnclaimDialog() =
        GenericDialog(this).withModel(DialogModel(
            headerText = getString(R.string.unclaim_trip_title),
            actionButtonText = getString(R.string.ok),
            bodyText = getString(R.string.unclaim_trip_body))
        )
            .show()

    /**
     * Called from the dialog listener with true, so the analytics event goes out before the result
     * is set and the screen finishes.
     */
    private fun finishWithResult(success: Boolean) {
        if (success) {
            sendCancelEvent()
        }
        setResult(RESULT_OK, Intent().putExtra("trip_was_canceled", success))
        finish()
    }

    private fun sendCancelEvent() {
        // If parsing the trip extra yields null, the event falls back to id 0 and an empty slug,
        // and monthsBetween receives a null start time.
        val trip: TripListing? = GsonHelper.fromIntent(intent, "extraTrip", Trip::class.java)
        val driver  = AppPreferences.getDriver(applicationContext)
        val driverSlug = driver?.slug.orEmpty()
        // Read at finish time, so the reported reason is the one checked when the dialog was
        // confirmed.
        val selectedReason = reasonsAdapter.getSelectedItem()
        RideAnalytics.trackTripCanceled(
            applicationContext,
            driverSlug,
            trip?.id ?: 0,
            trip?.slug.orEmpty(),
            selectedReason?.reason.orEmpty(),
            selectedReason?.key.orEmpty(),
            DateTimeUtils.monthsBetween(
                DateTime(), trip?.plannedOrActualStartTime
            )
        )
    }
}
