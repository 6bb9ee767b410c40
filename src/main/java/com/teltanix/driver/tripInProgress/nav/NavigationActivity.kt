package com.teltanix.driver.tripInProgress.nav

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.libraries.navigation.CustomControlPosition
import com.google.android.libraries.navigation.DisplayOptions
import com.google.android.libraries.navigation.ListenableResultFuture
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.Navigator
import com.google.android.libraries.navigation.NightModeChangedEvent
import com.google.android.libraries.navigation.RoutingOptions
import com.google.android.libraries.navigation.Waypoint
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.nav.completion.CompletionActionView
import com.teltanix.driver.tripInProgress.nav.menuControl.MenuControlView
import com.teltanix.driver.tripInProgress.nav.model.RideChangedAction
import com.teltanix.driver.tripInProgress.nav.model.TermsAction
import com.teltanix.driver.tripInProgress.nav.startNav.StartNavActionView
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import extensions.getDriverApp
import dagger.hilt.android.AndroidEntryPoint
import app.binding.NavigationBinding
import view.dialog.DialogListener
import kotlinx.parcelize.Parcelize
import app.callbacks3.MapProvider
import app.audio.settings.AudioSetting
import app.audio.settings.MapAction
import app.audio.settings.getVolumeLevel
import settings.mapping.toNightModeCode
import app.assets.PermissionUtils
import com.google.android.libraries.navigation.CameraPerspective
import com.google.android.libraries.navigation.followMyLocation
import app.trip.state.TripStateEvent
import app.trip.state.TripStateManager
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import us.cylevik.common.map.MapHelper
import app.extensions2.gone
import app.extensions2.showShortToast
import app.extensions2.show as visible

/**
 * In-app turn-by-turn navigation powered by the Google Navigation SDK.
 */
