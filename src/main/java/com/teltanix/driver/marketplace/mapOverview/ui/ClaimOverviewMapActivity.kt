/*
 * Shows rides on a map next to a horizontal, paging list of ride cards, and keeps the list
 * position and the map selection in step. When a swipe settles on a card, the selection and a
 * list-view analytics event go to the view model. The view model's LiveData then drives the list
 * contents, map overlays, toolbar titles, busy overlay, card removal and delayed focus requests
 * back into the list. Card clicks open ride or series details for a result, or show a locked-ride
 * dialog. Every finish returns RESULT_OK with refresh flags, so the opening screen can decide
 * whether to reload.
 */
package com.teltanix.driver.marketplace.mapOverview.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.ActivityClaimOverviewMapBinding
import app.driver.trips.MapUpdateOptions
import app.driver.trips.RideDetailModel
import app.extensions.intOrZero
import app.extensions2.hide
import app.extensions2.isVisible
import app.extensions2.logScreenView
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.toJsonString
import app.qualification.QualificationInfo
import app.rx.BaseObserver
import app.callback3.ActionCallback
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.mapOverview.domain.RidesRequest
import com.teltanix.driver.marketplace.mapOverview.ui.model.OpenMapSource
import com.teltanix.driver.marketplace.rideDetails.RideDetailsActivity
import com.teltanix.driver.marketplace.rideDetails.model.RideDetailsQuery
import com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsActivity
import com.teltanix.driver.marketplace.singleRidesList.ui.lockedRide.LockedRideDialog
import dagger.hilt.android.AndroidEntryPoint
import models.TitleInfo
import app.marketplace.overview.MarketplaceOverviewAdapter

@AndroidEntryPoint
class ClaimOverviewMapActivity : Hilt_ClaimOverviewMapActivity<ClaimOverviewMapViewModel>(), ActionCallback {

