/*
 * Runs the in-ride navigation screen. It shows turn-by-turn guidance from the Navigation SDK
 * navigator, or a fallback overview map, together with a draggable trip sheet and a bottom action
 * bar. The view model drives the screen through the LiveData streams subscribed in
 * observeViewModel, and each emission is handed to a private helper such as renderMapUpdate,
 * applyAudioMode or finishWithTrip. Every use of navigator sits inside an
 * initNavigatorUseCase.withNavigatorAsync block, whose receiver supplies it. User actions arrive
 * through the implemented listener interfaces and usually pass a busy check and a ClickThrottle
 * key. They then call the view model or launch other screens, whose results return through two
 * activity-result launchers and two fragment-result listeners.
 */
package com.teltanix.driver.rideFlow.navContainer

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.resources.BottomSheetStateCallback
import com.google.android.libraries.navigation.CameraPerspective
import com.google.android.libraries.navigation.followMyLocation
import com.google.android.libraries.navigation.DisplayOptions
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.Navigator
import com.google.android.libraries.navigation.NightModeChangedEvent
import com.google.android.libraries.navigation.RoutingOptions
import com.google.android.libraries.navigation.StylingOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltanix.driver.R
import com.teltanix.driver.rideFlow.actionView.NavActionView
import com.teltanix.driver.rideFlow.contactRider.RiderContactActivity
import com.teltanix.driver.rideFlow.contactRiders.MeltaFenActivity
import com.teltanix.driver.rideFlow.contactSupport.ContactRideSupportActivity
import com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressView
import com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderActivity
import com.teltanix.driver.rideFlow.navContainer.model.GeofenceAction
import com.teltanix.driver.rideFlow.navContainer.model.NavWarningAction
import com.teltanix.driver.rideFlow.navContainer.model.RideFailedAction
import com.teltanix.driver.rideFlow.navSheet.NavSheetContainerView
import com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderActivity
import com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderActivity.IntentHelper.isNoShowRemoved
import com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderActivity.IntentHelper.isPickUpComplete
import com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderActivity.IntentHelper.isRideCanceled
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity
import com.teltanix.driver.rideFlow.useCase.InitNavigatorUseCase
import com.teltanix.driver.tripDetails.IxsaToDetailsActivity
import com.teltanix.driver.tripInProgress.nav.menuControl.MenuControlView
import com.teltanix.driver.tripInProgress.nav.model.TermsAction
import com.teltanix.driver.tripInProgress.normeTra.view.PostRideActivity
import com.teltanix.driver.useCase.ObserveTripEventsUseCase
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.view.dismissibleMessage.DismissibleInlineMessageView
import app.extensions2.getColorCompat
import app.extensions2.gone
import app.extensions2.setPaddingRect
import app.extensions2.show as visible
import app.extensions2.showIf as visibleIf
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityNavBinding as ActivityNavFlowBinding
import extensions.attachCustomControl
import extensions.getDriverApp as driverApplication
import extensions.fitRoute
import extensions.destinationPlaceId
import extensions.resetCamera
import extensions.setShimmerLoading
import extensions.toJsonString
import navigation.map.whenMapReady
import app.audio.settings.AudioSetting
import app.audio.settings.MapAction
import app.audio.settings.getVolumeLevel
import app.map.trip.MapUpdate
import app.map.trip.PlaceInput
import app.trip.NavigationManager
import app.trip.TripDialogs
import settings.mapping.toNightModeCode
import app.assets.PermissionUtils
import rider.details.RiderDetailsItem
import app.throttle.ClickThrottle
import us.cylevik.client.data.Trip
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.MapOverview
import us.cylevik.common.model.ColorTheme
import us.cylevik.common.model.ErrorDialogAction