@AndroidEntryPoint
class NavigationActivity : Hilt_NavigationActivity<NavigationViewModel>(), DialogListener,
    MenuControlView.Listener, StartNavActionView.Listener {

    /**
     * Parcelable so it can be put in intent extras, both at launch and in the notification intent.
     */
    @Parcelize
    class Destination(
        val placeId: String,
        val fullAddress: String,
        val tripId: Int,
        val pickUpWaypoint: Boolean, // true if pick up waypoint, false if drop off waypoint
        val waypointIndex: Int
    ) : Parcelable

    /**
     * Without synchronization, the lazy binding is only safe to read from the main thread.
     */
    private val binding: NavigationBinding by lazy(LazyThreadSafetyMode.NONE) {
        NavigationBinding.inflate(layoutInflater)
    }

    private var navigatorWrapper: NavigatorWrapper? = null
    /**
     * Navigator blocks queued before NavigationApi delivers a Navigator. They are drained once in
     * onNavigatorReady, in the order they were added.
     */
    private val pendingActions = mutableListOf<(NavigatorWrapper) -> Unit>()

    private var arrivalListener: Navigator.ArrivalListener? = null
    private var remainingTimeListener: Navigator.RemainingTimeOrDistanceChangedListener? = null

    private val handler = Handler(Looper.getMainLooper())
    private var menuControlView: MenuControlView? = null
    private var startNavActionView: StartNavActionView? = null

    private var routeOverviewState = MapAction.SHOW_OVERVIEW
    private val notificationId = 105165
    /**
     * Starts at Int.MAX_VALUE so that the arrival-range check is given the largest possible
     * distance until the first distance update arrives.
     */
    private var remainingMeters = Int.MAX_VALUE
    private val componentCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            // Reports each orientation change while this activity is registered.
            viewModel.nAnalytics.trackOrientationChanged(newConfig.orientation, viewModel.destination.tripId)
        }

        override fun onLowMemory() {
            AppLogger.logInAppNav("onLowMemory")
        }
    }

    /**
     * Safely schedule a block that requires the navigator.
     *
     * If the navigator is already ready, execute immediately; otherwise queue the
     * block so it is invoked once the Navigator becomes available.
     */
    private fun runWithNavigator(block: NavigatorWrapper.() -> Unit) {
        // Reads the field once, so the null check and the call use the same wrapper.
        val wrapper = navigatorWrapper
        if (wrapper != null) block(wrapper) else pendingActions.add(block)
    }

    override fun onDialogClosed() {
        viewModel.nAnalytics.logExitClicked(viewModel.destination.waypointIndex)
        // Closing the dialog always reports the destination as reached.
        finishWithArrival(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.destinationData.observe(this) { _ ->
            runWithNavigator {
                if (navigator.isGuidanceRunning) {
                    // UI work is posted to the main-thread handler rather than run inside the
                    // navigator callback.
                    postShowNavigationUi()
                } else {
                    showStartNavView()
                }
            }
        }

        viewModel.audioStateData.observe(this) { audioState ->
            applyAudioState(audioState)
        }

        TripStateManager.state.observe(this) { newState ->
            handleRideChange(newState)
        }
    }

    override fun createViewModel(): NavigationViewModel =
        ViewModelProvider(this).get(NavigationViewModel::class.java)

    /**
     * Tear down navigation completely and mark that guidance is no longer active.
     */
    private fun onDestroyNavigation() {
        // This whole teardown runs only once a navigator exists. Otherwise it joins the pending
        // queue.
        runWithNavigator {
            // Remove listeners.
            arrivalListener?.let { navigator.removeArrivalListener(it) }
            remainingTimeListener?.let { navigator.removeRemainingTimeOrDistanceChangedListener(it) }

            // Clean up navigator.
            navigator.cleanup()
            // Drops the delayed arrival block, any posted network retry and any pending UI post,
            // so none of them run against a destroyed activity.
            handler.removeCallbacksAndMessages(null)

            menuControlView?.listener = null
            menuControlView = null

            startNavActionView?.listener = null
            startNavActionView = null

            // Stop nav and associated processes.
            if (!isChangingConfigurations) {
                if (viewModel.isWithinArrivalRange(remainingMeters) || viewModel.offRoute) {
                    navigator.stopGuidance()
                    navigator.clearDestinations()
                    viewModel.updatePreference(false)
                    // Discards blocks that were queued but never run, so they cannot fire on a
                    // later navigator.
                    pendingActions.clear()
                }
            }
        }
        // Kept outside runWithNavigator so the callbacks are unregistered even if the navigator
        // never became ready.
        unregisterComponentCallbacks(componentCallbacks)
    }

    /**
     * Populate initial views and wire base user interactions.
     */
    private fun setupViews() {
        menuControlView = MenuControlView(this).apply {
            setAudioState(viewModel.getAudioState())
            listener = this@NavigationActivity
        }

        startNavActionView = StartNavActionView(this).apply {
            listener = this@NavigationActivity
        }

        binding.toolbarTitle.setText(viewModel.navigationTitleRes())
        binding.toolbarExitButton.setOnClickListener { onExitButtonClick(it) }
        binding.navView.addOnRecenterButtonClickedListener { onRecenterButtonClicked() }
        binding.navView.addOnNightModeChangedListener { onNightModeChanged(it) }
        // The night mode the user chose is applied before the map first draws.
        binding.navView.setForceNightMode(viewModel.nightModeOption().toNightModeCode())
    }

    private fun onExitButtonClick(it: View?) {
        viewModel.nAnalytics.logExitClicked(viewModel.destination.waypointIndex)
        finishWithArrival()
    }

    /**
     * The SDK's own recenter button also resets the toggle, so the next menu tap shows the
     * overview again.
     */
    private fun onRecenterButtonClicked() {
        routeOverviewState = MapAction.SHOW_OVERVIEW
        menuControlView?.setRouteOverviewState(routeOverviewState)
    }

    private fun onNightModeChanged(event: NightModeChangedEvent) {
        menuControlView?.setDayNightMode(event.inNightMode())
        startNavActionView?.setDayNightMode(event.inNightMode())
    }

    /**
     * Show the post-arrival completion UI.
     */
    private fun showCompletionUi() {
        // Clears the bottom-end slot that holds the menu controls. The completion view goes into
        // the bottom-start slot.
        binding.navView.setCustomControl(null, CustomControlPosition.BOTTOM_END_BELOW)
        binding.progressIndicator.gone()
        binding.navView.setSpeedometerEnabled(false)
        showCompletionView()
    }

    /**
     * When user clicks start button call startGuidance().
     */
    override fun onStartNavClicked() {
        binding.progressIndicator.visible()
        // Clears the start button from the bottom-start slot while the route is being fetched.
        binding.navView.setCustomControl(null, CustomControlPosition.BOTTOM_START_BELOW)
        startGuidance(viewModel.destination)
    }

    /**
     * Handle recenter interactions: first tap shows route overview, second re-centers location.
     */
    @SuppressLint("MissingPermission")
    override fun onRecenterRequested() {
        // Two-state toggle. One tap shows the overview and the next follows the driver's location,
        // returning the state to SHOW_OVERVIEW.
        when (routeOverviewState) {
            MapAction.SHOW_OVERVIEW -> {
                binding.navView.showRouteOverview()
                routeOverviewState = MapAction.RECENTER
                menuControlView?.setRouteOverviewState(routeOverviewState)
                viewModel.nAnalytics.logRecenter(viewModel.destination.waypointIndex)
            }

            MapAction.RECENTER -> withMapAsync {
                routeOverviewState = MapAction.SHOW_OVERVIEW
                menuControlView?.setRouteOverviewState(routeOverviewState)
                // Following the location needs the fine location permission.
                if (PermissionUtils.requestPermissions(this, 0, Manifest.permission.ACCESS_FINE_LOCATION))
                    it.map.followMyLocation(CameraPerspective.TILTED)
            }

            else -> {}
        }
    }

    /**
     * Log the exit and report the arrival status before leaving.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        viewModel.nAnalytics.logExitClicked(viewModel.destination.waypointIndex)
        // The result must be set before super.onBackPressed() finishes the activity.
        setArrivedResult()
        super.onBackPressed()
    }

    /**
     * Forward configuration changes to the embedded map.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        binding.navView.onConfigurationChanged(configuration)
    }

    /**
     * Bootstrap the activity UI, SDK state, foreground service, and listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // navView must receive every activity lifecycle call. Here it is created after
        // setContentView, started and resumed after super, and paused and stopped before super.
        binding.navView.onCreate(savedInstanceState)

        // Keep screen on.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setupViews()
        initForegroundService()
        registerNavigatorListeners()
        fragmentListeners()
        initNavigator()

        registerComponentCallbacks(componentCallbacks)
        // Applied once the navigator is available, after the listeners have been registered.
        runWithNavigator { navigator.setAudioGuidance(viewModel.getAudioState().getVolumeLevel()) }
    }

    /**
     * Tear down navigation state and clear callbacks.
     */
    override fun onDestroy() {
        // The map view is destroyed before navigator teardown and before super.onDestroy().
        binding.navView.onDestroy()
        onDestroyNavigation()
        super.onDestroy()
    }

    /**
     * Propagate pause to Maps SDK.
     */
    override fun onPause() {
        binding.navView.onPause()
        super.onPause()
    }

    /**
     * Resume Maps SDK after foreground return.
     */
    override fun onResume() {
        super.onResume()
        binding.navView.onResume()
    }

    /**
     * Persist map state for SDK restore logic.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.navView.onSaveInstanceState(outState)
    }

    /**
     * Start Maps SDK host lifecycle.
     */
    override fun onStart() {
        super.onStart()
        binding.navView.onStart()
    }

    /**
     * Stop Maps SDK host lifecycle.
     */
    override fun onStop() {
        binding.navView.onStop()
        super.onStop()
    }

    /**
     * Relay memory trim signals to the Maps SDK for resource cleanup.
     */
    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        binding.navView.onTrimMemory(level)
    }

    /**
     * Posts the navigation UI update to the main thread.
     */
    private fun postShowNavigationUi() = handler.post { showNavigationUi() }

    companion object {

        /**
         * Helper that reads the "arrived" flag from an activity result.
         *
         * @param resultIntent data returned by [NavigationActivity].
         */
        fun isArrivedResult(resultIntent: Intent?): Boolean = resultIntent != null && resultIntent.getBooleanExtra("arrived", false)

        /**
         * Build an intent used to start [NavigationActivity] with the provided destination.
         */
        fun createIntent(context: Context, destination: Destination): Intent = Intent(context, NavigationActivity::class.java)
            .putExtra("destination", destination)

        /**
         * Helper to shutdown the app navigation session.
         *
         * @param app used to get preferences for in app navigation setting.
         */
        fun cleanupNavigator(app: Application) {
            // Do nothing if Nav-SDK is not active
            if (!AppPreferences.instance.isInAppNavActive(app)) return

            NavigationApi.getNavigator(app, object : NavigationApi.NavigatorListener {
                override fun onNavigatorReady(navigator: Navigator) {
                    navigator.stopGuidance()
                    navigator.cleanup()
                    AppPreferences.instance.setInAppNavActive(false, app)
                }

                override fun onError(@NavigationApi.ErrorCode errorCode: Int) {}
            })
        }
    }

    /**
     * Resize the shared custom-control slot to the given view.
     *
     * If the nav view already has laid out, size the control immediately;
     * otherwise wait for the first layout pass.
     */
    private fun attachCustomControl(view: View, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, position: CustomControlPosition = CustomControlPosition.BOTTOM_END_BELOW) {
        val navView = binding.navView
        navView.setCustomControl(view, position)

        // Width is only valid after a completed layout. Before that, navView.width may be 0, so
        // sizing is deferred.
        if (ViewCompat.isLaidOut(navView) && !navView.isLayoutRequested) {
            (view.layoutParams ?: ViewGroup.LayoutParams(navView.width, height))
                .apply { width = navView.width }
                .also { view.layoutParams = it }
        } else {
            navView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // One-shot: the listener removes itself on the first layout change.
                    v.removeOnLayoutChangeListener(this)
                    (view.layoutParams ?: ViewGroup.LayoutParams(v.width, height))
                        .apply { width = v.width }
                        .also { view.layoutParams = it }
                }
            })
        }
    }

    /**
     * Display the completion/exit actions.
     */
    private fun showCompletionView() {
        CompletionActionView(this)
            .apply { listener = this@NavigationActivity }
            .also { attachCustomControl(it, position = CustomControlPosition.BOTTOM_START_BELOW) }
    }

    /**
     * Render the initial start-navigation UI and hide the progress indicator.
     */
    private fun showStartNavView() {
        binding.progressIndicator.gone()
        // Set in setupViews during onCreate and set back to null only in teardown.
        attachCustomControl(startNavActionView!!, position = CustomControlPosition.BOTTOM_START_BELOW)
    }

    /**
     * React to ride state changes while navigation is active and exit if canceled/completed.
     */
    private fun handleRideChange(event: TripStateEvent?) {
        when (event) {
            TripStateEvent.CANCELED, TripStateEvent.COMPLETED -> {
                AppLogger.logInAppNav("Trip canceled/completed due to socket event")
                viewModel.nAnalytics.logTripEnded(viewModel.destination.waypointIndex)
                // offRoute set to true makes teardown stop guidance and clear destinations even
                // when not within arrival range.
                viewModel.offRoute = true
                finish()
            }
            TripStateEvent.GENERIC_STATE_CHANGE -> {
                GenericDialogFragment.newInstance(viewModel.buildRideChangedDialog())
                    .show(supportFragmentManager, "RideChangedDialog")
            }
            else -> {}
        }
    }

    /**
     * Handles all forms of failure by reporting it, handing navigation to the destination
     * over to [MapHelper] and finishing.
     *
     * @param closeCause A text description of the failure.
     */
    private fun openMapAndFinish(closeCause: String) {
        viewModel.reportError(closeCause)
        viewModel.destination.apply {
            // Hands the same address and placeId to MapHelper so the driver can still navigate
            // outside the app.
            MapHelper.navigateFromCurrentLocation(fullAddress, placeId, getDriverApp(this@NavigationActivity))
        }
        finish()
    }

    @Suppress("DEPRECATION")
    private fun initForegroundService() {
        try {
            // Clears any previous manager before registering a new one with this activity's
            // destination intent.
            NavigationApi.clearForegroundServiceManager()
            val i = Intent(getDriverApp(this), NavigationActivity::class.java)
            // The notification intent reopens this activity with the same destination.
            i.putExtra("destination", viewModel.destination)
            NavigationApi.initForegroundServiceManagerMessageAndIntent(
                getDriverApp(this),
                notificationId,
                getString(R.string.app_name),
                i
            )
        } catch (e: Exception) {
            TaggedLogger.logException(e)
            AppLogger.logInAppNav("Initialize notification failed. ${e.message}")
        }
    }

    /**
     * Set destination for navigation end point.
     *
     * @param destination The endpoint of navigation.
     * @param isReroute Sets to true when [startGuidance] is for rerouting guidance.
     * @param allowRetry Allow a single retry for network outages.
     */
    private fun startGuidance(destination: Destination, isReroute: Boolean = false, allowRetry: Boolean = true) {
        // If we have already hit the waypoint just update UI and do not rebuild route.
        // This is to prevent starting guidance again.
        if (viewModel.isArrived()) {
            showCompletionUi()
            return
        }

        // A place ID the SDK rejects falls back to external map navigation and closes this screen.
        val waypoint = try {
            Waypoint.builder().setPlaceIdString(destination.placeId).build()
        } catch (e: Waypoint.UnsupportedPlaceIdException) {
            AppLogger.logInAppNav("Place ID was unsupported. ${e.message}")
            showShortToast("Place ID was unsupported.")
            openMapAndFinish("UnsupportedPlaceIdException - placeID = ${destination.placeId}")
            return
        }

        runWithNavigator {
            // Guidance to the same destination is already running, so only the UI is restored
            // and the route is not calculated again, unless this is a reroute.
            if (!isReroute && navigator.isGuidanceRunning &&
                destination.placeId == navigator.currentRouteSegment.destinationWaypoint.placeId
            ) {
                postShowNavigationUi()
                return@runWithNavigator
            }

            // Display options apply to the route from setDestination.
            val displayOptions = DisplayOptions().showStopSigns(true).showTrafficLights(true)
            val routingOptions = RoutingOptions()

            // Fetch a new route from the Navigation SDK.
            val pendingRouteFuture: ListenableResultFuture<Navigator.RouteStatus>? =
                navigator.setDestination(waypoint, routingOptions, displayOptions)

            // Guidance starts only when the route status is OK. Every other status is logged.
            pendingRouteFuture?.setOnResultListener { status ->
                if (status == Navigator.RouteStatus.OK) {
                    // Route is ready. Begin guidance.
                    navigator.setAudioGuidance(viewModel.getAudioState().getVolumeLevel())
                    navigator.startGuidance()
                    // The in-app nav flag is on only while guidance runs. Arrival and final teardown set
                    // it back to false.
                    viewModel.updatePreference(true)
                    postShowNavigationUi()
                } else {
                    TaggedLogger.logTrace("Error starting guidance: $status")
                    AppLogger.logInAppNav("Error starting guidance: $status")

                    // On a network error, retry once on the main thread.
                    if (status == Navigator.RouteStatus.NETWORK_ERROR && allowRetry) {
                        // Posted to the main thread, and called again with allowRetry = false, so
                        // a second NETWORK_ERROR falls through to openMapAndFinish. isReroute is
                        // passed on unchanged.
                        handler.post { startGuidance(destination, isReroute, false) }
                    } else {
                        openMapAndFinish(status.name)
                    }
                }
            }
        }
    }

    /**
     * Show the live navigation UI (stats, recenter, audio controls) after guidance starts.
     */
    private fun showNavigationUi() {
        binding.progressIndicator.gone()
        binding.navView.setSpeedometerEnabled(true)
        // The menu control takes the default bottom-end slot and wrap-content height.
        attachCustomControl(menuControlView!!)
    }

    /**
     * Dispatch dialog button clicks based on terms-and-conditions retry/cancel flows.
     */
    @Suppress("DEPRECATION")
    private fun handleTermsDialogAction(bundle: Bundle) {
        // On API 33 and above the typed getParcelable is used. Below that, a cast is used. A
        // missing or wrong-typed config makes this return without action.
        val config = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("clicked_button_config", GenericDialogFragment.ButtonConfig::class.java)
        } else {
            bundle.getParcelable<Parcelable>("clicked_button_config") as? GenericDialogFragment.ButtonConfig
        } ?: return
        // clickKey decides between retrying the terms dialog and closing.
        val boolId = config.clickKey

        if (boolId == TermsAction.TRY_AGAIN) {
            NavigationApi.showTermsAndConditionsDialog(this, getString(R.string.hsd)) { termsAccepted ->
                handleTermsResponse(termsAccepted)
            }
            viewModel.nAnalytics.logTermsRetry()
        } else if (boolId == TermsAction.CANCEL) {
            viewModel.nAnalytics.logTermsCancel()
            finish()
        }
    }

    /**
     * After the SDK reports terms acceptance, either start the navigator or show a rejection notice.
     */
    private fun handleTermsResponse(termsAccepted: Boolean) {
        if (termsAccepted) {
            // A new navigator is requested after acceptance. Its onNavigatorReady replaces
            // navigatorWrapper.
            initNavigator()
        } else {
            showTermsDeclinedDialog()
        }
    }

    /**
     * Set the activity result with whether the destination was reached.
     */
    private fun setArrivedResult(hasArrived: Boolean = viewModel.isWithinArrivalRange(remainingMeters)) {
        // The result code is always RESULT_OK. Arrival is carried only in the "arrived" extra.
        Intent()
            .apply { putExtra("arrived", hasArrived) }
            .also {
                setResult(Activity.RESULT_OK, it)
            }
    }

    /**
     * Finish the activity with an arrival result code.
     */
    private fun finishWithArrival(hasArrived: Boolean = viewModel.isWithinArrivalRange(remainingMeters)) {
        setArrivedResult(hasArrived)
        finish()
    }

    /**
     * Register result listeners so dialog responses trigger follow-up navigation steps.
     */
    @Suppress("DEPRECATION")
    private fun fragmentListeners() {
        supportFragmentManager.setFragmentResultListener(
            "request_key_terms_declined",
            this
        ) { _, bundle -> handleTermsDialogAction(bundle) }
        supportFragmentManager.setFragmentResultListener(
            "request_key_ride_changed",
            this
        ) { _, bundle ->
            val config = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("clicked_button_config", GenericDialogFragment.ButtonConfig::class.java)
            } else {
                bundle.getParcelable<Parcelable>("clicked_button_config") as? GenericDialogFragment.ButtonConfig
            } ?: return@setFragmentResultListener
            val action = config.clickKey
            if (action == RideChangedAction.EXIT_NAV) {
                viewModel.nAnalytics.logTripEnded(viewModel.destination.waypointIndex)
                // Same effect as a canceled or completed trip: teardown will stop guidance.
                viewModel.offRoute = true
                finish()
            }
        }
    }

    /**
     * Show a dialog indicating that the user declined Navigation terms.
     */
    private fun showTermsDeclinedDialog() = GenericDialogFragment
        .newInstance(viewModel.buildTermsDeclinedDialog())
        .show(supportFragmentManager, "TermsDeclinedDialog")

    /**
     * Run a block with the map once it is ready.
     */
    private fun withMapAsync(block: (MapProvider) -> Unit) =
        binding.navView.getMapAsync(OnMapReadyCallback { block(object : MapProvider { override val map: GoogleMap = it }) })

    /**
     * Initialize the Navigation SDK asynchronously and run the queued navigator actions.
     */
    private fun initNavigator() = NavigationApi
        .getNavigator(this, object : NavigationApi.NavigatorListener {
            override fun onNavigatorReady(navigator: Navigator) {
                val wrapper = NavigatorWrapper(navigator)
                navigatorWrapper = wrapper
                // Run any queued actions once the navigator becomes available.
                pendingActions.toList().forEach { it(wrapper) }
                pendingActions.clear()
                // Terms are checked only after the queued actions have run on the new navigator.
                viewModel.ensureTermsAccepted()
            }

            override fun onError(@NavigationApi.ErrorCode errorCode: Int) {
                // Error code 2: the terms were not accepted.
                if (errorCode == 2) {
                    showTermsDeclinedDialog()
                    viewModel.nAnalytics.logTermsDeclined()
                    AppLogger.logInAppNav("Terms declined")
                } else {
                    AppLogger.logInAppNav("initializeNavigationApi() error => $errorCode")
                    openMapAndFinish(errorCode.describeError())
                }
            }
        })

    /**
     * Apply the selected audio setting to the SDK and sync menu state.
     */
    private fun applyAudioState(audioState: AudioSetting) {
        runWithNavigator {
            navigator.setAudioGuidance(audioState.getVolumeLevel())
            when (audioState) {
                AudioSetting.ALL_AUDIO -> viewModel.nAnalytics.logAudioToggled(true, viewModel.destination.waypointIndex)
                AudioSetting.NO_AUDIO -> viewModel.nAnalytics.logAudioToggled(false, viewModel.destination.waypointIndex)
                else -> {}
            }
            menuControlView?.setAudioState(audioState)
        }
    }

    /**
     * Register arrival and time-distance listeners after the navigator becomes available.
     */
    private fun registerNavigatorListeners() = runWithNavigator {
        arrivalListener = Navigator.ArrivalListener {
            // Stopping guidance and showing the completion UI wait 4000 ms. The flags below are
            // set at once, so a startGuidance during that delay already sees arrivedAtDestination
            // and goes to the completion UI.
            handler.postDelayed({
                navigator.stopGuidance()
                showCompletionUi()
            }, 4000)

            viewModel.updatePreference(false)
            viewModel.setArrivedAtDestination(true)
            viewModel.nAnalytics.logArrived(viewModel.destination.waypointIndex)
        }

        remainingTimeListener = Navigator.RemainingTimeOrDistanceChangedListener {
            // remainingMeters keeps its previous value when the list is empty.
            navigator.timeAndDistanceList.firstOrNull()?.let { remainingMeters = it.meters }
        }

        navigator.apply {
            addArrivalListener(arrivalListener)
            // The listener fires when remaining time changes by 10 seconds or remaining distance
            // by 50 meters.
            addRemainingTimeOrDistanceChangedListener(10, 50, remainingTimeListener)
        }
    }

    /**
     * Forward audio button taps to the view model.
     */
    override fun onAudioToggleRequested() {
        viewModel.loadAudioState()
    }
}
