/*
 * Shows a support contact screen for a trip. The activity fills a list with one header item, and
 * the row buttons call back into this activity's ContactSupportListener methods, which pass a
 * support number from string resources to ContactIntents. It must be started with an Intent from
 * createIntent, because initViews reads the trip_uuid extra to log an analytics event. Slide
 * transitions are set on entry and on back.
 */
package com.teltanix.driver.tripInProgress.contactSupport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.analytics2.RideAnalytics
import app.assets.ContactIntents
import app.binding.ActivityContactSupportBinding
import app.contactsupport.ContactSupportAdapter
import app.contactsupport.ContactSupportItem
import app.contactsupport.ContactSupportListener
import app.extensions2.toListOf
import app.trip.ActiveTripState
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import us.cylevik.common.mvvm.BaseMvvmActivity

class ContactSupportActivity : BaseMvvmActivity<ErrorHandlingViewModel>(), ContactSupportListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityContactSupportBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * Use this to start the activity. The extra key must match the one read in initViews.
         */
        fun createIntent(context: Context, tripUuid: String): Intent {
            return Intent(context, ContactSupportActivity::class.java).apply {
                putExtra("trip_uuid", tripUuid)
            }
        }
    }

    override fun createViewModel(): ErrorHandlingViewModel = ViewModelProvider(this)[ErrorHandlingViewModel::class.java]
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called right after super.onCreate, so the slide-in replaces the default entry animation.
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)

        initViews()
    }


    private fun initViews() {
        binding.contactRv.adapter = ContactSupportAdapter(this).apply {
            // The adapter receives a one-element list that holds only the header item built from
            // string resources.
            setItems(createHeaderItem().toListOf().toMutableList())
        }

        binding.exitButton.setOnClickListener { onBackPressed() }

        // The !! throws NullPointerException if the activity was started without the trip_uuid
        // extra.
        val tripUuid = intent.getStringExtra("trip_uuid")!!
        RideAnalytics.trackContactDialogClicked(ActiveTripState.currentTripId(), tripUuid, applicationContext)
    }

    private fun createHeaderItem(): ContactSupportItem {
        return ContactSupportItem(getString(R.string.hsd), getString(R.string.support))

    }

    /**
     * Reached from the row's message button, so that button leads to sendSms with the text number.
     */
    override fun onCallClicked() {
        val number = getString(R.string.support_number_text)
        ContactIntents.sendSms(this, number)
    }

    override fun onTextClicked() {
        // Reached from the row's call button, so that button leads to dialNumber with the call
        // number.
        ContactIntents.dialNumber(this, getString(R.string.support_number_call))
    }
}
