/*
 * Drives the driver's home screen: it renders home, documents and incentive states that the view
 * model publishes through LiveData, and starts the profile, documents, earnings, marketplace and
 * trip screens. User actions and returning activity results mostly turn into onRefresh, which asks
 * the view model to reload everything and tells a hosting MainActivity to refresh too. A local
 * broadcast receiver, alive from onCreate to onDestroy, forwards changed trips from marketplace
 * events to the view model. Launch arguments that ask to open documents or the profile are held in
 * pending flags until the needed data has arrived, and the next render consumes them.
 */
package com.teltanix.driver.home.homeScreen.view

import analytics.ScreenTracker2
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import app.binding.FragmentHomeScreenBinding
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.healthCheck.view.HealthCheckActivity
import com.teltanix.driver.home.documents.view.DocumentsActivity
import com.teltanix.driver.home.earnings.model.EarningsActivityModel
import com.teltanix.driver.home.earnings.view.EarningsActivity
import com.teltanix.driver.home.profile.ProfileActivity
import com.teltanix.driver.home.qualifications.view.QualificationsActivity
import com.teltanix.driver.marketplaceContainer.MarketplaceContainerActivity
import com.teltanix.driver.myRides.ui.view.MyRidesFragment
import com.teltanix.driver.rideTutorial.container.view.RideTutorialActivity
import com.teltanix.driver.tripDetails.view.TripDetailsActivity
import com.teltanix.driver.tripInProgress.overview.view.QuaraDexActivity
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import utils.ResourceUtils
import extensions.ScreenTracker
import extensions.StringUtils
import extensions.addFragment
import app.extensions2.gone
import androidx.core.view.isVisible
import app.extensions2.show
import app.extensions2.showIf as visibleIf
import com.teltanix.driver.home.homeScreen.HomeScreenViewModel
import app.documents6.DocumentsState
import home.HomeState
import incentives.HomeScreenView
import incentives.Incentive
import incentives.IncentivesAdapter
import json.GsonHolder
import listeners.ErrorEmptyViewListener
import navigation.RideDetailsNavigator
import ui.AnimationHelper
import ui.ScreenMetrics
import us.cylevik.client.data.Trip
import us.cylevik.common.mvvm.BaseMvvmFragment

/**
 * Acts as the swipe-refresh listener, the error view's retry listener and the incentives adapter's
 * navigator, so all of those callbacks land in this fragment.
 */
