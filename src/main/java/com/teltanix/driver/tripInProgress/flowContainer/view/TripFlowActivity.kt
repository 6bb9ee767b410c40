/*
 * Shows a trip as a series of steps in a ViewPager2, with one page for each step element the view
 * model publishes. Swiping is turned off, so the page changes only when the view model emits a
 * step index, a timer, a delay or a next page, or when the launch intent asks for a page. Each new
 * selection goes back to the view model and updates the toolbar title and the help button. Two
 * local broadcast receivers pass outside trip changes to the view model and open a
 * location-settings dialog. Trip-completed and trip-canceled events open the post-ride screen when
 * a trip is given, then finish with a result flag.
 */
package com.teltanix.driver.tripInProgress.flowContainer.view

import app.adapter.TabFragmentAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.assets.ActionBarUtils
import app.assets.ContactIntents
import app.assets.DateTimeUtils
import app.assets.LocationUtility
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.contact.view.CyreLixActivity
import com.teltanix.driver.tripInProgress.flowCheckIn.view.CheckInFragment
import com.teltanix.driver.tripInProgress.flowContainer.viewModel.TripFlowViewModel
import com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationFragment
import com.teltanix.driver.tripInProgress.flowHandleRiders.HandleRidersFragment
import com.teltanix.driver.tripInProgress.normeTra.view.PostRideActivity
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.GallevoUtility
import app.extensions.intOrDefault
import dialog.GenericDialog
import extensions.getDriverApp
import app.trip.state2.TripStateFormatter
import models.FragmentRequest
import app.trip.state.NextElement
import app.trip.state.TripProgress
import app.trip.state.TripStateManager
import app.extensions2.goToNextPage
import app.extensions2.goToPreviousPage
import app.extensions2.isValidIndex
import app.extensions2.showIf
import app.extensions2.unregisterLocalReceiver
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonHelper

class TripFlowActivity : Hilt_TripFlowActivity<TripFlowViewModel>() {
    /**
     * The inflater runs once, on first access, with no locking; every access shown here runs on
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, ActivityBindingInflater(this))
    /**
     * Null until setupPager creates it. Callers use safe calls, so a steps update that arrives
     * earlier is not applied.
     */
    private var stepAdapter: TabFragmentAdapter? = null

    /**
     * Kept so that setupPager and onDestroy can unregister the same callback instance.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var gallevoEnabled: Boolean = true

    fun isGallevoEnabled(): Boolean {
        return gallevoEnabled
    }
    /**
     * Counts calls to showGallevoRetryDialog over the life of this activity instance.
     */
    private var gallevoRetryCount: Int = 0

