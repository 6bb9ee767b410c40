/*
 * Drives the driver home screen: it asks the view model for home data, shows the resulting
 * HomeState as a loading shimmer, an error view or a list in HomeAdapter, and turns taps on list
 * items into navigation. Other screens are opened through activity-result launchers registered as
 * fields, and each result handler decides whether to refresh, update the check-in/resume card or
 * pass a trip to the view model. A local broadcast receiver, registered in onCreate and removed in
 * onDestroy, forwards changed trips to the view model. The adapter exists only between
 * onViewCreated and onDestroyView, so every later use of it goes through a safe call.
 */
package com.teltanix.driver.home.homeScreen

import app.analytics2.RideAnalytics
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.marketplace.banner.Banner
import app.marketplace.banner.BannerAction
import app.retry.RetryListener
import app.card.CardAction
import app.card.CardModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.dailyCheck.container.SafetyCheckContainerActivity
import app.binding.FragmentHomeScreenBinding
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.home.earnings.model.EarningsActivityModel
import com.teltanix.driver.home.earnings.view.EarningsActivity
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState
import com.teltanix.driver.marketplace.container.MarketplaceContainerActivity
import com.teltanix.driver.myRides.ui.view.MyRidesFragment
import com.teltanix.driver.profile.documents.DocumentsActivity
import com.teltanix.driver.profile.ssn.SsnCollectionActivity
import com.teltanix.driver.promotions.details.PromotionDetailsActivity
import com.teltanix.driver.promotions.myPromotions.container.MyPromotionsContainerActivity
import com.teltanix.driver.referral.feed.ReferAndEarnFragment
import com.teltanix.driver.rideTutorial.container.view.RideTutorialActivity
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.GsonConfig
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.logScreenView
import app.extensions2.requestReview
import app.extensions2.setBackgroundResource2
import app.extensions2.setIconWithPadding
import app.extensions2.setTextAppearance2
import app.extensions2.setTextColor2
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.unregisterLocalReceiver
import home.HomeState
import app.home.HomeAdapter
import app.home.HomeListItem
import app.home.HomeListener
import app.promotions.progress.IncentiveProgress
import app.assets.HelpLauncher
import home.messages.HomeMessage
import app.extensions.intOrZero
import app.promo2.ActionDescription
import extensions.setShimmerLoading
import shortcuts.ShortcutAction
import shortcuts.ShortcutItem
import app.trip.TripIntents
import ride.tutorial.TutorialItem
import ride.tutorial.TutorialType
import us.cylevik.client.data.Trip
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.gallevo.GallevoStateListener