class HomeScreenFragment :
    BaseMvvmFragment<HomeScreenViewModel>(),
    SwipeRefreshLayout.OnRefreshListener,
    ErrorEmptyViewListener,
    RideDetailsNavigator,
    HomeScreenView {

    private val binding by viewBinding(FragmentHomeScreenBinding::bind)
    /**
     * Set when launch arguments ask for documents before the view model has any;
     * renderDocumentsState clears it and opens the screen once.
     */
    private var openDocumentsPending: Boolean = false
    /**
     * Same one-shot role as openDocumentsPending, but for the profile; it is consumed by
     * renderHomeState.
     */
    private var openProfilePending: Boolean = false
    private var refreshOnResume: Boolean = false

    private var incentivesAdapter: IncentivesAdapter? = null
    /**
     * The lazy value is computed on first use and then cached, so if the fragment has no context
     * at that moment the height stays 0 for the fragment's lifetime.
     */
    private val docExpirationHeight: Int by lazy {
        context?.let { ResourceUtils.getDimensionPixelSize(it, R.dimen.doc_expiration_height) } ?: 0
    }
    private val myDocsHeight: Int by lazy {
        context?.let { ResourceUtils.getDimensionPixelSize(it, R.dimen.my_docs_height) } ?: 0
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it outlives view recreation and can
     * call the view model while no view exists.
     */
    private val tripChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if ("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" == action) {
                // The trip arrives as JSON in an extra; if it is missing or can't be read, the
                // call yields null and the view model is not told.
                GsonHolder.fromExtra(
                    intent,
                    "com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object",
                    Trip::class.java
                )
                    ?.let { viewModel.onTripChanged(it) }
            }
        }
    }

    override fun refreshFromCache() {
        // Re-renders the last cached home state without a reload; nothing happens if no state has
        // arrived yet.
        viewModel.homeStateValue()?.let { renderHomeState(it) }
    }

    override fun showLoading() {
        // Starts a reload first; the shimmer shown here is stopped and hidden by the progress
        // observer once progress turns false.
        onRefresh()
        binding.shimmerContainer.run {
            startShimmer()
            show()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every new home state also re-checks whether the health check screen must be launched, on
        // top of the check in onResume.
        viewModel.homeStateLiveData().observe(this, Observer {
            renderHomeState(it)
            runHealthCheck()
        })
        viewModel.progressLiveData().observe(this) { show ->
            if (show) {
                binding.homeScreenErrorEmptyView.gone()
                binding.errorViewBackground.gone()
            } else {
                binding.homeSwipeContainer.isRefreshing = false
                binding.shimmerContainer.stopShimmer()
                binding.shimmerContainer.gone()
            }
        }
        viewModel.checkInResumeVisibleLiveData().observe(this, Observer {
            // The loading state is applied only while the check-in banner is shown;
            // renderHomeState decides that visibility.
            if (!binding.checkInResumeView.isVisible) {
                return@Observer
            }
            binding.checkInResumeView.setLoading(it)
        })
        viewModel.tripLiveData().observe(this, Observer {
            openTripOverview(it)
        })
        viewModel.inProgressLiveData().observe(this, Observer {
            // Any in-progress signal switches the banner to the ride-in-progress wording; the
            // emitted value itself is ignored.
            binding.checkInResumeView.setLabelText(R.string.ride_in_progress)
            binding.checkInResumeView.setButtonText(R.string.go)
        })
        viewModel.documentsStateLiveData().observe(this, Observer {
            renderDocumentsState(it)
        })
        viewModel.cancelNotificationsLiveData().observe(this, Observer {
            cancelNotifications()
        })
        viewModel.errorLiveData().observe(
            this,
            Observer {
                binding.homeScreenErrorEmptyView.run {
                    setText(it)
                    show()
                }
                binding.errorViewBackground.show()
            }
        )
        viewModel.incentivesLiveData().observe(this, Observer {
            renderIncentives(it)
        })
        viewModel.selectedTripLiveData().observe(this, Observer {
            openTripDetails(it)
        })
    }

    override fun createViewModel(): HomeScreenViewModel {
        return ViewModelProvider(this)[HomeScreenViewModel::class.java]
    }

    override fun onIncentiveClicked(item: Incentive) {
        // The search_date key is added only when the view model can format a date for this
        // incentive; otherwise the marketplace opens with an empty bundle.
        val bundle = Bundle().apply {
            viewModel.formatSearchDate(
                orderId = item.getId(),
                date = item.date
            )?.let { putString("search_date", it) }
        }
        val intent = MarketplaceContainerActivity.buildIntent(
            context = requireContext(),
            bundle = bundle
        )
        // Uses request code 124, the same as openMarketplace, so the list_needs_refresh handling
        // in onActivityResult covers both entries.
        startActivityForResult(
            intent,
            124
        )
        ScreenTracker2.trackMarketplace(true, context)
    }

    override fun onRefresh() {
        // Reloads all view model data and also asks a hosting MainActivity to refresh; it is the
        // single refresh path for swipes, retries and returning screens.
        viewModel.refreshAll()
        notifyMainActivity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 102 comes from openTripOverview.
        if (requestCode == 102) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // On success the check-in banner is hidden right away and the spinner is
                    // forced on while the reload runs.
                    binding.checkInResumeView.gone()
                    onRefresh()
                    binding.homeSwipeContainer.isRefreshing = true
                }

                // With no result data nothing happens; otherwise the trip JSON from extraTrip is
                // parsed, and because the last step is a plain let, setTrip is called even with
                // null when the extra is absent.
                Activity.RESULT_CANCELED ->
                    (data ?: return)
                        .getStringExtra("extraTrip")
                        ?.let {
                            GsonHolder.gson().fromJson<Trip>(
                                it,
                                object : TypeToken<Trip>() {}.type
                            )
                        }
                        .let {
                            viewModel.setTrip(it)
                        }
            }
        } else if (requestCode == 121) {
            // Request code 121 is not started anywhere in this class; its result refreshes only
            // when should_refresh is true, and a missing intent counts as false.
            if (data?.getBooleanExtra("should_refresh", false) == true) {
                binding.homeSwipeContainer?.isRefreshing = true
                onRefresh()
            }
        } else if (requestCode == 113 && data != null) {
            if (data.getBooleanExtra("should_refresh_trips", false)) {
                onRefresh()
                return
            }
            // If extraTrip is missing or unreadable, updateTrip receives null.
            val trip = GsonHolder.fromExtra(data, "extraTrip", Trip::class.java)
            viewModel.updateTrip(trip)
        } else if (requestCode == 124) {
            // Request code 124 comes from the marketplace, whether opened from an incentive or
            // from the check-rides button.
            if (data?.getBooleanExtra("list_needs_refresh", false) == true) {
                onRefresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered here instead of with the view, so trip changes are still
        // received while the view is destroyed.
        registerTripReceiver()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_screen, container, false)
    }

    override fun onDestroy() {
        unregisterTripReceiver()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.profile_menu_item -> {
                openProfile()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Order: health check first, then an optional one-shot refresh, then the view model's resume
     * and check-in refresh, then screen tracking.
     */
    override fun onResume() {
        super.onResume()
        runHealthCheck()
        if (refreshOnResume) {
            onRefresh()
            refreshOnResume = false
        }
        viewModel.onResumed()
        viewModel.refreshCheckIn()
        ScreenTracker.trackScreen(this, SCREEN_NAME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The slider child must be added before any home state with trip stats renders, or
        // findEarningsSliderFragment returns null and the slider calls are skipped.
        childFragmentManager.addFragment(
            R.id.earningsFragmentContainer,
            EarningsSliderFragment()
        )

        incentivesAdapter = IncentivesAdapter().also {
            it.setNavigator(this)
        }
        binding.incentivesList.adapter = incentivesAdapter
        binding.homeSwipeContainer.setOnRefreshListener(this)
        binding.homeScreenErrorEmptyView.setListener(this)
        setHasOptionsMenu(true)
        // A reload starts as soon as the view exists, so data usually arrives after
        // handlePendingArguments below has set any pending flags.
        onRefresh()
        ScreenTracker2.trackHome(context)
        // Runs on every view creation, and reads the same arguments each time.
        handlePendingArguments()

        with(binding) {
            moreTripsTv.setOnClickListener {
                openMyRides()
            }
            checkForAvailableRidesButton.setOnClickListener {
                openMarketplace()
            }
            checkInResumeView.setListener {
                checkForRides()
            }
            rideTutorialButton.setOnClickListener {
                openRideTutorial()
            }
            earningsView.setOnClickListener {
                openEarnings()
            }

            myDocsTv.setOnClickListener { openDocuments() }
            docsExpiringSoonTv.setOnClickListener { openDocuments() }
            advancedQualificationsTv.setOnClickListener { openQualifications() }
            profileHeaderView.setProfileClickListener { openProfile() }
        }
    }

    /**
     * Looks the child up by a tag equal to the class name; a failed lookup or cast gives null, and
     * callers use safe calls.
     */
    private fun findEarningsSliderFragment(): EarningsSliderFragment? {
        return childFragmentManager.findFragmentByTag(EarningsSliderFragment::class.java.name)
            as? EarningsSliderFragment
    }

    private fun renderHomeState(state: HomeState) {
        // A profile request that was deferred for missing data is served on the first home state
        // render after it.
        if (openProfilePending) {
            openProfilePending = false
            openProfile()
        }
        with(binding) {
            profileHeaderView.setData(state.profileSummary)

            container.show()
            // A paused account hides the rides button and incentives here; only a later
            // renderIncentives call shows them again.
            accountPausedTv.visibleIf(state.isPaused)
            if (state.isPaused) {
                checkForAvailableRidesButton.gone()
                incentivesList.gone()
            }
            // For a count of 3 the plural resource picks its "other" form; a count of 0 or less
            // hides the line.
            if (state.moreTripsCount > 0) {
                moreTripsTv.text =
                    context?.let {
                        ResourceUtils.getQuantityString(
                            it,
                            R.plurals.more_trips_today, state.moreTripsCount
                        )
                    }
                moreTripsTv.show()
            } else {
                moreTripsTv.gone()
            }
            // A null check-in time shows as empty text, and the layout constraints are updated
            // based on whether a time exists.
            nextCheckInTimeTv.text = state.nextCheckInTime ?: ""
            ScreenMetrics.updateConstraints(
                !StringUtils.isNullOrEmpty(state.nextCheckInTime),
                nextCheckInLabelTv,
                nextCheckInTimeTv
            )
            val resumeLabel = state.checkInLabel
            val resumeButton = state.checkInButtonText
            // The banner shows only when both texts are non-empty; for example, a label with a
            // null button text hides it.
            val showResume = !resumeLabel.isNullOrEmpty() &&
                !resumeButton.isNullOrEmpty()
            checkInResumeView.setLabelText(resumeLabel ?: "")
            checkInResumeView.setButtonText(resumeButton ?: "")
            checkInResumeView.visibleIf(showResume)
            // Without trip stats the earnings container and slider are left as they were.
            state.tripStats?.let {
                val tripStatsFragment = findEarningsSliderFragment()
                tripStatsFragment?.setTripStats(it)
                earningsFragmentContainer.show()
                earningsView.setEarnings(it.summary.earnings)
                // After new stats are set the slider is moved to its second page on each render.
                tripStatsFragment?.selectSecondPage()
            }
        }
        val qualifications = viewModel.getQualifications()
        // The qualifications link shows only for a non-null, non-empty list.
        binding.advancedQualificationsTv.visibleIf(qualifications != null && !qualifications.isEmpty())
    }

    private fun renderDocumentsState(state: DocumentsState) {
        // A deferred documents request is served on the first documents state after it.
        if (openDocumentsPending) {
            openDocumentsPending = false
            openDocuments()
        }
        // The second argument is the animate flag: animate when showing, or when hiding a banner
        // that is currently visible; hiding an already hidden banner just sets visibility.
        showDocsExpiring(state.hasExpiringDocs,
            if (!state.hasExpiringDocs) binding.docsExpiringSoonTv.isVisible else true)
        // The documents row gets an orange warning chevron when anything is expiring, otherwise a
        // blue chevron.
        val drawableRight =
            if (state.hasExpiringDocs) R.drawable.warning_carrot_orange else R.drawable.carrot_blue
        binding.myDocsTv
            .setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                drawableRight,
                0
            )
        // Same animate rule as the expiring banner, using the my-docs row and its own height.
        showMyDocs(state.hasMyDocs,
            if (!state.hasMyDocs) binding.myDocsTv.isVisible else true)
    }

    private fun renderIncentives(incentives: List<Incentive>?) {
        // Emissions that arrive while incentives are still loading are dropped, so only a settled
        // list is rendered.
        if (viewModel.isLoadingIncentives) {
            return
        }
        with(binding) {
            // A null or empty list swaps the incentives list for the check-for-rides button and
            // returns early.
            if (incentives.isNullOrEmpty()) {
                incentivesList.gone()
                checkForAvailableRidesButton.show()
                animateVisibility(
                    true,
                    checkForAvailableRidesButton,
                    docExpirationHeight,
                    !checkForAvailableRidesButton.isVisible
                )
                return
            }
            // With incentives present the button is hidden, animated only if it is currently
            // visible.
            animateVisibility(
                false,
                checkForAvailableRidesButton,
                docExpirationHeight,
                checkForAvailableRidesButton.isVisible
            )
            // Layout is suppressed while the list is replaced and kept suppressed afterwards
            incentivesList.suppressLayout(false)
            // The adapter is cleared before the new list goes in, and toList passes a fresh list
            // so submitList never gets the same instance it already holds.
            incentivesAdapter?.clear()
            incentivesList.show()
            incentivesAdapter?.submitList(incentives.toList())
            incentivesList.suppressLayout(true)
        }
    }

    /**
     * Passed as the callback to AnimationHelper.animate; when invoked it hides the view for a hide
     * request and does nothing for a show request.
     */
    private class VisibilityAction(
        private val shouldShow: Boolean,
        private val view: View
    ) : () -> Unit {

        override fun invoke() {
            if (!shouldShow) {
                view.gone()
            }
        }
    }

    private fun cancelNotifications() {
        // Without a context, or if the service is not a NotificationManager, nothing is cancelled.
        val notificationManager = context?.let {
            it.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        }
        notificationManager?.cancel(102)
        notificationManager?.cancel(101)
    }

    /**
     * The parameter named shouldIgnoreHeight is passed straight on as the animate flag.
     */
    private fun showDocsExpiring(shouldShow: Boolean, shouldIgnoreHeight: Boolean) {
        val view = binding.docsExpiringSoonTv
        animateVisibility(
            shouldShow = shouldShow,
            view = view,
            height = docExpirationHeight,
            shouldAnimate = shouldIgnoreHeight
        )
    }

    /**
     * With animation, the view is made visible right away in both directions; a hide then relies
     * on VisibilityAction being invoked. Without animation, the view's visibility is set directly.
     */
    private fun animateVisibility(
        shouldShow: Boolean,
        view: View,
        height: Int,
        shouldAnimate: Boolean
    ) {
        if (shouldAnimate) {
            AnimationHelper.animate(
                view,
                !shouldShow,
                height,
                VisibilityAction(shouldShow, view)
            )
            view.show()
        } else {
            view.visibleIf(shouldShow)
        }
    }

    private fun openQualifications() {
        // The qualifications list is passed as a JSON string extra.
        Intent(
            context,
            QualificationsActivity::class.java
        ).also {
            it.putExtra(
                "driver_qualifications",
                GsonHolder.gson().toJson(viewModel.getQualifications())
            )
            startActivity(it)
        }
    }

    private fun runHealthCheck() {
        // The view model decides whether to launch; this is called both from onResume and after
        // each home state, so that decision controls how often the screen opens.
        if (viewModel.canRunHealthCheck()) {
            HealthCheckActivity.start(this)
        }
    }

    private fun checkForRides() {
        viewModel.checkForRides()
    }

    private fun openMarketplace() {
        val intent = MarketplaceContainerActivity.buildIntent(
            context = requireContext()
        )
        startActivityForResult(
            intent,
            124
        )
        ScreenTracker2.trackMarketplace(false, context)
    }

    private fun openRideTutorial() {
        context?.let {
            // The application context only names the target class; the launch itself goes through
            // the fragment's context, and without a context nothing opens.
            val intent = Intent(it.applicationContext, RideTutorialActivity::class.java)
            it.startActivity(intent)
        }
    }

    private fun openMyRides() {
        // Works only when hosted by MainActivity; openMainScreen does nothing otherwise.
        openMainScreen(MyRidesFragment::class.java.name, null)
    }

    companion object {
        private const val SCREEN_NAME = "HomeScreen"
    }

    private fun showMyDocs(shouldShow: Boolean, shouldIgnoreHeight: Boolean) {
        val view = binding.myDocsTv
        // Uses myDocsHeight instead of the expiring banner's height, with the same animate rule.
        animateVisibility(
            shouldShow = shouldShow,
            view = view,
            height = myDocsHeight,
            shouldAnimate = shouldIgnoreHeight
        )
    }

    private fun registerTripReceiver() {
        context?.let {
            val intentFilter =
                IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
            // Listens only for the changed-trip action that tripChangedReceiver checks again on
            // receipt.
            LocalBroadcastManager.getInstance(it).registerReceiver(
                tripChangedReceiver,
                intentFilter
            )
        }
    }

    private fun notifyMainActivity() {
        (lifecycleActivity as? MainActivity)?.refreshHome()
    }

    private fun unregisterTripReceiver() {
        context?.let {
            ResourceUtils.unregisterReceiver(it, tripChangedReceiver)
        }
    }

    private fun openDocuments() {
        // Unlike openDocumentsFromArguments, this passes the documents even when they are null.
        DocumentsActivity.start(viewModel.getDriverDocuments(), context)
    }

    private fun openProfile() {
        val driver = viewModel.getDriver()
        val vehicle = viewModel.getVehicle()
        ProfileActivity.start(driver, vehicle, context)
    }

    private fun openDocumentsFromArguments() {
        val docs = viewModel.getDriverDocuments()
        // Documents are not loaded yet, so the request is deferred to renderDocumentsState.
        if (docs == null) {
            openDocumentsPending = true
            return
        }
        DocumentsActivity.start(docs, context)
    }

    private fun openProfileFromArguments() {
        val driver = viewModel.getDriver()
        val vehicle = viewModel.getVehicle()
        // Both driver and vehicle are needed; if either is missing the request is deferred to
        // renderHomeState.
        if (driver == null || vehicle == null) {
            openProfilePending = true
            return
        }
        ProfileActivity.start(driver, vehicle, context)
    }

    private fun handlePendingArguments() {
        val args = arguments
        // Missing arguments or keys count as false; both screens may be requested at the same
        // time.
        if (args?.getBoolean("open_documents", false) == true) {
            openDocumentsFromArguments()
        }
        if (args?.getBoolean("open_profile", false) == true) {
            openProfileFromArguments()
        }
    }

    private fun openEarnings() {
        val hasEarnings: Boolean = viewModel.hasEarnings()
        val financialResponseItem = viewModel.getFinancialItem()
        // A missing financial item gives 0 for both earnings and estimated earnings in cents.
        EarningsActivity.start(
            EarningsActivityModel(
                hasEarnings,
                financialResponseItem?.earningsCents ?: 0,
                financialResponseItem?.estimatedEarningsCents ?: 0
            ),
            context
        )
        ScreenTracker2.trackEarnings(context)
    }

    private fun openTripDetails(trip: Trip) {
        val uuid = trip.uuid
        // Uses request code 113, whose result either refreshes everything or updates this one
        // trip.
        val intent = TripDetailsActivity.createIntent(requireContext(), uuid, trip = trip)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, 113)
    }

    private fun openTripOverview(trip: Trip) {
        // Uses request code 102, handled in onActivityResult for both OK and cancelled results.
        QuaraDexActivity.start(
            trip,
            this,
            102
        )
    }

    private fun openMainScreen(screen: String, bundle: Bundle?) {
        val mainActivity = lifecycleActivity as? MainActivity
        if (mainActivity != null) {
            // A null bundle opens the screen by name only; otherwise the bundle is passed as its
            // arguments.
            if (bundle == null) {
                mainActivity.openScreen(screen)
            } else {
                mainActivity.openScreenWithArguments(screen, bundle)
            }
        }
    }
}
