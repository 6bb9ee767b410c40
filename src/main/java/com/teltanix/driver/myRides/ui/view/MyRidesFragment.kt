/*
 * Shows the driver's claimed rides as a list with sticky headers, and opens trip, check-in,
 * safety-check and marketplace screens from it. The view model publishes list states and per-item
 * changes through LiveData, and observeViewModel passes them to render methods that switch between
 * the shimmer, empty, error and list views and edit the adapter. Item taps go through onShown to
 * the trip details screen, and the activity-result launchers then either reload the whole list or
 * apply one returned Trip. A local broadcast receiver lives from onCreate to onDestroy and
 * forwards changed trips to the view model. The observers use the adapter and binding, so
 * setupViews must have run before they deliver.
 */
package com.teltanix.driver.myRides.ui.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics2.Analytics
import app.analytics2.RideAnalytics
import app.callbacks.DriverEventListener
import app.callbacks3.AnimationListenerAdapter
import app.retry.RetryListener
import app.extensions2.bindScrollRefresh
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.isVisible
import app.extensions2.logScreenView
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.unregisterLocalReceiver
import app.rx.BaseObserver
import app.trip.TripIntents
import com.teltanix.driver.R
import com.teltanix.driver.dailyCheck.container.SafetyCheckContainerActivity
import com.teltanix.driver.dailyCheck.model.CheckStatus
import app.binding.FragmentMyRidesBinding
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.marketplace.container.MarketplaceContainerActivity
import com.teltanix.driver.myRides.ui.viewModel.MyRidesViewModel
import com.teltanix.driver.rideTutorial.container.view.RideTutorialActivity
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences
import com.teltanix.driver.util.GsonConfig
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dialog.GenericDialog
import extensions.setShimmerLoading
import marketplace.model.RideListItem
import marketplace.model.RideListState
import myrides.ui.MyRidesAdapter
import safety.SafetyAttestationGate
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonHelper
import us.cylevik.common.view.StickyHeaderDecoration

/**
 * It is the swipe-refresh and retry listener for its own views, and also overrides the
 * onDismissed, onChanged and onShown item callbacks.
 */