    /**
     * Created in setUpViews; until then findFirstVisibleItemPosition falls back to NO_POSITION and
     * adapter calls are skipped through the safe calls.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: MarketplaceOverviewAdapter? = null
    /**
     * Kept in a field so only one listener instance is ever built, and that same instance can be
     * removed before it is added again.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Inflated on first access in onCreate; NONE skips locking, which is enough only while the
     * binding is touched from the main thread.
     */
    private val binding: ActivityClaimOverviewMapBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityClaimOverviewMapBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): ClaimOverviewMapViewModel = ViewModelProvider(this)
        .get(ClaimOverviewMapViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpViews()
        // Called after setUpViews, so the list, adapter and scroll listener already exist.
        viewModel.restoreSelection()
    }

    override fun onResume() {
        super.onResume()
        logScreenView("MarketplaceMapOverview")
        viewModel.showTutorial()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The two flags are checked independently, so one result can both reload the list and
        // close this screen.
        if (resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("list_needs_refresh", false)) {
                // Set before reloading so that finish later passes list_needs_refresh and
                // skip_cache as true to this screen's own caller.
                viewModel.needsRefresh = true
                viewModel.refreshDataForSelectedDayInScope()
            }
            if (data.getBooleanExtra("should_finish", false)) {
                finish()
            }
        }
    }

    private fun setUpViews() {
        val mapBinding = binding
        setFinishAllowed(false)
        setSupportActionBar(mapBinding.claimMapToolbar)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mapBinding.claimMapOverview.setMovableInScrollView()
        intent.getStringExtra("toolbar_title")?.let { title ->
            mapBinding.toolbarTitle.text = title
        }
        adapter = MarketplaceOverviewAdapter()
        // With PagerSnapHelper each swipe settles on a single card, which the scroll listener then
        // reads as the first visible position.
        layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        val snapHelper: SnapHelper = PagerSnapHelper()
        mapBinding.overviewMapTripList.adapter = adapter
        snapHelper.attachToRecyclerView(mapBinding.overviewMapTripList)
        mapBinding.overviewMapTripList.layoutManager = layoutManager
        // This activity is the empty state's ActionCallback, so its action goes to onAction and
        // closes the screen.
        adapter?.setEmptyState(this@ClaimOverviewMapActivity)
        adapter?.observeClicks()
            ?.subscribe(object : BaseObserver<Pair<Int, RideDetailModel>>() {
                override fun onNext(result: Pair<Int, RideDetailModel>) {
                    onRideClicked(result.first, result.second)
                }
            })
        attachScrollListener()
    }

    /**
     * Removing before adding means repeated calls leave exactly one registration of the listener.
     */
    private fun attachScrollListener() {
        if (scrollListener == null) {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Acts only once scrolling comes to rest, so the positions passed during a
                    // fling neither select rides nor log views.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position = findFirstVisibleItemPosition()
                        // The nullable cast lets a missing item reach selectRideItem and the
                        // analytics call as null.
                        val item = adapter?.getItemAt(position) as RideDetailModel?
                        viewModel.selectRideItem(position, item)
                        viewModel.claimAnalytics.trackListView(
                            listIndex = position,
                            numTrips = adapter?.countRides().intOrZero(),
                            baseAnalyticData = item?.baseAnalyticData
                        )
                    }
                }
            }
        }
        // A local copy is needed because the mutable property cannot be smart-cast to non-null.
        val listener = scrollListener ?: return
        binding.overviewMapTripList.removeOnScrollListener(listener)
        binding.overviewMapTripList.addOnScrollListener(listener)
    }

    private fun onRideClicked(position: Int, ride: RideDetailModel?) {
        ride ?: return
        // When the view model refuses the click, it is dropped without any feedback.
        if (!viewModel.canHandleClick()) {
            return
        }
        // 1: single ride, 2: series, 4: locked ride
        when (ride.viewType) {
            1 -> openRideDetails(ride, position)
            2 -> openSeriesDetails(ride, position)
            4 -> showLockedRideDialog(ride.lockedRideModel)
        }
    }

    private fun openRideDetails(item: RideDetailModel, position: Int) {
        startActivityForResult(
            RideDetailsActivity.buildIntent(
                context = applicationContext,
                query = RideDetailsQuery(
                    tripUuid = item.tripUuid.orEmpty(),
                    cacheKey = viewModel.cacheKey
                ),
                nonLockedTripsInList = adapter?.itemCount.intOrZero()
            ),
            REQUEST_CODE_RIDE_DETAILS
        )
    }

    private fun openSeriesDetails(item: RideDetailModel, position: Int) {
        // A series card without a series uuid opens nothing.
        val seriesUuid = item.seriesUuid ?: return
        startActivityForResult(
            SeriesDetailsActivity.createIntent(applicationContext, seriesUuid),
            REQUEST_CODE_SERIES_DETAILS
        )
    }

    private fun showLockedRideDialog(lockedRide: QualificationInfo?) {
        lockedRide ?: return
        val tag = "LockedRideDialog"
        // Reuses a dialog already registered under the tag, and returns if it is added, so rapid
        // taps cannot show it twice.
        val dialog = (supportFragmentManager.findFragmentByTag(tag) as? LockedRideDialog)
            ?: LockedRideDialog()
        if (dialog.isAdded) {
            return
        }
        // A null dialogModel returns before showing, so the qualification is tracked only when the
        // dialog actually appears.
        dialog.withModel(lockedRide.dialogModel ?: return)
            .show(supportFragmentManager, tag)
        viewModel.claimAnalytics.trackQualification(lockedRide.qualification.orEmpty())
    }

    /**
     * Unlike the scroll listener, this always scrolls and logs, but only tells the view model
     * about the selection when updateMap is true.
     */
    private fun selectItem(position: Int, updateMap: Boolean, animatePan: Boolean, forceUpdate: Boolean) {
        scrollToItem(position)
        val item = adapter?.getItemAt(position) as RideDetailModel?
        viewModel.claimAnalytics.trackListView(
            listIndex = position,
            numTrips = adapter?.countRides().intOrZero(),
            baseAnalyticData = item?.baseAnalyticData
        )
        if (updateMap) {
            viewModel.selectRideItem(position, item, animatePan, forceUpdate)
        }
    }

    private fun scrollToItem(position: Int) {
        val mapBinding = binding
        // An out-of-range position skips the scrolling, but the caller still reads the item and
        // logs analytics for it.
        if (adapter?.isValidPosition(position) == true) {
            mapBinding.overviewMapTripList.scrollToPosition(position)
            // The second call 100 ms later applies the position again after any layout pass that
            // ran in the meantime.
            mapBinding.overviewMapTripList.postDelayed({
                mapBinding.overviewMapTripList.scrollToPosition(position)
            }, 100L)
        }
    }

    fun findFirstVisibleItemPosition(): Int {
        return layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
    }

    override fun onAction() {
        finish()
    }

    /**
     * Every close path runs through here, including onAction and the should_finish result.
     */
    override fun finish() {
        val result = Intent().apply {
            putExtra("list_needs_refresh", viewModel.needsRefresh)
            // skip_cache always matches list_needs_refresh. If no refresh is needed, the
            // caller may reuse its cache.
            putExtra("skip_cache", viewModel.needsRefresh)
        }
        setResult(RESULT_OK, result)
        super.finish()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.busy2.observe(this) { busy ->
            val mapBinding = binding
            // The indicator and its mask are shown and hidden together.
            mapBinding.progressIndicator.showIf(busy)
            mapBinding.progressMask.showIf(busy)
        }
        viewModel.mapUpdateOptions.observe(this) { request ->
            postRideFocus(request)
        }
        // The adapter receives a mutable copy, so removeAt on it does not change the view model's
        // list.
        viewModel.rideList.observe(this) { rides ->
            adapter?.setItems(rides.toMutableList())
        }
        viewModel.content.observe(this) { state ->
            updateToolbarTitles(state)
        }
        viewModel.mapOverviews.observe(this) { state ->
            binding.claimMapOverview.setMapOverviews(state.mapOverviews.filterNotNull(), state.animatePan, state.updateCamera)
        }
        viewModel.isExpired.observe(this) {
            // Expiry clears only the map; the card list stays as it is.
            binding.claimMapOverview.clearMap()
        }
        viewModel.selectedTripUuid.observe(this) { uuid ->
            val index = adapter?.items?.indexOfFirst { it.tripUuid == uuid || it.seriesUuid == uuid }
                ?: RecyclerView.NO_POSITION
            if (index != RecyclerView.NO_POSITION) {
                adapter?.removeAt(index)
            }
        }
    }

    /**
     * The title's text style changes only when the subtitle's visibility flips, so repeated
     * updates of the same shape keep the current style.
     */
    private fun updateToolbarTitles(title: TitleInfo) {
        val mapBinding = binding
        if (title.subTitle == null) {
            if (mapBinding.toolbarSubTitle.isVisible()) {
                TextViewCompat.setTextAppearance(mapBinding.toolbarTitle, R.style.HeadLine_SM_White_CentraBold)
                mapBinding.toolbarSubTitle.hide()
            }
            mapBinding.toolbarTitle.text = title.title
        } else {
            if (!mapBinding.toolbarSubTitle.isVisible()) {
                TextViewCompat.setTextAppearance(mapBinding.toolbarTitle, R.style.Body_White_Bold)
                mapBinding.toolbarSubTitle.show()
            }
            mapBinding.toolbarTitle.text = title.title
            mapBinding.toolbarSubTitle.text = title.subTitle
        }
    }

    /**
     * Even a delayMs of 0 runs focusRide on a later pass of the main loop, not inline.
     */
    private fun postRideFocus(request: MapUpdateOptions) {
        // Selects the requested ride after the delay it asks for.
        Handler(Looper.getMainLooper()).postDelayed({
            focusRide(request)
        }, request.delayMs)
    }

    private fun focusRide(request: MapUpdateOptions) {
        var position: Int? = null
        adapter?.items?.let { items ->
            val index = items.indexOfFirst {
                // A null uuid never matches, so such a request can only use the fallback index.
                request.uuid != null && (request.uuid == it.tripUuid || request.uuid == it.seriesUuid)
            }
            position = if (index == RecyclerView.NO_POSITION) null else index
        }
        // The fallback is used only when the uuid matched no item. For example, uuid "a" missing
        // with fallbackIndex 0 selects the first item.
        if (position == null && request.fallbackIndex != null) {
            // No bounds check happens here; an out-of-range fallback index is stopped only in
            // scrollToItem.
            position = request.fallbackIndex
        }
        position?.let { selectItem(it, request.updateMap, request.animatePan, request.forceUpdate) }
    }

    companion object {

        /**
         * The title and selected uuid extras are added only when they are non-null, and the rides
         * request travels as a JSON string, or null when there is none.
         */
        fun createIntent(
            context: Context, cacheKey: String, source: OpenMapSource,
            request: RidesRequest?, title: String? = null,
            selectedUuid: String? = null
        ): Intent {
            return Intent(context, ClaimOverviewMapActivity::class.java).apply {
                putExtra("cache_key", cacheKey)
                putExtra("map_source", source.name)
                putExtra("rides_request", request?.toJsonString())
                title?.let {
                    putExtra("toolbar_title", it)
                }
                selectedUuid?.let {
                    putExtra("selected_trip_uuid", it)
                }
            }
        }

        /**
         * onActivityResult handles both request codes the same way and reads only the result code
         * and extras.
         */
        private const val REQUEST_CODE_RIDE_DETAILS = 113
        private const val REQUEST_CODE_SERIES_DETAILS = 123
    }
}
