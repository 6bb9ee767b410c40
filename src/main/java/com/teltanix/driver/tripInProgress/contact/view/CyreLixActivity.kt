/*
 * Lists a trip's contacts plus a support entry and acts on taps from those rows by dialing or
 * texting. onCreate sets the slide-in transition and content view, then initViews builds the
 * adapter, registers this activity as both row listeners, sets the toolbar title and asks the view
 * model to load contacts for the trip and rider. The contacts LiveData then fills the adapter. The
 * ResultCallbacks methods handle contact rows and the ActionCallbacks methods handle support; a
 * failed dial falls back to showCallUnavailable.
 */
package com.teltanix.driver.tripInProgress.contact.view

import app.contact.adapter.ContactListAdapter
import app.analytics2.RideAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityTripContactBinding
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import app.contact.model.ContactItem
import app.events.ActionCallbacks
import app.events.ResultCallbacks
import app.extensions2.isBlankText
import app.assets.ContactIntents
import app.trip.ActiveTripState
import app.cyrelix.TripContactViewModel

class CyreLixActivity : CommonMvvmActivity<TripContactViewModel>(),
    ResultCallbacks, ActionCallbacks {

    companion object {
        /**
         * rider_uuid is added only when non-null, so initViews reads null for it otherwise.
         */
        fun createIntent(
            context: Context,
            tripUuid: String,
            riderName: String,
            riderUuid: String?
        ): Intent {
            val intent = Intent(context, CyreLixActivity::class.java)
            intent.putExtra("trip_uuid", tripUuid)
            intent.putExtra("rider_name", riderName)
            riderUuid?.let {
                intent.putExtra("rider_uuid", riderUuid)
            }
            return intent
        }

        /**
         * Returns without starting anything when the trip uuid is null or blank or there is no
         * activity, and never adds a rider_uuid extra.
         */
        fun startContact(tripUuid: String?, riderName: String, activity: Activity?) {
            if (tripUuid.isNullOrBlank() || activity == null) {
                return
            }
            val intent = Intent(activity, CyreLixActivity::class.java)
            intent.putExtra("trip_uuid", tripUuid)
            intent.putExtra("rider_name", riderName)
            activity.startActivity(intent)
        }
    }

    private var contactAdapter: ContactListAdapter? = null

    /**
     * Lazy inflation lets the binding be read as a val without assignment in onCreate; NONE mode
     * skips the lock a synchronised lazy would take.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        ActivityTripContactBinding.inflate(layoutInflater)
    }

    private val binding: ActivityTripContactBinding
        get() = bindingLazy.value

    override fun createViewModel() =
        ViewModelProvider(this).get(TripContactViewModel::class.java)

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.contacts.observe(this) {
            // contactAdapter is null until initViews creates it, so the safe call skips any list
            // delivered before that.
            contactAdapter?.apply {
                setItems(it.toMutableList())
            }
        }
    }

    private fun initViews() {
        contactAdapter = ContactListAdapter()
        binding.contactRv.adapter = contactAdapter
        contactAdapter?.apply {
            contactListener = this@CyreLixActivity
            supportListener = this@CyreLixActivity
        }

        // Without a rider_name extra the title becomes a space followed by the contacts string.
        val riderName = intent.getStringExtra("rider_name") ?: ""
        val contact = getString(R.string.contacts)
        val tripUuid = intent.getStringExtra("trip_uuid")
        val riderUuid = intent.getStringExtra("rider_uuid")
        binding.toolbar.text = "$riderName $contact"
        binding.exitButton.setOnClickListener { goBack() }

        viewModel.updateContacts(tripUuid, riderUuid)
        viewModel.tripUuid = tripUuid
        RideAnalytics.trackContactDialogClicked(
            ActiveTripState.currentTripId(),
            tripUuid,
            applicationContext
        )
    }

    //region CALLBACKS

    override fun onResult(item: ContactItem) {
        // Contact rows send message taps here; a blank number returns before any SMS intent,
        // analytics event or view model call.
        if (item.phoneNumber.isBlankText()) {
            return
        }
        // The elvis default only satisfies the nullable type, since the blank check above has
        // already passed.
        ContactIntents.sendSms(this, item.phoneNumber ?: "")
        RideAnalytics.trackUserContacted(item.title, "SMS", applicationContext)
        viewModel.textContact(item.phoneNumber, item.contactUuid)
    }

    override fun onConfirm() {// Texts support
        val hsdPhoneNumber = getString(R.string.support_number_text)
        val supportName = getString(R.string.support)
        ContactIntents.sendSms(this, hsdPhoneNumber)
    }

    override fun onDismiss() {// Calls support
        val hsdPhoneNumber = getString(R.string.support_number_call)
        // dialNumber returns false when it could not dial, and only then is the unavailable
        // message shown with the support label.
        if (!ContactIntents.dialNumber(this, hsdPhoneNumber)) {
            viewModel.showCallUnavailable(getString(R.string.support), hsdPhoneNumber)
        }
    }

    override fun onError(item: ContactItem) {
        if (item.phoneNumber.isBlankText()) {
            return
        }
        // Analytics and callContact run whether or not the dial succeeded; a failed dial only adds
        // the unavailable message.
        val didCall = ContactIntents.dialNumber(this, item.phoneNumber ?: "")
        RideAnalytics.trackUserContacted(item.title, "Call", applicationContext)
        viewModel.callContact(item.phoneNumber, item.contactUuid)
        if (!didCall) {
            viewModel.showCallUnavailable(item.name, item.phoneNumber)
        }
    }
    //endregion

    override fun onBackPressed() {
        super.onBackPressed()
        // Sets the exit animation so the screen slides down while the one beneath fades in,
        // mirroring the entry animation set in onCreate.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)
        initViews()
    }

    private fun goBack() {
        // Routing the exit button through onBackPressed gives it the same exit animation as the
        // system back key.
        onBackPressed()
    }
}