class MyRidesFragment :
    Hilt_MyRidesFragment<MyRidesViewModel>(),
    RetryListener, SwipeRefreshLayout.OnRefreshListener,
    DriverEventListener {

    /**
     * This is set in onCreateOptionsMenu. While it is still null, showHowToRideHint returns
     * without showing anything.
     */
    private var menu: Menu? = null
    private val binding by viewBinding(FragmentMyRidesBinding::bind)
    /**
     * This is only assigned if the RecyclerView already has a layout manager, and the cast
     * requires it to be a LinearLayoutManager. The scroll callback in setupViews reads it.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Its only use is to post the how-to-ride hint so that it runs after the current setup pass
     * rather than inside it.
     */
    private val handler = Handler()

    /**
     * All three launchers are field initializers, so they are registered while the fragment is
     * being created, which registerForActivityResult requires. This one receives the safety-check
     * result.
     */
    private val safetyCheckLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleSafetyCheckResult(it)
    }

    /**
     * This receives results from the trip details screen launched in onShown.
     */
    private val tripResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleTripRefresh(it)
    }

    /**
     * This receives results from the trip overview screen launched in resumeTrip.
     */
    private val tripDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleTripDetailResult(it)
    }

    override fun createViewModel(): MyRidesViewModel {
        return ViewModelProvider(this).get(MyRidesViewModel::class.java)
    }

    /**
     * A swipe-to-refresh and a retry from the error view both reload the full claimed-trips list.
     */
    override fun onRefresh() {
        viewModel.getClaimedTrips()
    }

    override fun onRetry() {
        viewModel.getClaimedTrips()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered here rather than with the view, so trip changes reach the
        // view model even while no view exists. It is paired with the unregister call in
        // onDestroy.
        registerTripReceiver()
    }

    /**
     * It ignores every other action. It drops the broadcast when the changed-object extra cannot
     * be read as a Trip.
     */
    private val tripChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" == intent.action) {
                val item = GsonHelper.fromIntent(
                    intent,
                    "com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object",
                    Trip::class.java
                ) ?: return

                viewModel.onTripChanged(item)
            }
        }
    }

    private lateinit var adapter: MyRidesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_rides, container, false)
    }

    /**
     * This looks back from the given position for the nearest header. It hands that header's
     * index, the header item and the bonus cents to the view model. If there is no earlier header,
     * nothing happens. Example: position 4 with a header at 2 leads to updateItemEarnings(2, item
     * at 2, cents).
     */
    private fun updateAdditionalCents(position: Int, additionalCents: Int) {
        adapter.findPreviousHeaderPosition(position)?.let { headerPosition ->
            val headerItem = adapter.getItem(headerPosition)
            viewModel.updateItemEarnings(headerPosition, headerItem, additionalCents)
        }
    }

    /**
     * It temporarily swaps the menu item's action view for a wobbling question image. A
     * repeatCount of 12 plays the animation 13 times. When it ends, the listener puts back the
     * previous action view and detaches itself so it cannot fire again. It does nothing without a
     * context, menu item or inflater.
     */
    private fun showHowToRideHint() {
        val context = context ?: return
        val menuItem = menu?.findItem(R.id.how_to_ride_menu_item) ?: return
        val prevActionView = menuItem.actionView
        val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater ?: return
        val imageView = service.inflate(R.layout.question_image, null) as ImageView
        val wobble = AnimationUtils.loadAnimation(context, R.anim.wobble)
        wobble.repeatCount = 12
        imageView.startAnimation(wobble)
        wobble.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation?) {
                super.onAnimationEnd(animation)
                menuItem.actionView = prevActionView
                wobble.setAnimationListener(null)
            }
        })
        menuItem.actionView = imageView
    }

    /**
     * This uses request code 124, which onActivityResult checks for. The tab index passed to the
     * marketplace comes from eligibilityFlag.
     */
    private fun openMarketplace() {
        val selectedId = viewModel.eligibilityFlag()
        startActivityForResult(
            MarketplaceContainerActivity.buildIntent(
                requireContext(),
                tabIndex = selectedId
            ), 124
        )
    }

    /**
     * It shows at most once per calendar day, as tracked by the ride-alert date. The date is saved
     * before the dialog opens, so dismissing the dialog also counts as seen. The marketplace opens
     * only on a true answer while the fragment is still added.
     */
    private fun showAvailableTripsPopup() {
        val context = context ?: return
        if (!isAdded || isPaused || activity == null) return
        val prefs = AppPreferences
        if (!prefs.isRideAlertDateToday(context)) {
            RideAnalytics.trackMyRidesEvent("Saw Available Trips Today Popup", context)
            prefs.setRideAlertDate(context)
            GenericDialog(requireActivity())
                .setTitleAndBodyRes(R.string.rides_available_title, R.string.rides_available_msg)
                .setButtons(R.string.no_thanks, R.string.yeah, true)
                .setResultListener { answer ->
                    if (isAdded && answer == true) {
                        openMarketplace()
                    }
                }.show()
        }
    }

    private fun forceRefreshTrips() {
        viewModel.getClaimedTrips()
    }

    /**
     * When the view model allows it, this resumes the view model's active trip, falling back to
     * the item's own trip. If both are null, no progress, navigation or analytics happen.
     */
    override fun onDismissed(item: RideListItem) {
        if (!viewModel.isRefreshDue()) return

        val trip = viewModel.activeTrip ?: item.trip ?: return
        showProgress()
        resumeTrip(trip)
        RideAnalytics.trackInRideEvent(
            context,
            "Clicked Resume Ride",
            trip,
            "my_rides"
        )
    }

    /**
     * A result without data is ignored. If either refresh flag is set, the list is fully reloaded
     * and the returned trip is skipped. Otherwise the trip read from extraTrip, which may be null,
     * is passed to handleTripUpdate.
     */
    private fun handleTripRefresh(it: ActivityResult) {
        val data = it.data ?: return
        if (data.getBooleanExtra("should_refresh_trips", false) ||
            data.getBooleanExtra("list_needs_refresh", false)
        ) {
            viewModel.getClaimedTrips()
            return
        }

        val trip = GsonHelper.fromIntent(
            data,
            "extraTrip",
            Trip::class.java
        )

        viewModel.handleTripUpdate(trip)
    }

    /**
     * RESULT_OK reloads the list. A cancel that carries data applies the returned trip. A cancel
     * without data, and any other result code, are ignored.
     */
    private fun handleTripDetailResult(result: ActivityResult) {
        when {
            result.resultCode == Activity.RESULT_OK -> viewModel.getClaimedTrips()
            result.resultCode == Activity.RESULT_CANCELED && result.data != null -> {
                val trip = GsonHelper.fromIntent(result.data, "extraTrip", Trip::class.java)
                viewModel.handleTripUpdate(trip)
            }
        }
    }

    private fun handleSafetyCheckResult(result: ActivityResult) {
        // From API 33 the typed getParcelableExtra is used. Older versions use the untyped call
        // with a safe cast, so a wrong type yields null.
        val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.data?.getParcelableExtra(
                "status_result",
                CheckStatus::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            result.data?.getParcelableExtra<Parcelable>("status_result") as? CheckStatus
        }
        // Only an OK result reporting FAILED triggers a reload. Every other status or result code
        // leaves the list unchanged.
        if (result.resultCode == Activity.RESULT_OK && status == CheckStatus.FAILED) {
            viewModel.getClaimedTrips()
        }
    }

    private fun registerTripReceiver() {
        val filter = IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
        // LocalBroadcastManager only delivers broadcasts sent inside this process. With no
        // context, the receiver is not registered.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(tripChangeReceiver, filter) }
    }

    private fun unregisterTripReceiver() {
        context?.unregisterLocalReceiver(tripChangeReceiver)
    }

    private fun setupViews() {
        // This flag is seeded from whether the hosting MainActivity reports that an app update is
        // required.
        viewModel.unclaimedAlertDismissed = isUpdateRequired()
        setHasOptionsMenu(true)
        adapter = MyRidesAdapter()
        adapter.setMapHelper(this)
        adapter.setLifecycle(lifecycle)
        binding.myRidesList.adapter = adapter
        // The decoration takes the adapter so it can work out which rows are sticky headers.
        binding.myRidesList.addItemDecoration(
            StickyHeaderDecoration(
                binding.myRidesList,
                adapter
            )
        )
        binding.myRidesErrorEmptyView.setListener(this)
        binding.myRidesSwipeContainer.setOnRefreshListener(this)
        binding.myRidesSwipeContainer.setColorSchemeColors(requireContext().getColorCompat(R.color.theme))
        binding.myRidesList.layoutManager?.let { layoutManager = it as LinearLayoutManager }
        binding.myRidesList.bindScrollRefresh(binding.myRidesSwipeContainer) {
            // Each scroll reports the visible child count and the first visible position to the
            // view model.
            viewModel.onScrolled(layoutManager.childCount, layoutManager.findFirstVisibleItemPosition())
        }
        binding.claimButton.setOnClickListener {
            openMarketplace()
        }

        // Clicks go to onShown only when the view model marks the item actionable.
        adapter.observeClicks().subscribe(object : BaseObserver<Pair<Int, RideListItem>>() {
            override fun onNext(result: Pair<Int, RideListItem>) {
                if (viewModel.isItemActionable(result.second)) {
                    onShown(result.second)
                }
            }
        })

        val prefs = DriverPreferences(requireContext())
        if (!prefs.hasSeenTutorialHowToRide()) {
            // The tutorial flag is saved straight after posting, so the hint is attempted at most
            // once. It is skipped for good if the menu is not there when the post runs.
            handler.post { showHowToRideHint() }
            prefs.setHasSeenTutorialHowToRide(true)
        }
    }

    /**
     * The visibility check stops a repeated call from restarting the indicator's delayed show.
     */
    private fun showProgress(delayMs: Long = 1500L) {
        with(binding.inlineProgressIndicator) {
            if (!isVisible()) {
                show(delayMs)
            }
        }
    }

    /**
     * This returns false when the host is not MainActivity or when it has no update details.
     */
    private fun isUpdateRequired(): Boolean {
        val mainActivity = (activity as? MainActivity)
        return mainActivity?.getAppUpdateDetails()?.requiresUpdate() == true
    }

    /**
     * It keeps the list on screen and appends to it rather than replacing it.
     */
    private fun showRides(items: List<RideListItem>, additionalCents: Int?) {
        with(binding) {
            emptyViews.hide()
            myRidesErrorEmptyView.hide()
            inlineProgressIndicator.hide()
            shimmerCards.setShimmerLoading(false)
            myRidesSwipeContainer.isRefreshing = false
        }
        // This captures the index of the last existing item before the append: 5 old items give 4,
        // and an empty list gives -1. The bonus cents then go to the header found from that index,
        // which belongs to the earlier section.
        val size = adapter.items.lastIndex
        adapter.addItems(items)
        additionalCents?.let { updateAdditionalCents(size, it) }
    }

    /**
     * Unlike the empty and loading states, it keeps the adapter's current items.
     */
    private fun showError(message: String) {
        with(binding) {
            shimmerCards.setShimmerLoading(false)
            emptyViews.hide()
            inlineProgressIndicator.hide()
            myRidesSwipeContainer.isRefreshing = false
            myRidesErrorEmptyView.setText(message)
            myRidesErrorEmptyView.show()
        }
    }

    /**
     * The swipe-refresh spinner is left as it is here. The next empty, error or loaded state turns
     * it off.
     */
    private fun showLoading() {
        with(binding) {
            emptyViews.hide()
            inlineProgressIndicator.hide()
            myRidesErrorEmptyView.hide()
            adapter.clearItems()
            shimmerCards.setShimmerLoading(true)
        }
    }

    private fun showEmpty() {
        with(binding) {
            shimmerCards.setShimmerLoading(false)
            myRidesErrorEmptyView.hide()
            inlineProgressIndicator.hide()
            myRidesSwipeContainer.isRefreshing = false
            adapter.clearItems()
            emptyViews.show()
        }
    }

    /**
     * It replaces the adapter's whole list through setItems instead of adding to it.
     */
    private fun appendItems(items: List<RideListItem>) {
        with(binding) {
            emptyViews.hide()
            myRidesErrorEmptyView.hide()
            inlineProgressIndicator.hide()
            shimmerCards.setShimmerLoading(false)
            myRidesSwipeContainer.isRefreshing = false
        }
        adapter.setItems(items.toMutableList())
    }

    /**
     * If a safety attestation is required, the safety check opens and the check-in is not logged.
     * Otherwise it logs the view model's active trip, not the item's, and opens details through
     * onShown.
     */
    override fun onChanged(item: RideListItem) {
        val context = requireContext()
        if (SafetyAttestationGate.isSafetyAttestationRequired(context, true)) {
            val intent = SafetyCheckContainerActivity.createIntent(requireContext())
            safetyCheckLauncher.launch(intent)
            return
        }
        RideAnalytics.trackInRideEvent(
            getContext(),
            "Clicked Check In",
            viewModel.activeTrip,
            "Trip Details"
        )
        onShown(item)
    }

    /**
     * When there is no trip UUID, an empty string is passed. The result comes back through
     * handleTripRefresh.
     */
    override fun onShown(item: RideListItem) {
        if (!viewModel.isRefreshDue()) return
        showProgress()
        tripResultLauncher.launch(
            TripIntents.createTripDetailsIntent(
                requireContext(),
                item.tripUuid ?: "",
                item.trip,
                viewModel.currentTripUuid()
            )
        )
    }

    /**
     * The overview's result is handled in handleTripDetailResult.
     */
    private fun resumeTrip(trip: Trip) {
        AppLogger.logTripUpdates("MyRidesFragment.resumeTrip() - trip ID = ${trip.id}")
        val intent = TripIntents.createOverviewIntent(
            requireContext(),
            trip
        )
        tripDetailLauncher.launch(intent)
    }

    /**
     * The fragment itself is the lifecycle owner here, not the view lifecycle. Every observer that
     * touches the adapter or binding needs setupViews to have run first.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.listState.observe(this) { dispatchEvent(it) }
        viewModel.loadingItem.observe(this) { item -> item?.let { adapter.addItem(it) } }
        // This removes only the first item whose view type matches. If none matches, nothing
        // happens.
        viewModel.loadingVisibility.observe(this) { viewType ->
            val pos = adapter.items.indexOfFirst { it.viewType == viewType }
            if (pos != -1) adapter.removeAt(pos)
        }
        viewModel.itemChanges.observe(this) { iv ->
            adapter.replaceItem(iv.item, iv.index)
        }
        viewModel.unclaimedLoadingLiveData.observe(this) { visible ->
            binding.inlineProgressIndicator.showIf(visible)
        }
        viewModel.inProgressTrip.observe(this) { trip ->
            resumeTrip(trip)
        }
        // Items are matched by tripId. An update for a trip that is not listed is dropped.
        viewModel.tripItem.observe(this) { item ->
            item ?: return@observe
            val position = adapter.items.indexOfFirst { it.tripId == item.tripId }
            if (position != -1) {
                adapter.replaceItem(item, position)
            }
        }
        viewModel.activeTripId.observe(this) {
            it?.let { tripId -> adapter.enableCheckInForRide(tripId) }
        }
        viewModel.unclaimedAlert.observe(this) {
            showAvailableTripsPopup()
        }
    }

    /**
     * Idle clears the list and shows the empty views. Loaded replaces the list. LoadedWithBonus
     * appends items and credits the earlier header.
     */
    private fun dispatchEvent(e: RideListState) {
        when (e) {
            is RideListState.Idle -> showEmpty()
            is RideListState.Error -> showError(e.message)
            is RideListState.Loading -> showLoading()
            is RideListState.Loaded -> appendItems(e.items)
            is RideListState.LoadedWithBonus -> showRides(e.items, e.additionalCentsForPreviousHeader)
        }
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        // The screen is tracked on every resume, not just the first display.
        Analytics.track("My Rides", context)
        logScreenView("MyRides")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.how_to_ride_menu_item) {
            startActivity(RideTutorialActivity.createIntent(requireContext()))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.how_to_ride, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // The menu reference is kept so showHowToRideHint can find the how-to-ride item.
        this.menu = menu
    }

    override fun onDestroy() {
        // This mirrors the registration done in onCreate.
        unregisterTripReceiver()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews has to come first so the adapter and listeners exist before the load
        // publishes any state.
        setupViews()
        viewModel.getClaimedTrips()
        viewModel.showTutorialIfNeeded()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 124 is the request code set by openMarketplace. Only a true list_needs_refresh extra
        // reloads the list, whatever the result code.
        if (requestCode == 124 && data?.getBooleanExtra(
                "list_needs_refresh", false
            ) == true
        ) {
            forceRefreshTrips()
        }
    }
}