    private val tripChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" == intent.action) {
                // A null result from GsonHelper ends the broadcast handling, and the view model is
                // not told.
                val trip = GsonHelper.fromIntent(
                    intent,
                    "com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object",
                    Trip::class.java
                )
                    ?: return
                // Falls back to -1 when the broadcast carries no sender_id.
                val senderId = intent.getIntExtra("sender_id", -1)
                viewModel.handleExternalTripChanges(trip, senderId)
            }
        }
    }

    private val trackingStateReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "tracking_no_providers_available" -> {
                    showLocationProviderDialog()
                }
            }
        }
    }

    /**
     * Built on the first broadcast and then reused, so repeated broadcasts show the same dialog.
     */
    private var locationDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra means animate. Only a null intent gives false.
        val animate: Boolean = intent?.getBooleanExtra(INTENT_KEY_ANIMATE, true) ?: false
        // The slide-in from the bottom is undone by the slide-out in onBackPressed.
        if (animate) overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        // Attaches the binding views that setupPager then wires up.
        setContentView(binding.root)

        setupPager()
        registerReceivers()
        viewModel.requestLocationUpdates()
    }

    override fun onDestroy() {
        // Unregisters the callback and receivers before the base class tears down, so no callback
        // reaches a destroyed activity.
        unregisterPageCallback()
        unregisterReceivers()
        super.onDestroy()
    }

    override fun onLowMemory() {
        GallevoUtility.logGallevoInfo(
            "TripFlowActivity.onLowMemory()",
            viewModel.getCurrentTrip(),
            this
        )

        super.onLowMemory()
    }

    override fun onPause() {
        GallevoUtility.logGallevoInfo(
            "TripFlowActivity.onPause()",
            viewModel.getCurrentTrip(),
            this
        )

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ActionBarUtils.checkGooglePlayServices2(this)
        LocationUtility.requestLocationSettings(this, 108)
        GallevoUtility.logGallevoInfo(
            "TripFlowActivity.onPostResume()",
            viewModel.getCurrentTrip(),
            this
        )
        TripStateFormatter.requestLocationPermission(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getActionTextLive().observe(this) { text ->
            binding.actionButton.text = text
        }

        viewModel.getActionEnabledLive().observe(this) { enabled ->
            setActionButtonsVisible(enabled)
        }

        // Ignores null and any index that isValidIndex rejects. Setting currentItem calls
        // onPageSelected, which acts only if the index differs from the view model's.
        viewModel.getStepIdLive().observe(this) {
            if (it != null && binding.tripFlowVp.isValidIndex(it)) {
                binding.tripFlowVp.currentItem = it
            }
        }

        // Each emission schedules its own one-page move forward after the given milliseconds. Two
        // emissions therefore move the pager forward twice.
        viewModel.getTimerLive().observe(this) { ms ->
            binding.tripFlowVp.postDelayed({ binding.tripFlowVp.goToNextPage() }, ms)
        }

        // Works like the timer observer, but moves back one page.
        viewModel.getDelayLive().observe(this) { ms ->
            binding.tripFlowVp.postDelayed({ binding.tripFlowVp.goToPreviousPage() }, ms)
        }

        viewModel.busy2.observe(this) { busy ->
            binding.progressBar.showIf(busy)
        }

        viewModel.getTripEventLive().observe(this) { completedTrip ->
            finishWithCompletedTrip(completedTrip)
        }


        // Replaces every pager item with the new list. The next page is applied in a posted
        // runnable, after the current adapter update has been handled.
        viewModel.getStepsLive().observe(this) { (steps, state, nextPage) ->
            stepAdapter?.setFragmentSpecs(buildPagerItems(steps, state))

            if (nextPage != null && binding.tripFlowVp.isValidIndex(nextPage)) {
                binding.tripFlowVp.post { binding.tripFlowVp.currentItem = nextPage }
            }
        }

        // Every emission, whatever its value, goes through the retry counter in
        // showGallevoRetryDialog.
        viewModel.getTripUpdatedLive().observe(this) { success ->
            showGallevoRetryDialog()
        }

        // Any emission finishes the activity, including a null trip.
        viewModel.getTripLive().observe(this) { canceledTrip ->
            finishWithCanceledTrip(canceledTrip)
        }
        viewModel.getButtonLockedLive().observe(this) {
            binding.faqIcon.showIf(it)
        }
    }

    fun showGallevoRetryDialog() {
        GallevoUtility.logGallevoInfo(
            "showRetryGallevoDialog()",
            viewModel.getCurrentTrip(),
            this
        )

        // Pre-increment: the first call sets the count to 1 and shows the dialog, and the second
        // sets it to 2, reports an error and returns. So at most one retry dialog appears per
        // activity.
        if (++gallevoRetryCount >= 2) {
            GallevoUtility.reportGallevoError(
                "showRetryGallevoDialog() - max retries reached. Gallevo setup failed.",
                viewModel.getCurrentTrip(),
                this
            )
            return
        }

        GenericDialog(this)
            .setTitleAndBodyRes(R.string.something_went_wrong, R.string.retry_setup)
            .setButtons(R.string.action_cancel, R.string.yes, true)
            .setResultListener { doCancel ->
                if (doCancel == true) {
                    viewModel.requestLocationUpdates()
                } else {
                    GallevoUtility.reportGallevoError(
                        "showRetryGallevoDialog() - user declined Gallevo setup retry. Setup failed.",
                        viewModel.getCurrentTrip(),
                        applicationContext
                    )
                }
            }.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Reverses the opening animation that onCreate applies.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun createViewModel(): TripFlowViewModel =
        ViewModelProvider(this)[TripFlowViewModel::class.java]

    private fun setupPager() {
        stepAdapter = TabFragmentAdapter(
            supportFragmentManager, lifecycle
        )

        binding.tripFlowVp.adapter = stepAdapter
        // Turns off swiping, so pages change only from code in this class.
        binding.tripFlowVp.isUserInputEnabled = false

        // The steps arrive later through the getStepsLive observer, which fills the adapter.
        viewModel.updateSteps()
        // Removes any earlier callback so that a second setup does not register it twice.
        unregisterPageCallback()

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skips the index the view model already holds, so a page set from its own step
                // index does not come back to it.
                if (position != viewModel.getStepIndex()) {
                    viewModel.setStepIndex(position)
                    showPage(position)
                }
            }
        }

        // Assigned just above, so it is not null here.
        binding.tripFlowVp.registerOnPageChangeCallback(pageChangeCallback!!)
        // Posted, so it runs after the rest of this setup has finished.
        scrollToPagerIndexLater()

        viewModel.updateLiveData()

        binding.exitButton.setOnClickListener { goBack() }
        binding.helpButton.setOnClickListener { openContact() }
        binding.actionButton.setOnClickListener { triggerPrimaryAction() }
        // The important-message banner dials the support number; it does not open an in-app
        // screen.
        binding.importantMessage.setOnClickListener { openHelpCenter() }
        // The FAQ icon, shown only while the button is locked, asks the view model to update its
        // help model.
        binding.faqIcon.setOnClickListener{ requestNextStep() }
    }

    /**
     * The action button, its spacer and its border are always shown or hidden together.
     */
    private fun setActionButtonsVisible(visible: Boolean) {
        binding.actionButton.showIf(visible)
        binding.buttonSpacer.showIf(visible)
        binding.buttonBackgroundBorder.showIf(visible)
    }

    private fun unregisterPageCallback() {
        pageChangeCallback?.let { cb ->
            binding.tripFlowVp.unregisterOnPageChangeCallback(cb)
            // Clearing the field makes a later call, as in onDestroy, do nothing.
            pageChangeCallback = null
        }
    }

    private fun unregisterReceivers() {
        unregisterLocalReceiver(tripChangedReceiver)
        unregisterLocalReceiver(trackingStateReceiver)
    }

    private fun registerReceivers() {
        // Both receivers are registered with LocalBroadcastManager, so only broadcasts sent inside
        // this app's process reach them.
        val tripChangedIntentFilter =
            IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(tripChangedReceiver, tripChangedIntentFilter)

        val trackingIntentFilter = IntentFilter().apply {
            addAction("tracking_no_providers_available")
        }

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(trackingStateReceiver, trackingIntentFilter)


    }

    // Jumps to the page requested in the launch intent once the pager has been laid out.
    private fun scrollToPagerIndexLater(): Boolean = Handler(Looper.getMainLooper()).post {
        // Uses -1 when the intent or the extra is missing. The jump has no smooth scroll and
        // happens only if isValidIndex accepts the index.
        val desiredIndex = intent?.getIntExtra(INTENT_KEY_PAGER_INDEX, -1).intOrDefault(-1)
        if (binding.tripFlowVp.isValidIndex(desiredIndex)) binding.tripFlowVp.setCurrentItem(desiredIndex, false)
    }

    /**
     * Maps each element to a page request whose pager_index argument is the element's position in
     * the input list. UnknownStep elements are skipped, so [StartStep, UnknownStep,
     * WaypointElement] gives two pages carrying indices 0 and 2.
     */
    private fun buildPagerItems(elements: List<NextElement>?, state: TripProgress?): Array<FragmentRequest> {
        val result = mutableListOf<FragmentRequest>()
        elements?.forEachIndexed { idx, element ->
            val args = mapOf(INTENT_KEY_PAGER_INDEX to idx)
            val item: FragmentRequest? = when (element) {
                is NextElement.StartStep -> FragmentRequest(
                    CheckInFragment::class.java.name,
                    getString(R.string.check_in_for_the_ride),
                    args
                ).withIndex(idx)

                is NextElement.FirstStep ->
                    FragmentRequest(
                        CheckInFragment::class.java.name,
                        getString(R.string.start_the_ride),
                        args
                    ).withIndex(idx)

                is NextElement.WaypointElement -> {
                    // Looks up the waypoint by its index in the trip state's map. Missing state or
                    // a missing entry counts as a drop-off.
                    val waypoint = state?.waypointIndexMap?.get(element.waypointIndex)
                    val isPickup = (waypoint?.pickUpWaypoint ?: false) && true
                    val noun = getString(
                        if (isPickup) R.string.drive_to_pickup else R.string.drive_to_dropoff
                    )
                    FragmentRequest(
                        DriveToDestinationFragment::class.java.name,
                        noun,
                        args
                    ).withIndex(idx)
                }

                is NextElement.WaypointStepElement -> {
                    val waypoint = state?.waypointIndexMap?.get(element.waypointIndex)
                    // The same lookup as above, used here to choose the pickup or drop-off noun.
                    val isPickup = waypoint?.pickUpWaypoint ?: false
                    val noun =
                        getString(if (isPickup) R.string.pickup_noun else R.string.dropoff_noun)
                    // The arrival time and the time zone may both be null; they go to
                    // DateTimeUtils unchanged.
                    val timeText = DateTimeUtils.timeText(waypoint?.estimatedArrivesAt, state?.timeZoneName)
                    val title =
                        getString(
                            R.string.anchor_type_scheduled_for_time, noun, timeText
                        )
                    FragmentRequest(
                        HandleRidersFragment::class.java.name,
                        title, args
                    ).withIndex(idx)
                }

                is NextElement.UnknownStep -> null
            }
            item?.let { result += it }
        }
        return result.toTypedArray()
    }

    private fun updateStepState(page: Int) {
        // Expects page to be within the adapter's specs, because the array get throws otherwise. A
        // null adapter or null specs give a null request.
        val request = stepAdapter?.getFragmentSpecs()?.get(page)
        viewModel.updateStepDialog(page, request)
    }

    private fun triggerPrimaryAction() {
        viewModel.onActionClicked()
    }

    private fun openHelpCenter() {
        ContactIntents.dialSupportNumber(this)
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun openContact() {
        // Takes the trip UUID from TripStateManager, not from the view model's current trip.
        val uuid = TripStateManager.getTripUuid()
        CyreLixActivity.startContact(uuid, "", this)
    }

    private fun requestNextStep(){
        viewModel.updateHelpModel()
    }

    private fun showPage(page: Int) {
        // getOrNull leaves the title unchanged when the page is out of range.
        val request: FragmentRequest? = stepAdapter?.getFragmentSpecs()?.getOrNull(page)

        request?.title?.let { title ->
            binding.toolbar.text = title
        }

        updateStepState(page)
        viewModel.updateLiveData()
        // The help button shows only while the view model reports that the page's waypoint is not
        // reached.
        binding.helpButton.showIf(viewModel.isNotArrived(page))
    }

    private fun finishWithCanceledTrip(trip: Trip?) {
        // The post-ride screen needs a trip, but the activity finishes with the ride_canceled flag
        // either way.
        if (trip != null) {
            startActivity(PostRideActivity.createIntent(getDriverApp(), trip))
        }
        val result = Intent()
        result.putExtra("ride_canceled", true)
        setResult(RESULT_OK, result)
        finish()
    }

    private fun finishWithCompletedTrip(trip: Trip?) {
        // With no trip the activity stays open, unlike the cancel path.
        if (trip == null)
            return
        AppLogger.logTripUpdates("TripFlowActivity.handleTripComplete() - show rate trip screen - trip ID = ${trip.id}.")
        // Starts the post-ride screen before finishing, so that screen replaces this one.
        startActivity(PostRideActivity.createIntent(getDriverApp(), trip))
        val result = Intent()
        result.putExtra("driver_completed_trip", true)
        setResult(RESULT_OK, result)
        finish()
    }

    private fun showLocationProviderDialog() {
        // While paused, the broadcast is dropped: no dialog is shown, and nothing keeps it for
        // later.
        if (isPaused) {
            return
        }
        if (this.locationDialog == null) {
            val message = getString(R.string.trip_in_progress_no_location_providers_msg)
            val buttonLabel = getString(R.string.trip_in_progress_no_location_providers_btn)
            // The dialog cannot be canceled, so only its button closes it, and that button opens
            // the system location source settings.
            val builder =
                MaterialAlertDialogBuilder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(
                        buttonLabel
                    ) { dialog: DialogInterface?, which: Int ->
                        startActivity(
                            Intent(
                                ACTION_LOCATION_SOURCE_SETTINGS
                            )
                        )
                    }
            this.locationDialog = builder.create()
        }
        this.locationDialog?.show()
    }

    companion object {
        private const val INTENT_KEY_PAGER_INDEX = "pager_index"
        private const val INTENT_KEY_ANIMATE = "animate"

        /**
         * The extras it sets are read back by onCreate (animate) and scrollToPagerIndexLater
         * (pager index).
         */
        fun createIntent(context: Context, pageIndex: Int, animate: Boolean): Intent = Intent(context, TripFlowActivity::class.java).apply {
            putExtra(INTENT_KEY_PAGER_INDEX, pageIndex)
            putExtra(INTENT_KEY_ANIMATE, animate)
        }
    }
}