@AndroidEntryPoint
class PrileDexActivity :
    Hilt_PrileDexActivity<NavFlowViewModel>(), MenuControlView.Listener,
    InitNavigatorUseCase.NavigationListener,
    DismissibleInlineMessageView.DismissListener,
    ObserveTripEventsUseCase.TripChangeListener,
    NavSheetContainerView.NavSheetContainerListener,
    NavActionView.NavListener,
    CopyNavAddressView.AddressCopyListener
{
    companion object {
        /**
         * The setup model travels as a JSON string extra under "ui_model", so the Intent needs no
         * Parcelable form of UiSetUpModel.
         */
        fun createIntent(
            context: Context,
            model: UiSetUpModel
        ): Intent {
            return Intent(context, PrileDexActivity::class.java).apply {
                putExtra("ui_model", model.toJsonString())
            }
        }
    }

    // Holds the exact listener instance registered in observeRemainingTime, because onDestroy must
    // pass that same object back to removeRemainingTimeOrDistanceChangedListener.
    private var remainingTimeOrDistanceChangedListener: Navigator.RemainingTimeOrDistanceChangedListener? = null
    // Built in setupMenuAndListeners and attached to the nav view once a route loads. It is nulled
    // in onDestroy. showNavigationMode forces it with !!, so it must exist before any route result
    // arrives.
    private var menuControl2View : MenuControlView?  = null
    // The lazy uses no synchronization, so it relies on main-thread access. Its first touch is
    // setContentView in onCreate.
    private val binding: ActivityNavFlowBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNavFlowBinding.inflate(layoutInflater)
    }
    private var recenterAllowed: Boolean = true

    fun isBackEnabled(): Boolean {
        return recenterAllowed
    }

    // Tracks the current follow/overview state
    private var currentNavigationMapState: MapAction = MapAction.SHOW_OVERVIEW

    // ===== Handlers / use-cases =====
    private val handler: Handler = Handler(Looper.getMainLooper())

    // The activity is passed for both arguments, and trip changes come back through
    // onExternalTripChanged.
    private val observeTripEventsUseCase = ObserveTripEventsUseCase(this, this)
    private val initNavigatorUseCase = InitNavigatorUseCase(this)
    // A single throttle instance serves every guarded action. Each call site passes its own key
    // string, such as "pick_up" or "stop_nav".
    private val clickThrottle = ClickThrottle(2000L)

    // === Result launchers ===

    private val pickUpActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handlePickUpResult(result)
    }

    // Both launchers are registered during field initialization, as the Activity Result API
    // requires before the activity reaches STARTED. Their results go to handlePickUpResult and
    // handleDropOffResult.
    private val dropOffActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleDropOffResult(result)
    }

    // A ViewModelProvider scoped to the activity returns the same NavFlowViewModel across
    // configuration changes.
    override fun createViewModel(): NavFlowViewModel {
        return ViewModelProvider(this).get(NavFlowViewModel::class.java)
    }

    // ===== Lifecycle =====

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The NavigationView must receive the activity lifecycle calls itself, starting with
        // onCreate and the saved state.
        binding.navView.onCreate(savedInstanceState)

        // Keeps the display awake for as long as this window is shown during guidance.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Once the navigator exists, the stored audio setting is applied and the view model's
        // navigating flag is synced with whether guidance is already running.
        initNavigatorUseCase.withNavigatorAsync {
            val audio = viewModel.getRouteOverview()

            navigator.setAudioGuidance(audio.getVolumeLevel())
            viewModel.setNavigating(navigator.isGuidanceRunning)
        }

        // The menu view is built before setupNavView so menuControl2View is non-null before any
        // route callback can force-unwrap it.
        setupMenuAndListeners()
        setupNavView()
        registerFragmentListeners()
        // Handles the launch intent; later intents reach handleIntentAction through onNewIntent.
        handleIntentAction(intent)
    }

    override fun onDestroy() {
        // Clean up handler and navigator
        handler.removeCallbacksAndMessages(null)
        // The listener is removed and the navigator cleaned up inside the navigator block, and the
        // menu reference is released in the same block.
        initNavigatorUseCase.withNavigatorAsync {
            remainingTimeOrDistanceChangedListener?.let { listener ->
                navigator.removeRemainingTimeOrDistanceChangedListener(listener)
            }
            navigator.cleanup()

            menuControl2View?.listener = null
            menuControl2View = null
        }

        // super.onDestroy runs only after the cleanup above has been queued.
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // getIntent() still returns the launch intent here, so the new intent is passed directly.
        handleIntentAction(intent)
    }

    private fun setupMenuAndListeners() = with (binding) {
        // The menu starts with the same audio setting that onCreate feeds to setAudioGuidance.
        menuControl2View = MenuControlView(
            this@PrileDexActivity,
        ).also { it.setAudioState(viewModel.getRouteOverview()) }

        menuControl2View?.listener = this@PrileDexActivity
        closeAppDisclaimer.listener = this@PrileDexActivity
        copyAddressView.listener = this@PrileDexActivity

        // Records analytics before closing; the back handler below leaves the screen the same way.
        toolbarExitButton.setOnClickListener {
            viewModel.navAnalytics.trackTripAccepted()
            finish()
        }

        fallbackMapView.configureMap()

        bottomActionView.listener = this@PrileDexActivity

        // This listener is never removed, so every layout pass reports the action bar height to
        // the view model.
        bottomActionView.viewTreeObserver.addOnGlobalLayoutListener{
            viewModel.updateSheetHeight(bottomActionView.height)
        }

        setupBottomSheet()
        // The callback is tied to this lifecycle and enabled from the start.
        onBackPressedDispatcher.addCallback(
            this@PrileDexActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back collapses an expanded sheet and keeps the activity open. From any other
                    // sheet state, back closes the screen.
                    if ((BottomSheetBehavior.from(navSheet)).state == BottomSheetBehavior.STATE_EXPANDED) {
                        onDetailsClick()
                        return
                    } else {
                        viewModel.navAnalytics.trackTripAccepted()
                        finish()
                    }
                }
            }
        )
    }


    private fun setupNavView() = with (binding) {
        // The SDK ETA card is turned off; ETAs reach the view model through observeRemainingTime
        // instead.
        navView.setEtaCardEnabled(false)
        navView.setSpeedometerEnabled(true)

        // The remaining-time listener is queued before the navigator is requested, so it is
        // registered as soon as the navigator arrives.
        observeRemainingTime()
        initNavigatorUseCase.startNavigationService(viewModel.getUiModel())
        initNavigatorUseCase.requestNavigator()
        applyNavigationTheme()

        // Night mode is forced from the stored preference, converted to the SDK code by
        // toNightModeCode.
        navView.setForceNightMode(
            viewModel.getNightMode().toNightModeCode())

        // Tapping the SDK's own recenter button puts the camera back into follow mode, so the
        // local toggle state is reset to match.
        navView.addOnRecenterButtonClickedListener {
            onRecenterClicked()
        }

        navView.addOnNightModeChangedListener { event->
            onNightModeChanged(event)
        }
    }

    private fun setupBottomSheet() = with(binding) {
        navSheet.listener = this@PrileDexActivity
        val bottomSheetBehavior = BottomSheetBehavior.from(navSheet)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetStateCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // BottomSheetBehavior reports slideOffset as 0 when collapsed and 1 when expanded.
                navSheet.setSlideOffset(slideOffset)
                // The shadow appears once the sheet has moved more than 2% toward expanded. For
                // example, 0.01 hides it and 0.05 shows it.
                bottomActionView.setTopShadowVisible(slideOffset > 0.02 )
            }

            override fun onStateChanged(bottomSheet: View, state: Int) {
                super.onStateChanged(bottomSheet, state)
                // Analytics fire only when the sheet settles fully expanded, not while it is being
                // dragged.
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    viewModel.navAnalytics.trackTripCallPassenger()
                }
            }
        })
    }

    // Both listeners use the activity as lifecycle owner. Results are delivered only while it is
    // at least STARTED, and the listeners are removed on destroy. The request keys must match the
    // ones the dialogs post under.
    private fun registerFragmentListeners() {

        supportFragmentManager.setFragmentResultListener(
            "request_key_terms_declined",
            this
        ) { _, bundle ->
            handleTermsDialogResult(bundle)
        }

        supportFragmentManager.setFragmentResultListener(
            "GenericDialogFragment_request",
            this
        ) { _, bundle ->
            handleGenericDialogResult(bundle)
        }
    }


    private fun handleGenericDialogResult(bundle: Bundle) {

        // On API 33 and later the typed getParcelable is used. Older versions use the deprecated
        // untyped call with a safe cast. A missing or wrong-typed value makes the method return
        // without acting.
        val  clickedButton = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(
                "clicked_button_config",
                GenericDialogFragment.ButtonConfig::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("clicked_button_config") as? GenericDialogFragment.ButtonConfig
        } ?: return

        // clickKey is matched against constants from several action groups. The when has no else
        // branch, so an unknown key does nothing.
        val action = clickedButton.clickKey

        when(action) {
            GeofenceAction.ARRIVE -> {
                viewModel.arrive(true)
            }
            // The pick-up screen may still be blocked by the busy or throttle check in
            // onResumePickUp, but the analytics event is recorded either way.
            GeofenceAction.PICK_UP -> {
                onResumePickUp()
                viewModel.navAnalytics.trackArrivedAnyway("continue")
            }
            GeofenceAction.DROP_OFF -> {
                onResumeDropOff()
                viewModel.navAnalytics.trackArrivedAnyway("continue")
            }
            ErrorDialogAction.EXIT -> {
                finish()
            }
            // The view model is updated first, and the navigator is told about the stop once it is
            // available.
            NavWarningAction.STOP_NAVIGATION -> {
                viewModel.handleNavigationStop()
                initNavigatorUseCase.withNavigatorAsync {
                    NavigationManager.onNavigationStopped(navigator)
                }
            }
            // Hands guidance to the external Google Maps app, starting from a target built from
            // the current location.
            NavWarningAction.USE_GOOGLE_MAPS -> {
                startGoogleMapsNavigation(viewModel.buildCurrentLocationTarget())
            }
            NavWarningAction.CONTACT_SUPPORT -> {
                onContactSupportClick()
            }
            // Clearing the retry count lets route building start over.
            ErrorDialogAction.TRY_AGAIN -> {
                viewModel.resetRouteRetries()
            }

            RideFailedAction.TRY_DEPART_AGAIN -> {
                viewModel.depart()
            }
            RideFailedAction.TRY_COMPLETE_AGAIN  -> {
                viewModel.completeRide()
            }
        }
    }

    // The button is extracted exactly as in handleGenericDialogResult.
    private fun handleTermsDialogResult(bundle: Bundle) {
        val  clickedButton = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(
                "clicked_button_config",
                GenericDialogFragment.ButtonConfig::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("clicked_button_config") as? GenericDialogFragment.ButtonConfig
        } ?: return

        when(clickedButton.clickKey) {
            // Shows the SDK terms dialog again; the user's choice is delivered to
            // handleTermsAccepted.
            TermsAction.TRY_AGAIN -> {

                NavigationApi.showTermsAndConditionsDialog(
                    this@PrileDexActivity,
                    getString(R.string.hsd),  /* App name displayed in the terms and conditions dialog. */
                ) { accepted -> handleTermsAccepted(accepted) }

                viewModel.navAnalytics.trackTripEnded()
            }
            TermsAction.CANCEL -> {
                viewModel.navAnalytics.trackTripUpdate()
                finish()
            }
        }
    }

    // Acceptance requests the navigator again. Declining calls onNavigatorUnavailable, which shows
    // the terms-declined dialog once more, so the cycle repeats until the user accepts or cancels.
    private fun handleTermsAccepted(termsAccepted: Boolean) {
        if (termsAccepted)  initNavigatorUseCase.requestNavigator() else onNavigatorUnavailable()
    }

    private fun handleIntentAction(intent: Intent?) {
        // Only this action string is acted on; a null intent or any other action does nothing.
        if (intent?.action == "us.cylevik.common.NotificationConstants.call_support") {
            onContactSupportClick()
        }
    }

    private fun handleDropOffResult            (result: ActivityResult) {
        // Only a completed drop-off changes state; any other returned result is ignored.
        if (DropOffRiderActivity.isDropOffComplete(result.data)) {
            viewModel.resetToTripView()
            onDetailsClick()
        }
    }

    private fun handlePickUpResult(result: ActivityResult) {

        // A canceled ride stops the checks, so neither the no-show nor the pick-up flags are read.
        if (result.data.isRideCanceled()) {
            viewModel.showRecenterPrompt()
            return
        }

        // The no-show and pick-up checks are independent, so one result can both refresh the trip
        // and depart.
        if (result.data.isNoShowRemoved()) {
            viewModel.refreshCurrentTrip()
        }

        if (result.data.isPickUpComplete()) {
            viewModel.depart()
            onDetailsClick()
        }
    }

    // The same primary and secondary colors are used for day and night, so the SDK header keeps
    // its colors in both modes. Only the sheet, menu and shadow switch, in applyDayNightMode.
    private fun applyNavigationTheme() {
        //  Update navigation view theme
        val dayModeTheme = getColorCompat(R.color.theme)
        val darkTheme =  getColorCompat(R.color.blue_biscay)

        binding.navView.setStylingOptions(
            StylingOptions()
                .primaryDayModeThemeColor(dayModeTheme)
                .secondaryDayModeThemeColor(darkTheme)
                .primaryNightModeThemeColor(dayModeTheme)
                .secondaryNightModeThemeColor(darkTheme)
        )
    }

    private fun onNightModeChanged(event: NightModeChangedEvent) {
        applyDayNightMode(event.inNightMode())
    }

    // One dark-mode flag is fanned out to the menu, the view model, the sheet theme and the sheet
    // shadow drawable.
    private fun applyDayNightMode(darkMode: Boolean) = with (binding) {

        val colorTheme = ColorTheme.fromDarkMode(darkMode)


        menuControl2View?.setDayNightMode(darkMode)
        viewModel.setDarkMode(darkMode)
        navSheet.applyTheme(colorTheme)

        // Any ColorTheme other than LIGHT or DARK leaves the shadow background unchanged.
        when(colorTheme) {
            (ColorTheme.LIGHT) -> {
                sheetTopShadow.setBackgroundResource(R.drawable.gradient_up_black50_top10)
            }
            (ColorTheme.DARK) -> {
                sheetTopShadow.setBackgroundResource(R.drawable.gradient_up_white50_top10)
            }
            else -> {}
        }
    }


    private fun onRecenterClicked() {
        currentNavigationMapState = MapAction.SHOW_OVERVIEW
        menuControl2View?.setRouteOverviewState(currentNavigationMapState)
    }

    // Lint cannot see the location permission check made through PermissionUtils before
    // followMyLocation, so the warning is suppressed.
    @SuppressLint("MissingPermission")
    override fun onRecenterRequested() {
        // The state names the action the next tap will perform. In SHOW_OVERVIEW a tap shows the
        // route overview and flips to RECENTER. In RECENTER a tap flips back and re-follows the
        // location.
        when (currentNavigationMapState) {
            (MapAction.SHOW_OVERVIEW) -> {
                // Show route overview
                binding.navView.showRouteOverview()
                currentNavigationMapState = MapAction.RECENTER
                menuControl2View?.setRouteOverviewState(currentNavigationMapState)
                viewModel.navAnalytics.trackTripDroppedOff()
            }

            (MapAction.RECENTER) -> {
                // Return to follow my location mode
                binding.navView.whenMapReady {
                    // The state flips back even if the permission call below returns false and the
                    // camera stays where it is.
                    currentNavigationMapState = MapAction.SHOW_OVERVIEW
                    menuControl2View?.setRouteOverviewState(currentNavigationMapState)
                    // toggle camera state back to follow my location
                    if (PermissionUtils.requestPermissions(this@PrileDexActivity, 0, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        it.map.followMyLocation(CameraPerspective.TILTED)
                    }
                }
            }

            else -> {}
        }
    }

    override fun onAudioToggleRequested() {
        viewModel.buildRouteOverview()
    }

    override fun onHeaderActionClick() {
       viewModel.onPrimaryAction()
    }

    override fun onHeaderTapped(){
        // onHeaderTapped expands the sheet and onDetailsClick collapses it. The back handler,
        // result handlers and guidance start reuse onDetailsClick to close the sheet.
        BottomSheetBehavior.from(binding.navSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDetailsClick() {
        BottomSheetBehavior.from(binding.navSheet).state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onContactSupportClick() {
        // Besides the button, this is reached from the notification intent action and the
        // CONTACT_SUPPORT dialog button, all sharing one throttle key.
        if (!clickThrottle.allowClick("contact_support")) return
        startActivity(
            ContactRideSupportActivity.createIntent(driverApplication())
        )
    }

    // Unlike the other contact actions, this one has no throttle or busy check.
    fun onContactRidersClick() {
        val model = viewModel.activityModelUseCase.buildContactRidersModel()
        startActivity(MeltaFenActivity.createIntent(driverApplication(), model))
    }

    override fun onNavigate() {
        // Because || short-circuits, allowClick is not called at all while the view model is busy.
        if (viewModel.isBusy() || !clickThrottle.allowClick("arrived")) return
        viewModel.arrive()
    }

    override fun onStartNavigation() {
        initNavigatorUseCase.withNavigatorAsync {

            // The busy and throttle checks run only when the navigator block executes, not at the
            // moment of the tap.
            if (viewModel.isBusy() || !clickThrottle.allowClick("start_nav")) {
                return@withNavigatorAsync
            }
            // A destination with an address goes to external Google Maps, a bare place id starts
            // in-app guidance, and NoPlace does nothing.
            when (val destination = viewModel.resolveDestination()) {
                is PlaceInput.AddressPlace -> {
                    startGoogleMapsNavigation(destination)
                }

                is PlaceInput.PlaceIdOnly -> {
                    // NavigationManager is notified before startGuidance, mirroring
                    // stopNavigation, which notifies it after stopGuidance.
                    NavigationManager.onNavigationStarted(navigator)
                    navigator.startGuidance()

                    viewModel.startNavigation(true)

                    onNavigatorStartedHandler()

                    // In-app start clears busy after 500L, while the external hand-off in
                    // startGoogleMapsNavigation waits 1500L.
                    viewModel.scheduleBusyReset(500L)
                }

                PlaceInput.NoPlace -> {}
            }
        }
    }

    override fun onStopNavigation() {
        initNavigatorUseCase.withNavigatorAsync {
            if (viewModel.isBusy() || !clickThrottle.allowClick("stop_nav")) {
                return@withNavigatorAsync
            }
            // Guidance is not stopped here. In this class, guidance stops through the
            // STOP_NAVIGATION dialog button, the stateChange and detailsRedirect observers,
            // finishWithTrip and showNavigationMode.
            viewModel.showRecenterPrompt()
        }
    }

    override fun onResumePickUp() {
        // Reached from the action bar, the PICK_UP dialog button and the pickUp LiveData, and all
        // three share this guard.
        if (viewModel.isBusy() || !clickThrottle.allowClick("pick_up")) return

        val model = viewModel.activityModelUseCase.buildPickUpModel()

        val intent = PickUpRiderActivity.createIntent(driverApplication(), model)
        // The result comes back to handlePickUpResult.
        pickUpActivityResultLauncher.launch(intent)
    }

    override fun onResumeDropOff() {
        if (viewModel.isBusy() || !clickThrottle.allowClick("drop_off")) return

        val model = viewModel.activityModelUseCase.buildDropOffModel()

        val intent = DropOffRiderActivity.createIntent(driverApplication(), model)
        // The result comes back to handleDropOffResult.
        dropOffActivityResultLauncher.launch(intent)
    }

    override fun onExternalTripChanged(trip: Trip, senderId: Int?) {
        viewModel.onTripUpdated(trip, senderId)
    }

    override fun onNavigatorSetupComplete() {
        viewModel.refreshCurrentTrip()
    }

    override fun onNavigatorUnavailable() {
        // Also reached from handleTermsAccepted whenever the SDK terms are declined.
        AppLogger.logInAppNav("Terms declined")
        GenericDialogFragment.newInstance(TripDialogs.buildTermsDeclinedDialog(driverApplication()))
            .show(supportFragmentManager, "TermsDeclinedDialog")
        viewModel.navAnalytics.trackTripCancelled()
    }

    override fun onAddressCopied(address: String) {
        viewModel.navAnalytics.trackAddressChanged(address)
    }

    override fun onRiderCallClicked(item: RiderDetailsItem) {

        if (!clickThrottle.allowClick("contact_rider")) return

        val model = viewModel.activityModelUseCase.buildRiderContactModel(item)
        startActivity(
            RiderContactActivity.newIntent(driverApplication(), model)
        )
    }

    override fun onRiderNotesClicked(item: RiderDetailsItem) {
        if (!clickThrottle.allowClick("view_notes")) return
        val model = viewModel.activityModelUseCase.buildRiderNotesModel(item)

        startActivity(
            DorvaNexActivity.createIntent(driverApplication(), model)
        )
    }

    override fun onDismiss() {
        viewModel.hideSheetPrompt()
    }

    private fun setLoadingState(hasTrip: Boolean) = with (binding) {
        // Receives the refreshing flag. True shows the shimmer and locks sheet dragging, and false
        // reverses both.
        shimmerContainer.visibleIf(hasTrip)
        shimmerLayout.setShimmerLoading(hasTrip)

        (BottomSheetBehavior.from(navSheet)).isDraggable =  !hasTrip
    }

    private fun observeRemainingTime() {
        initNavigatorUseCase.withNavigatorAsync {
            // The listener is stored in the field before it is registered, so onDestroy can later
            // remove this same instance.
            remainingTimeOrDistanceChangedListener = Navigator.RemainingTimeOrDistanceChangedListener {

                // The view model receives the navigator's whole time-and-distance list, not only
                // the values that changed.
                viewModel.onEtasUpdated(navigator.timeAndDistanceList)

            }

            // The SDK takes a time threshold in seconds and a distance threshold in meters. The
            // listener fires after remaining time changes by 10 s or remaining distance by 50 m.
            navigator.addRemainingTimeOrDistanceChangedListener(
                1 * 10,
                50,
                remainingTimeOrDistanceChangedListener
            )
        }
    }

    private fun finishWithTrip(trip: Trip) {
        initNavigatorUseCase.withNavigatorAsync {
            stopNavigation()
            navigator.clearDestinations()
            val intent = Intent().apply {
                // The caller receives the trip as JSON together with a flag asking it to refresh
                // its list.
                putExtra("extraTrip", trip.toJsonString())
                putExtra("list_needs_refresh", true)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun stopNavigation() {
        initNavigatorUseCase.withNavigatorAsync {
            // The stop order is stopGuidance first, then the NavigationManager notice.
            navigator.stopGuidance()

            NavigationManager.onNavigationStopped(navigator)
        }
    }

    private fun renderMapUpdate(update: MapUpdate) {
        // Each MapUpdate variant selects one of the two map surfaces.
        when (update) {
            is MapUpdate.OverviewMap -> showRouteOverview(update.overview)
            is MapUpdate.RouteWaypoints -> showNavigationMode(update)
        }
    }

    // The static fallback map replaces the NavigationView, and busy is cleared because no route is
    // computed here.
    private fun showRouteOverview(routeOverviewModel: MapOverview) = with(binding) {
        navView.gone()
        fallbackMapView.visible()

        viewModel.setBusy(false)

        fallbackMapView.setMapOverview(routeOverviewModel, false)
    }

    private fun startGoogleMapsNavigation(googleMapsNav: PlaceInput.AddressPlace) {
        val googleMapsUri: Uri = MapHelper.navigateFromCurrentLocation(
            googleMapsNav.address,
            googleMapsNav.placeId,
            driverApplication()
        )

        // The false flag with a URI marks external navigation, while onStartNavigation passes true
        // for in-app guidance.
        viewModel.startNavigation(false, googleMapsUri)

        viewModel.scheduleBusyReset(1500L)
    }

    private fun showNavigationMode(remainingTimeAndDistanceModel: MapUpdate.RouteWaypoints) = with(binding) {
        fallbackMapView.gone()
        navView.visible()

        initNavigatorUseCase.withNavigatorAsync {
            // The route needs rebuilding when the final waypoint differs from the navigator's current destination
            val isNewDestination = navigator.destinationPlaceId != remainingTimeAndDistanceModel.waypoints.last().placeId
            // Guidance is already running to the same destination, so the current route is kept
            // and only the sheet collapses.
            if (navigator.isGuidanceRunning && !isNewDestination) {
                viewModel.resetRouteRetries()
                onNavigatorStartedHandler()
                return@withNavigatorAsync
            }
            val routeSegments = navigator.routeSegments
            // A route exists for the same destination without guidance running. The camera is
            // refit to zoomPoints after a 300L delay and the current ETAs are pushed.
            if (!routeSegments.isNullOrEmpty() && !isNewDestination) {
                viewModel.resetRouteRetries()
                handler.postDelayed({
                    navView.fitRoute(remainingTimeAndDistanceModel.zoomPoints)
                }, 300L)
                viewModel.onEtasUpdated(navigator.timeAndDistanceList)
                return@withNavigatorAsync
            }
            // Guidance is running toward an old destination, so it is stopped and the method
            // returns without routing. The new destinations are set only if this method runs again
            // after guidance has stopped.
            if (isNewDestination && navigator.isGuidanceRunning) {
                stopNavigation()
                viewModel.setNavigating(false, true)
                return@withNavigatorAsync
            }
            // This is the only branch that builds a route. Busy stays true until an OK status
            // clears it.
            viewModel.setBusy(true)
            handler.post { navView.resetCamera() }
            val displayOptions = DisplayOptions().showStopSigns(true).showTrafficLights(true)
            navigator.setDestinations(remainingTimeAndDistanceModel.waypoints, RoutingOptions(), displayOptions)
                ?.setOnResultListener { status ->
                    if (status == Navigator.RouteStatus.OK) {
                        viewModel.resetRouteRetries()
                        viewModel.onEtasUpdated(navigator.timeAndDistanceList)
                        navView.fitRoute(remainingTimeAndDistanceModel.zoomPoints)
                        // This relies on the menu view built in onCreate and not yet released by
                        // onDestroy.
                        navView.attachCustomControl(menuControl2View!!)
                        viewModel.setBusy(false)
                    } else {
                        viewModel.onRouteStatusChanged(status)
                    }
                }
        }
    }

    private fun applyAudioMode(audioSetting: AudioSetting) {
        initNavigatorUseCase.withNavigatorAsync {
            navigator.setAudioGuidance(audioSetting.getVolumeLevel())

            when (audioSetting) {
                // ALL_AUDIO and ALERTS_ONLY both count as sound on for analytics, and only
                // NO_AUDIO counts as off.
                AudioSetting.ALL_AUDIO, AudioSetting.ALERTS_ONLY -> {
                    viewModel.navAnalytics.trackSoundToggle(true)
                }

                AudioSetting.NO_AUDIO -> {
                    viewModel.navAnalytics.trackSoundToggle(false)
                }
                else -> { }
            }
            menuControl2View?.setAudioState(audioSetting)
        }
    }

    private fun setPeekHeight(height: Int) {
        // The peek height and the map's bottom padding get the same value, so map content ends at
        // the top of the collapsed sheet.
        BottomSheetBehavior.from(binding.navSheet).peekHeight = height
        binding.navView.whenMapReady {
            it.map.setPaddingRect(bottom = height)
        }
    }


    // === LiveData observers ===
    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.navigationActive.observe(this) {
            binding.navToolbar.visibleIf(it)
        }

        viewModel.toolbarTitle.observe(this) { title ->
            binding.toolbarTitle.text = title
        }

        viewModel.mapControls.observe(this) {
            binding.copyAddressView.visibleIf(it)
        }

        viewModel.copyAddress.observe(this) { model ->
            binding.copyAddressView.setData(model)
        }

        viewModel.navOverview.observe(this) { update ->
            renderMapUpdate(update)
        }

        viewModel.trafficVisible.observe(this) {
            binding.closeAppDisclaimer.visibleIf(it)
        }

        // Null header values are skipped, so the sheet keeps its last header.
        viewModel.sheetHeader.observe(this) { headerData ->
            headerData?.let { binding.navSheet.setHeaderData(it) }
        }

        viewModel.rideInfo.observe(this) { rideInfo ->
           binding.navSheet.setRideData(rideInfo)
        }

        viewModel.navAction.observe(this) { viewData ->
            binding.bottomActionView.setData(viewData)
        }

        viewModel.sheetHeight.observe(this) { height ->
            setPeekHeight(height)
        }

        viewModel.navBusy.observe(this) {
            binding.progressIndicator.visibleIf(it)
        }

        viewModel.refreshing.observe(this) {
            setLoadingState(it)
        }

        viewModel.stateChange.observe(this) {
            // Only true stops guidance; false and null are ignored.
            if (it == true) stopNavigation()
        }

        networkState().observe(this) { state ->
            viewModel.onNetworkStateChanged(state)
        }

        viewModel.route.observe(this) { audioSetting ->
            applyAudioMode(audioSetting)
        }

        // Each trip update ends the screen and returns the trip to the caller through
        // finishWithTrip.
        viewModel.tripUpdate.observe(this) { trip ->
            finishWithTrip(trip)
        }

        viewModel.detailsRedirect.observe(this) { model ->
            stopNavigation()
            startActivity(IxsaToDetailsActivity.createIntent(driverApplication(), model))
            finish()
        }

        viewModel.pickUp.observe(this) {
            // View-model-triggered pick-ups and drop-offs pass the same busy and throttle guards
            // as taps.
            onResumePickUp()
        }

        viewModel.dropOff.observe(this) {
            onResumeDropOff()
        }

        viewModel.tripSelection.observe(this) { trip ->
            startActivity(PostRideActivity.createIntent(driverApplication(), trip))
        }
    }

    private fun onNavigatorStartedHandler(): Boolean {
        // Posting through the main-looper handler keeps the sheet change on the main thread,
        // whichever thread the navigator block runs on. The returned Boolean only says whether the
        // post was queued, and callers ignore it.
        return handler.post {
            onDetailsClick()
        }
    }

    // Serialized to JSON by createIntent. tripId is required, while trip and fromNotification have
    // defaults.
    data class UiSetUpModel(
        val trip: Trip? = null,
        val tripId: Int,
        val fromNotification: Boolean = false
    )
}
