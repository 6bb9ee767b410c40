/*
 * Shows the overview screen for a trip in progress: a list of trip steps, a map with the driver's
 * location, and an action button that opens the step-by-step trip flow. onCreate reads the trip
 * from the launching intent as JSON and hands it to the view model. From then on the activity
 * draws what the view model publishes through LiveData, and it passes taps, local broadcasts about
 * trip changes and location, and trip-flow results back to the view model. Several paths finish
 * with RESULT_OK and a "should_refresh_trips" flag so the caller reloads its trips. Until the
 * driver first taps the action button, a handler-driven runnable keeps pulsing it.
 */
package com.teltanix.driver.tripInProgress.overview.view

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import com.teltanix.driver.tripInProgress.contact.view.CyreLixActivity
import com.teltanix.driver.tripInProgress.flowContainer.view.TripFlowActivity
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.GallevoUtility
import app.analytics2.RideAnalytics
import extensions.getDriverApp
import app.assets.LocationUtility
import app.assets.ActionBarUtils.checkGooglePlayServices2
import app.assets.PermissionUtils
import app.callbacks3.AnimationListenerAdapter
import app.extensions2.elapsedMillis
import app.extensions2.logScreenView
import app.extensions2.restartTask
import app.extensions2.showIf
import app.extensions2.showShortToast
import app.extensions2.toLatLng
import app.extensions2.unregisterLocalReceiver
import app.binding.ActivityTripOverviewBinding
import app.notifications2.NotificationChannelHelper
import app.extensions.intOrZero
import app.rx.BaseObserver
import app.trip.state2.TripStateFormatter
import app.quaradex.TripOverviewViewModel
import app.trip.state.TripStateManager
import app.sellerio.TripStepItem
import app.sellerio.TripStepViewFactory
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripListing
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.util.TaggedLogger
import us.cylevik.client.util.SessionStore

class QuaraDexActivity : CommonMvvmActivity<TripOverviewViewModel>() {