@AndroidEntryPoint
class HomeScreenFragment : Hilt_HomeScreenFragment<HomeScreenViewModel>(R.layout.fragment_home_screen),
    SwipeRefreshLayout.OnRefreshListener,
    GallevoStateListener,
    RetryListener,
    HomeListener {

    private val binding by viewBinding(FragmentHomeScreenBinding::bind)

    /**
     * Created in onViewCreated and nulled in onDestroyView; while it is null, adapter?. calls from
     * observers and result handlers do nothing.
     */
    private var adapter: HomeAdapter? = null

    /**
     * Result of the trip overview opened by resumeTrip; it is handled in onResumeTripResult.
     */
    private val resumeTripLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResumeTripResult(it)
    }

    /**
     * Lives as long as the fragment rather than its view, because it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private val tripChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" -> {
                    // A missing or unparseable trip extra ends the handler without telling the
                    // view model anything.
                    val trip = GsonConfig.getIntentExtra(
                        intent,
                        "com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object",
                        Trip::class.java
                    ) ?: return
                    viewModel.onTripChanged(trip)
                }
            }
        }
    }

    /**
     * The launchers below are property initializers, so they are registered while the fragment is
     * constructed, before it is created.
     */
    private val safetyCheckLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSafetyCheckResult(it)
    }

    private val tripLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onTripDetailsResult(it)
    }

    private val marketplaceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onMarketplaceResult(it)
    }

    private val promotionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPromotionResult(it)
    }

    private val ssnLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSsnResult(it)
    }

    override fun createViewModel(): HomeScreenViewModel {
        return ViewModelProvider(this).get(HomeScreenViewModel::class.java)
    }

    /**
     * Shared by swipe-to-refresh, retry, onViewCreated and several result handlers, so every
     * reload also re-attaches the host's presenter.
     */
    override fun onRefresh() {
        viewModel.updateHomeData()
        callMainActivity()
    }

    override fun onRetry() {
        // Shimmer is switched on after the reload request, whatever state the error view left it
        // in.
        onRefresh()
        binding.shimmerContainer.setShimmerLoading(loading = true)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // When tripChangedEventLive emits, the trip is opened in the overview screen.
        viewModel.tripChangedEventLive.observe(this, ::resumeTrip)

        viewModel.bannerVisibleLive.observe(this) { visible ->
            adapter?.updateCheckInResume(visible)
        }

        viewModel.loadingOverlayVisibleLive.observe(this) { visible ->
            binding.progressIndicator.showIf(visible)
        }

        // Clears two posted notifications when the view model reports that there is no trip.
        viewModel.noTripEventLive.observe(this) {
            cancelNotifications()
        }

        viewModel.tripNavigationEventLive.observe(this) {
            // A trip without a uuid still opens details, with an empty string as its id.
            val intent = TripIntents.createTripDetailsIntent(requireContext(), it.uuid.orEmpty(), it)
            tripLauncher.launch(intent)
        }

        viewModel.navigateRequestedLive.observe(this) {
            openSafetyCheck()
        }

        viewModel.promptVisibleLive.observe(this) {
            // Asks for an in-app review with a new ReviewManager on each emission.
            val reviewManager = ReviewManagerFactory.create(requireActivity())
            reviewManager.requestReview(requireActivity())
        }

        viewModel.homeStateLive.observe(this) {
            handleHomeState(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerTripReceiver()
    }

    /**
     * Stops receiving trip change broadcasts
     */
    override fun onDestroy() {
        // Removed before super.onDestroy so the fragment stops receiving changed-trip broadcasts
        // before it is torn down.
        unregisterTripReceiver()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching the listener first stops the adapter from calling back into a fragment whose
        // view is gone.
        adapter?.setListener(null)
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from each screen launched here, in addition
        // to any refresh a result handler asks for.
        viewModel.reloadHomeData()
        viewModel.updatePromotions()
        logScreenView("HomeScreen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load starts before the adapter exists; content arrives later through homeStateLive,
        // and showContent then fills the adapter.
        onRefresh()
        setHasOptionsMenu(true)
        binding.homeSwipeRefresh.setOnRefreshListener(this)
        // The fragment is passed as listener, so retry from the error view ends up in onRetry.
        binding.homeScreenErrorEmptyView.setListener(this)
        binding.homeSwipeRefresh.setColorSchemeColors(requireContext().getColorCompat(R.color.theme))

        adapter = HomeAdapter()
        adapter?.setListener(this)
        binding.homeRv.adapter = adapter

        RideAnalytics.trackHomeScreenLanded(context)
    }

    override fun onCheckInResumeChanged(state: CheckInResumeState) {
        // Ignores taps while the view model reports it is busy, so one card tap cannot open the
        // trip twice.
        if (viewModel.isBusy()) return
        // CheckInNow and any other state do nothing; CheckInSoon, ResumeRide and StartRide all
        // open the current trip.
        when (state) {
            is CheckInResumeState.CheckInNow -> Unit
            is CheckInResumeState.CheckInSoon,
            is CheckInResumeState.ResumeRide,
            is CheckInResumeState.StartRide -> viewModel.openCurrentTrip()
            else -> Unit
        }
    }

    override fun onMessageClicked(item: HomeMessage) {
        val url = item.url
        // A non-blank url opens in the browser helper; a null or blank one falls back to the
        // documents screen.
        if (!url.isNullOrBlank()) {
            HelpLauncher.openUrl(url, requireContext())
        } else {
            openDocuments()
        }
        // Tracking runs whichever of the two screens was opened.
        viewModel.trackExpiringDocument(item)
    }

    override fun onActionClicked(item: ShortcutItem) {
        when (item.action) {
            ShortcutAction.OPEN_MARKETPLACE -> openMarketplace()
            ShortcutAction.OPEN_MY_RIDES -> {
                // My Rides is selected by class name inside MainActivity rather than started as an
                // activity.
                val className = MyRidesFragment::class.java.name
                openFromMain(className, null)
            }
            ShortcutAction.SAFETY_CHECK -> {
                openSafetyCheck()
            }
            else -> { }
        }
    }

    override fun onInfoClicked(item: CardModel) {
        when (item.action) {
            CardAction.OPEN_DOCUMENTS -> openDocuments()
            CardAction.OPEN_EARNINGS -> openEarnings()
            else -> { }
        }
    }

    override fun onEarningsClicked() {
        // Opens the refer-and-earn fragment in the host.
        openFromMain(ReferAndEarnFragment::class.java.name, null)
    }

    override fun onPromoClicked(item: IncentiveProgress) {
        // The view model is told about the promotion before its details screen opens, and
        // onPromotionResult refreshes if that screen returns data.
        viewModel.openPromotion(item.uuid)
        val intent = PromotionDetailsActivity.createIntentForPromotion(requireContext(), item.response)
        promotionLauncher.launch(intent)
    }

    override fun onTutorialClicked(item: TutorialItem) {
        when (item.action) {
            TutorialType.RIDE_TUTORIAL -> context?.apply {
                val intent = Intent(context?.applicationContext, RideTutorialActivity::class.java)
                startActivity(intent)
            }
            else -> { }
        }
    }

    override fun onGeneralMessageClicked(item: Banner) {
        when (item.action) {
            // On success onSsnResult shows a snackbar and reloads.
            BannerAction.ADD_SSN -> {
                val intent = SsnCollectionActivity.createIntent(
                    requireContext(),
                    SsnCollectionActivity.UiModel(AccountStage.APPROVED_CARE_DRIVER))
                ssnLauncher.launch(intent)
            }
            else -> { }
        }
    }

    override fun onPausedClicked(item: ActionDescription) {
        viewModel.openWebPage(item)
    }

    override fun onDismissHeader() {
        val intent = Intent(context, MyPromotionsContainerActivity::class.java)
        startActivity(intent)
    }

    /**
     * GallevoStateListener callback; any reported change makes the view model rebuild the home
     * state.
     */
    override fun onStateChanged() {
        viewModel.refreshHomeState()
    }

    private fun registerTripReceiver() {
        // With no context attached nothing is registered, and the receiver then never fires.
        context
            ?.let(LocalBroadcastManager::getInstance)
            ?.registerReceiver(
                tripChangeReceiver,
                IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
            )
    }

    private fun callMainActivity() {
        // Does nothing unless the host activity is MainActivity.
        val activity = activity as? MainActivity ?: return
        activity.attachPresenter()
    }

    private fun openFromMain(className: String, extras: Bundle?) {
        val activity = activity as? MainActivity ?: return
        // Null extras select an existing destination; non-null extras open a new one with them.
        // Both callers in this class pass null.
        if (extras == null) {
            activity.selectFragment(className)
        } else {
            activity.openFragment(className, extras)
        }
    }

    private fun onMarketplaceResult(result: ActivityResult) {
        val intent = result.data ?: return
        // Reloads only when the marketplace result carries list_needs_refresh set to true; no data
        // means no reload.
        if (intent.getBooleanExtra("list_needs_refresh", false)) {
            onRefresh()
        }
    }

    private fun onPromotionResult(result: ActivityResult) {
        // Any returned data triggers a reload, whatever the result code.
        if (result.data != null) {
            onRefresh()
        }
    }

    private fun onTripDetailsResult(result: ActivityResult) {
        val intent = result.data ?: return
        // Trip may be null here and is passed on as is.
        val trip = GsonConfig.getIntentExtra(intent, "extraTrip", Trip::class.java)
        // For example, checked_in true together with should_refresh_trips true marks the trip in
        // progress and reloads, but onTripStateUpdated is skipped because of the early return.
        if (intent.getBooleanExtra("checked_in", false)) {
            // Switches the check-in card to StartRide before the view model hears about the trip.
            adapter?.setCheckInResumeState(CheckInResumeState.StartRide(false))
            viewModel.markTripInProgress(trip)
        }
        if (intent.getBooleanExtra("should_refresh_trips", false) ||
            intent.getBooleanExtra("list_needs_refresh", false)) {
            // Shows the progress indicator during the reload; showContent or showError hides it
            // again.
            binding.progressIndicator.show()
            onRefresh()
            return
        }
        viewModel.onTripStateUpdated(trip)
    }

    private fun onResumeTripResult(result: ActivityResult) {
        // The resumed trip comes back as JSON in the result extras
        val trip: Trip? = result.data?.getStringExtra("extraTrip")?.let {
            GsonConfig.gson.fromJson(it, object : TypeToken<Trip>() {}.type)
        }
        // Called for every result, including cancellation, so the view model may receive a null
        // trip.
        viewModel.onTripSelected(trip)
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK hides the check-in/resume card and starts a reload.
            adapter?.updateCheckInResume(false)
            onRefresh()
            binding.progressIndicator.show()
        }
    }

    private fun onSafetyCheckResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Setting isRefreshing first makes showShimmer skip the shimmer, so the swipe spinner
            // alone marks this reload.
            binding.homeSwipeRefresh.isRefreshing = true
            onRefresh()
        }
    }

    private fun onSsnResult(result: ActivityResult) {
        // A cancelled or failed SSN collection leaves the screen unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        showSsnSuccess()
        onRefresh()
    }

    private fun resumeTrip(trip: Trip) {
        AppLogger.log("HomeScreenFragment.resumeTrip() - trip ID = " + trip.id)
        val intent = TripIntents.createOverviewIntent(requireContext(), trip)
        resumeTripLauncher.launch(intent)
    }

    private fun openMarketplace() {
        // The badge count becomes the marketplace's starting tab index.
        val badgeCount = viewModel.getOptionalBadgeCount()
        val intent = MarketplaceContainerActivity.buildIntent(requireContext(), tabIndex = badgeCount)
        marketplaceLauncher.launch(intent)
        // The overlay is shown after launching; the view model controls it through
        // loadingOverlayVisibleLive.
        viewModel.showLoadingOverlay()
        RideAnalytics.trackGetMoreRidesHomeTapped(false, context)
    }

    private fun openSafetyCheck() {
        val intent = SafetyCheckContainerActivity.createIntent(requireContext())
        safetyCheckLauncher.launch(intent)
    }

    private fun openDocuments() {
        // Sections may be null if home data has not loaded yet.
        val sections = viewModel.homeData?.homeResponse?.documentSections
        val intent = DocumentsActivity.createIntent(requireContext(), sections)
        startActivity(intent)
    }

    private fun openEarnings() {
        val hasStripeAccountSetup = viewModel.hasStripeAccountSetup()
        val financialWeek = viewModel.getFinancialWeek()
        // Missing week data still builds the model; both cents values go through intOrZero.
        val activityModel = EarningsActivityModel(
            hasStripeAccountSetup,
            financialWeek?.earningsCents.intOrZero(),
            financialWeek?.estimatedEarningsCents.intOrZero(),
        )
        startActivity(EarningsActivity.createIntent(requireContext(), activityModel))
        RideAnalytics.trackWeeklyEarningsTapped(context)
    }

    private fun cancelNotifications() {
        // With no context or no NotificationManager, nothing is cancelled.
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancel(102)
        notificationManager?.cancel(101)
    }

    private fun unregisterTripReceiver() {
        context?.unregisterLocalReceiver(tripChangeReceiver)
    }

    private fun handleHomeState(state: HomeState) {
        // Each HomeState variant maps to exactly one of the three view modes below.
        when (state) {
            is HomeState.Failure -> showError(state.message)
            is HomeState.Loading -> showShimmer()
            is HomeState.Success -> showContent(state.items)
        }
    }

    private fun showError(message: String) {
        // Hides the list and every loading indicator, then shows the message over its background;
        // because the list is hidden, a later Loading state can show shimmer again.
        binding.homeRv.hide()
        binding.homeSwipeRefresh.isRefreshing = false
        binding.progressIndicator.hide()
        binding.shimmerContainer.setShimmerLoading(loading = false)
        binding.homeScreenErrorEmptyView.setText(message)
        binding.homeScreenErrorEmptyView.show()
        binding.errorViewBackground.show()
    }

    private fun showShimmer() {
        // The shimmer is skipped whenever a swipe refresh is running or the list is already on
        // screen, so it appears only on the first load or after an error.
        val isNotLoading = binding.homeSwipeRefresh.isRefreshing ||
                binding.homeRv.isVisible
        if (isNotLoading) return
        binding.shimmerContainer.setShimmerLoading(loading = true)
    }

    private fun showContent(items: List<HomeListItem>) {
        binding.homeScreenErrorEmptyView.hide()
        binding.errorViewBackground.hide()
        binding.homeSwipeRefresh.isRefreshing = false
        binding.progressIndicator.hide()
        binding.shimmerContainer.setShimmerLoading(loading = false)
        binding.homeRv.show()
        // The adapter gets a mutable copy rather than the state's own list.
        adapter?.setItems(items.toMutableList())
    }

    private fun showSsnSuccess() {
        // The snackbar is attached to contentFrame and styled with a green rounded background,
        // white text and a check icon.
        val messageDrawable = R.drawable.circle_outline_check_medium
        Snackbar.make(
            binding.contentFrame,
            getString(R.string.ssn_success_message),
            Snackbar.LENGTH_SHORT
        )
            .setBackgroundResource2(R.drawable.solid_rectangle_rounded_green_fruit_salad_4)
            .setTextColor2(Color.WHITE)
            .setTextAppearance2(R.style.Body_SM_White_Bold_Centra2)
            .setIconWithPadding(messageDrawable)
            .show()
    }
}
