/*
 * Shows a warning screen before a trip is canceled. Keeping the ride goes back, while continuing
 * opens the reasons screen and waits for its result. The trip travels through both screens' extras
 * as a JSON string plus an int id. When the reasons screen reports a canceled trip, this screen
 * also finishes with RESULT_OK and a refresh flag for its own caller.
 */
package com.teltanix.driver.tripCancellationWarning.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.analytics2.RideAnalytics
import app.binding.CancelTripWarningBinding
import app.extensions.intOrZero
import app.extensions2.setupToolbar
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.base.CommonMvvmActivity
import extensions.toJsonString
import us.cylevik.client.data.Trip

class CancelTripWarningActivity : CommonMvvmActivity<ErrorHandlingViewModel>() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CancelTripWarningBinding.inflate(layoutInflater) }

    companion object {
        private const val REQUEST_CANCEL_REASONS = 114
        fun createIntent(context: Context, trip: Trip): Intent {
            val intent = Intent(context, CancelTripWarningActivity::class.java)
            intent.putExtra("extraTrip", trip.toJsonString())
            // launchTripCancellationReasons copies this id extra onward and reads it with a
            // default of -1 only when it is absent.
            intent.putExtra("tripId", trip.id.intOrZero())
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.cancellationToolbar)
        binding.apply {
            keepRideButton.setOnClickListener {
                goBack()
            }

            cancelButton.setOnClickListener {
                launchTripCancellationReasons()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from the reasons screen logs the event again.
        RideAnalytics.trackCancelTrip(applicationContext)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun createViewModel() : ErrorHandlingViewModel =
        ViewModelProvider(this)[ErrorHandlingViewModel::class.java]


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three checks must hold. Coming back from the reasons screen without its canceled
        // flag leaves this screen open, so the driver can still keep the ride.
        if ((requestCode == REQUEST_CANCEL_REASONS) && (resultCode == RESULT_OK) &&
            TripCancellationReasonsActivity.isTripCanceled(data)
        ) {
            setResult(RESULT_OK, Intent().putExtra("should_refresh_trips", true))
            finish()
        }
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun launchTripCancellationReasons() {
        val intent = Intent(applicationContext, TripCancellationReasonsActivity::class.java)
        // Forwards the same two extras this screen received, so the reasons screen sees the trip
        // exactly as createIntent encoded it.
        intent.putExtra("tripId", getIntent().getIntExtra("tripId", -1))
        intent.putExtra("extraTrip", getIntent().getStringExtra("extraTrip"))
        startActivityForResult(intent, REQUEST_CANCEL_REASONS)
    }
}