    companion object {
        /**
         * Stores the trip as JSON under "extraTrip", the key initMapAndTrip reads back. A true
         * fromNotification makes handleIntent open the trip flow at once, unless a refresh is
         * needed.
         */
        fun createIntent(context: Context, trip: Trip?, needsRefresh: Boolean, fromNotification: Boolean): Intent {
            val intent = Intent(context, QuaraDexActivity::class.java)
            GsonHelper.putJsonExtra(intent, "extraTrip", trip)
            intent.putExtra("tripNeedsRefresh", needsRefresh)
            intent.putExtra("from_notification", fromNotification)
            return intent
        }

        /**
         * Does nothing when the activity is null. The listing is serialized under the same
         * "extraTrip" key that initMapAndTrip later parses as a Trip. from_notification is not set
         * here, so handleIntent will not open the trip flow automatically for this launch.
         */
        fun launch(listing: TripListing?, activityToStartFor: Activity?, requestCode: Int = 0, needsRefresh: Boolean = false) {
            if (activityToStartFor == null) return
            val intent = Intent(activityToStartFor, QuaraDexActivity::class.java)
            GsonHelper.putJsonExtra(intent, "extraTrip", listing)
            intent.putExtra("tripNeedsRefresh", needsRefresh)
            activityToStartFor.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate. NONE mode skips locking, so
     * the first access must come from a single thread.
     */
    private val binding by lazy (LazyThreadSafetyMode.NONE){
        ActivityTripOverviewBinding.inflate(layoutInflater)
    }
    /**
     * Both animation objects are cached so that cancelAnimations stops the same instances that
     * were started.
     */
    private var scaleAnimation: Animation? = null
    private var repeatRunnable: Runnable? = null
    private var adapter: TripStepViewFactory? = null
    /**
     * Tracks which ConstraintSet was last applied; only updateMapToggle changes it.
     */
    private var mapExpanded = false
    /**
     * Built once on first need and shown again on later calls, so repeated broadcasts do not stack
     * dialogs.
     */
    private var noLocationDialog: AlertDialog? = null
    /**
     * Lets updateMapLocation call updateLeaveByIfNecessary only once, on the first location
     * received while the view model is not refreshing.
     */
    private var tripTrackingStarted = false
    /**
     * Both sets are filled by setupConstraints from the inflated layout; the collapsed set keeps
     * that layout unchanged.
     */
    private val collapsedConstraints = ConstraintSet()
    private val expandedConstraints = ConstraintSet()
    private val mapEnabled = true

    /**
     * Bound to the looper of the thread that constructs the activity; it posts and removes the
     * pulse runnable.
     */
    private val handler = Handler()
    /**
     * Pause between pulse bursts. Each burst is a 300 ms animation repeated twice in reverse mode,
     * so one cycle is about 900 ms of motion followed by this 2000 ms gap.
     */
    private val animationDelayMillis = 2_000L

    /**
     * -1 means no trip flow has been launched yet, so the first launch is never debounced.
     */
    private var lastTripFlowLaunchMillis = -1L
    private val launchDebounceMillis = 500

    /**
     * Lazy because string resources cannot be read while the activity is being constructed.
     */
    private val expandLabel by lazy { getString(R.string.expand_map) }
    private val collapseLabel by lazy { getString(R.string.collapse_map) }

    /**
     * The button label names the opposite action: when the map is expanded it offers to collapse,
     * and when collapsed it offers to expand.
     */
    private fun updateMapToggle(expanded: Boolean) {
        val ui = binding
        if (expanded) {
            expandedConstraints.applyTo(ui.parentContainer)
            ui.mapToggle.text = collapseLabel
            mapExpanded = true
        } else {
            collapsedConstraints.applyTo(ui.parentContainer)
            ui.mapToggle.text = expandLabel
            mapExpanded = false
        }
    }
    /**
     * Reacts only to the changed-trip action. A missing or unparseable trip payload is dropped.
     * sender_id falls back to -1 when absent, and the view model decides whether the change
     * applies.
     */
    private val tripChangedReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" == intent.action) {
                val trip = GsonHelper.fromIntent(intent, "com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object", Trip::class.java)
                    ?: return
                val reportingDeviceId = intent.getIntExtra("sender_id", -1)
                viewModel.handleExternalTripChanges(trip, reportingDeviceId)
            }
        }
    }
    /**
     * Relays tracking service events: missing providers open the settings dialog, and new fixes go
     * to the view model. Any other action is ignored.
     */
    private val trackingReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "tracking_no_providers_available" -> showLocationProvidersDialog()
                "tracking_location_changed" -> {
                    val location = intent.getParcelableExtra<Location>("tracking_location") ?: return
                    viewModel.updateLocation(location)
                }
                else ->{/*ignore*/}
            }
        }
    }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val tripFlowLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        handleTripFlowResult(res)
    }

    /**
     * Must run after the layout is attached, since both sets are cloned from the live
     * parentContainer.
     */
    private fun setupConstraints() {
        val ui = binding
        collapsedConstraints.clone(ui.parentContainer)
        expandedConstraints.clone(ui.parentContainer)
        // The expanded set hides the map and anchors its bottom to the top of the button separator
        expandedConstraints.setVisibility(R.id.mapView, View.INVISIBLE)
        expandedConstraints.connect(R.id.mapView, ConstraintSet.BOTTOM, R.id.buttonSeparator, ConstraintSet.TOP)
    }

    /**
     * The adapter and its click subscription are set up before the trip is read. Each click emits
     * the tapped position, which becomes the step index for launchTripFlow. Analytics is recorded
     * even when the trip is null. After that, a missing trip finishes the activity before the view
     * model is set up.
     */
    private fun initMapAndTrip(savedInstanceState: Bundle?) {
        val ui = binding
        ui.mapView.configureMap()
        setupConstraints()
        val trip: Trip?
        adapter = TripStepViewFactory()
        ui.rideStateList.adapter = adapter
        adapter?.observeClicks()
                ?.subscribe(object: BaseObserver<kotlin.Pair<Int, TripStepItem>>() {
                    override fun onNext(result: Pair<Int, TripStepItem>) = launchTripFlow(result.first)
                })
        val refreshNeeded = shouldRefreshTrip(savedInstanceState)
        trip = GsonHelper.fromIntent<Trip>(intent, "extraTrip", Trip::class.java)
        RideAnalytics.trackInRideSummary(this,trip)
        if (handleMissingTrip(trip)) {
            return
        }
        viewModel.setupWithTrip(trip, refreshNeeded)
    }

    /**
     * Returns true after it has already requested finish with a refresh result, so callers must
     * stop initializing.
     */
    private fun handleMissingTrip(trip: Trip?): Boolean {
        if (trip == null) {
            GallevoUtility.reportGallevoError("Trip passed into QuaraDexActivity via bundle was null. Finishing activity and refreshing trips.", null, this)
            showShortToast("There was a problem with the trip. Reloading trips to resolve.")
            finishWithRefresh()
            return true
        }
        return false
    }

    /**
     * Any one of three sources forces a refresh. For example, a launch with tripNeedsRefresh=false
     * and no saved state still refreshes if TripStateManager.isTripUpdated is true.
     */
    private fun shouldRefreshTrip(savedInstanceState: Bundle?): Boolean {
        return (intent.getBooleanExtra("tripNeedsRefresh", false)
            || savedInstanceState?.getBoolean("tripNeedsRefresh", false) ?: false
            || TripStateManager.isTripUpdated)
    }

    /**
     * Posts the shared pulse runnable; the default 300 ms delay is used for the first pulse from
     * onResume.
     */
    private fun scheduleAnimation(delay: Long = 300, repeat: Boolean = true) {
        handler.postDelayed(getRepeatRunnable(repeat) ?: return, delay)
    }

    /**
     * Stops the running scale and removes any pending post, which ends the repeat chain because
     * rescheduling only happens in onAnimationEnd.
     */
    private fun cancelAnimations() {
        scaleAnimation?.cancel()
        repeatRunnable?.run { handler.removeCallbacks(this) }
    }

    /**
     * Created once and cached, so the repeat flag from the first call is the one kept for good.
     * Each run starts the scale animation and sets a listener that posts the same runnable again
     * 2000 ms after the animation ends.
     */
    private fun getRepeatRunnable(repeat: Boolean) = repeatRunnable ?: Runnable {
        getScaleAnimation().run {
            binding.actionButton.startAnimation(this)
            setAnimationListener(object: AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                    if (repeat) scheduleAnimation(animationDelayMillis, repeat)
                }
            })
        }
    }.also { repeatRunnable = it }

    /**
     * Scales the button from 95% to 100% around its centre, then back, then forward again, and
     * caches the instance for reuse.
     */
    private fun getScaleAnimation() = scaleAnimation ?: ScaleAnimation(.95f, 1.0f, .95f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f).apply {
        repeatCount = 2
        repeatMode = Animation.REVERSE
        duration = 300
        scaleAnimation = this
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.elementsLiveData.observe(this, {
            adapter?.setItems(it.toMutableList())
        })
        viewModel.busy2.observe(this, {
            binding.progressBar.showIf(it)
        })
        viewModel.mapOverviewLiveData.observe(this, {
            binding.mapView.setMapOverview(it, false)
        })
        viewModel.elementUpdatesLiveData.observe(this, {
            adapter?.replaceItem(it.second,it.first)
        })
        viewModel.statusLiveData.observe(this, {
            binding.actionButton.text = it
        })
        viewModel.actionLiveData.observe(this, {
            binding.actionButton.showIf(it)
            binding.buttonSeparator.showIf(it)
        })
        // The scroll is posted as a later main-thread message, so it runs after the current
        // message, which may be setting the list items.
        viewModel.timeFrameLiveData.observe(this, {
            Handler(Looper.getMainLooper()).post {
                binding.rideStateList.scrollToPosition(it)
            }
        })
        // A cancelled trip finishes with RESULT_OK but without the refresh flag.
        viewModel.tripCanceledLiveData.observe(this, {
            setResult(Activity.RESULT_OK)
            finish()
        })
        // Any published trip ends this screen and asks the caller to reload trips.
        viewModel.tripLiveData.observe(this, {
            val intent = Intent().putExtra("should_refresh_trips", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
        viewModel.locationLiveData.observe(this, {
            updateMapLocation(it)
        })
    }

    /**
     * Back is ignored while the view model is busy. Otherwise the active trip is returned as JSON
     * with RESULT_CANCELED. When this activity is the task root, the task is restarted instead of
     * just closing.
     */
    override fun onBackPressed() {
        if (viewModel.isBusy()) return
        val trip = viewModel.getActiveTrip()
        trip?.apply {
            val intent = Intent()
            intent.putExtra("extraTrip", GsonHelper.gson.toJson(this))
            setResult(Activity.RESULT_CANCELED, intent)
        } ?: TaggedLogger.logFormatted("inProgressTrip was null when onBackPressed() was called in QuaraDexActivity.")
        GallevoUtility.logGallevoInfo("TripInProgressActivity.onBackPressed()", trip, this)
        if (isTaskRoot) restartTask()
        else super.onBackPressed()
    }

    /**
     * setContentView runs before the session check so that binding is inflated first. Without a
     * session the activity finishes before any receiver is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (!SessionStore.hasSession(applicationContext)) {
            finish()
            return
        }
        setSupportActionBar(binding.quaraDexToolbar)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initMapAndTrip(savedInstanceState)
        startGallevoIfEnabled()
        logLocationStatus()
        checkLocationProviders()
        handleIntent(intent, shouldRefreshTrip(savedInstanceState))
        registerReceivers()
        val ui = binding
        // After 500 ms, the tracker's last known fix, if any, is shown on the map before live
        // updates arrive.
        ui.mapView.postDelayed({
            TripStateManager.getLocationTracker()?.lastLocation?.also {
                ui.mapView.showLocation(it.toLatLng(), it.bearing)
            }
        }, 500L)
        ui.mapToggle.setOnClickListener { toggleMapExpanded() }
        ui.actionButton.setOnClickListener { handleActionButton() }
    }

    fun isMapEnabled() = mapEnabled

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.contacts, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Global trip state is reset only when the view model reports the trip finished. The receivers
     * registered in onCreate are removed here.
     */
    override fun onDestroy() {
        if (viewModel.isTripFinished()) {
            TripStateManager.resetState(getDriverApp(this))
        }
        unregisterReceivers()
        super.onDestroy()
    }

    /**
     * The new intent goes to handleIntent, but shouldRefreshTrip still reads the extras of the
     * intent the activity was created with, because setIntent is not called.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent, shouldRefreshTrip(null))
    }

    /**
     * Opens the contact screen for the current trip UUID, passing an empty string as the second
     * argument.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (R.id.contact_menu_item == item.itemId) {
            val tripUuid = TripStateManager.getTripUuid()
            CyreLixActivity.startContact(tripUuid,"",this)
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Stops the pulse so no runnable keeps posting while the screen is hidden.
     */
    override fun onPause() {
        cancelAnimations()
        super.onPause()
    }

    /**
     * Re-pulls status, steps, leave-by time and map overview from the view model on each resume.
     * The pulse restarts only while the CTA has never been clicked.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateStatusAndActions()
        viewModel.refreshTripElements()
        viewModel.updateLeaveByIfNecessary()
        checkGooglePlayServices2(this)
        viewModel.republishMapOverview()
        if (!AppPreferences.isTripOverviewCtaClicked(applicationContext)) {
            scheduleAnimation()
        }
        TripStateFormatter.requestLocationPermission(this)
        logScreenView("TripFlowOverview")
    }

    /**
     * The call_support action opens the contact screen. Otherwise, a notification launch with no
     * pending refresh opens the trip flow at the current step (0 if unknown) without a network
     * refresh.
     */
    private fun handleIntent(intent: Intent?, refreshNeeded: Boolean) {
        if ("us.cylevik.common.NotificationConstants.call_support" == intent?.action) {
            CyreLixActivity.startContact(TripStateManager.getTripUuid(),"", this)
        } else if (intent?.getBooleanExtra("from_notification", false) == true && !refreshNeeded) {
            AppLogger.logTripUpdates("QuaraDexActivity.handleIntent() - trip flow opened from notification. Trip ID = ${TripStateManager.getTripId()}")
            launchTripFlow(viewModel.getCurrentElementIndex().intOrZero(), false)
        }
    }

    private fun toggleMapExpanded() {
        updateMapToggle(!mapExpanded)
    }

    /**
     * Marks the CTA as clicked so onResume no longer schedules the pulse, then stops the current
     * one.
     */
    private fun handleActionButton() {
        launchTripFlow(viewModel.getCurrentElementIndex().intOrZero())
        AppPreferences.setTripOverviewCtaClicked(true,applicationContext)
        cancelAnimations()
    }

    /**
     * Both receivers listen on LocalBroadcastManager, so only in-process broadcasts reach them.
     */
    private fun registerReceivers() {
        val marketPlaceFilter = IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
        LocalBroadcastManager.getInstance(this).registerReceiver(tripChangedReceiver, marketPlaceFilter)

        val trackingFilter = IntentFilter().apply {
            addAction("tracking_no_providers_available")
            addAction("tracking_location_changed")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(trackingReceiver, trackingFilter)
    }

    private fun unregisterReceivers() {
        unregisterLocalReceiver(tripChangedReceiver)
        unregisterLocalReceiver(trackingReceiver)
    }

    /**
     * Logs permission, GPS and notification-channel state for diagnostics only; nothing else
     * depends on it.
     */
    private fun logLocationStatus() {
        val locationPermissionsAllowed = PermissionUtils.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val channelEnabled = NotificationChannelHelper.isChannelEnabled(applicationContext, "LOCATION_SERVICES")
        val message = "QuaraDexActivity.onCreate(). Location permissions accepted = ${locationPermissionsAllowed}, GPS on = ${LocationUtility.isGpsEnabled(applicationContext)}, notif channel allowed = $channelEnabled"
        AppLogger.logLifecycle(message)
    }

    /**
     * Fetches settings only when earlier errors or warnings were recorded in preferences.
     */
    private fun startGallevoIfEnabled() {
        val context = applicationContext
        if (AppPreferences.isGallevoErrorsFound(context) || AppPreferences.isGallevoWarningsFound(context)) {
            GallevoUtility.fetchGallevoSettings(applicationContext)
        }
    }

    /**
     * Shows the dialog when neither the network nor the GPS provider is enabled; if the service is
     * unavailable, nothing is checked.
     */
    private fun checkLocationProviders() {
        val locationManager = getSystemService(LOCATION_SERVICE) as? LocationManager ?: return
        val providersEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!providersEnabled) showLocationProvidersDialog()
    }

    /**
     * Skipped while paused. The dialog cannot be cancelled, and its only button opens the system
     * location settings.
     */
    private fun showLocationProvidersDialog() {
        if (isPaused) return
        if (noLocationDialog == null) {
            val message = getString(R.string.trip_in_progress_no_location_providers_msg)
            val buttonText = getString(R.string.trip_in_progress_no_location_providers_btn)
            noLocationDialog = MaterialAlertDialogBuilder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(buttonText) { _, _ -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                    .create()
        }
        noLocationDialog?.show()
    }

    /**
     * The map is left untouched while paused, but the one-time leave-by update can still run.
     */
    private fun updateMapLocation(location: Location) {
        if (!viewModel.refreshing && !tripTrackingStarted) {
            viewModel.updateLeaveByIfNecessary()
            tripTrackingStarted = true
        }
        if (!isPaused) binding.mapView.showLocation(location.toLatLng(), location.bearing)
    }

    /**
     * Only RESULT_OK is handled. A cancelled ride republishes the current trip and keeps this
     * screen open, while a completed trip finishes it with a refresh request. Every other result
     * is ignored.
     */
    private fun handleTripFlowResult(result: ActivityResult) {
        if (RESULT_OK == result.resultCode) {
            if (result.data?.getBooleanExtra("ride_canceled", false) == true) {
                viewModel.publishCurrentTrip()
                return
            }
            if (result.data?.getBooleanExtra("driver_completed_trip", false) == true) {
                val intent = Intent().putExtra("should_refresh_trips", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Stamps the launch time only after starting the flow, so a second tap within 500 ms of a
     * launch is dropped.
     */
    private fun launchTripFlow(tripElementId: Int, refreshFromNetwork: Boolean = true) {
        // Ignore launches that follow the previous one too closely
        if (lastTripFlowLaunchMillis != -1L && (lastTripFlowLaunchMillis.elapsedMillis() < launchDebounceMillis)) return
        val flow = TripFlowActivity.createIntent(this, tripElementId, refreshFromNetwork)
        tripFlowLauncher.launch(flow)
        lastTripFlowLaunchMillis = System.currentTimeMillis()
    }

    /**
     * Same result as the tripLiveData observer: RESULT_OK plus should_refresh_trips, then finish.
     */
    private fun finishWithRefresh() {
        val intent = Intent()
        intent.putExtra("should_refresh_trips", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * ViewModelProvider keys the instance to this activity, so the same view model survives
     * configuration changes.
     */
    override fun createViewModel(): TripOverviewViewModel {
        return ViewModelProvider(this).get(TripOverviewViewModel::class.java)
    }
}
