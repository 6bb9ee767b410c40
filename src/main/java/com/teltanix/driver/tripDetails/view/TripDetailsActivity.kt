/*
 * Shows one trip's details and lets the driver check in or open a cancel warning. onCreate wires
 * the views, then reads the intent and hands the trip UUID and any prefetched listing to the
 * presenter. The presenter loads the trip and calls back into bindTripDetails, showMapOverview,
 * setRefreshing and the label getters. The bottom bar shows either the check-in button or an info
 * text, and a disclaimer appears while the content overflows the scroll area. The child screens
 * opened with request codes 102 and 114 can end this screen by passing their result back to its
 * caller.
 */
package com.teltanix.driver.tripDetails.view

import analytics.Analytics
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.ResultCallback
import com.teltanix.driver.R
import com.teltanix.driver.tripCancellationWarning.view.CancelTripWarningActivity
import com.teltanix.driver.tripInProgress.overview.view.QuaraDexActivity
import com.teltanix.driver.tripDetails.old.view.TripDetailsView
import currency.CurrencyFormatter
import app.binding.TripDetailsBinding
import json.GsonHolder
import tripdetails.presenter.TripDetailsPresenter
import scroll.ScrollObservable
import scroll.ScrollOffset
import ui.ScreenMetrics
import ui.SpannableFormatter
import ui.ToolbarUtils
import uh.j_2
import us.cylevik.client.data.TripListing
import us.cylevik.common.map.MapOverview
import us.cylevik.common.mvp.SwipeRefreshMvpActivity
import us.cylevik.common.view.RecyclerDivider
import util.JsonSerializer
import utils.ResourceUtils
import util.ViewExtensions
import viewstate.TripDetailsViewState
import app.waypoint.WaypointAdapter

class TripDetailsActivity : SwipeRefreshMvpActivity<TripDetailsView, TripDetailsPresenter>(), TripDetailsView {

    /**
     * Inflated on first access, which happens in onCreate's setContentView;
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from one
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TripDetailsBinding.inflate(layoutInflater)
    }

    /**
     * The lazy resource strings and colors are resolved on first use and cached; the presenter
     * reads them through the get…Label and color overrides.
     */
    private val pickupNoun by lazy {
        getString(R.string.pickup_noun)
    }
    override fun getPickupLabel(): String {
        return pickupNoun
    }

    private val dropoffNoun by lazy {
        getString(R.string.dropoff_noun)
    }

    private val nevadaGreyColor by lazy {
        ContextCompat.getColor(applicationContext, R.color.nevada_grey)
    }

    private val riderNoun by lazy {
        getString(R.string.rider)
    }

    /**
     * Unlike the lazy fields, this and getBoosterLabel call getString again on every request.
     */
    override fun getBoostersLabel(): String {
        return getString(R.string.boosters)
    }

    private val ridersNoun by lazy {
        getString(R.string.riders)
    }

    private val tripIdLabel by lazy {
        getString(R.string.trip_id_uc)
    }

    override fun getTripIdLabel(): String {
        return tripIdLabel
    }

    private val mileAbbreviation by lazy {
        getString(R.string.mile_abbreviation)
    }

    private val minuteAbbreviation by lazy {
        getString(R.string.minute_abbreviation)
    }

    private val themeColor by lazy {
        ContextCompat.getColor(applicationContext, R.color.theme)
    }

    /**
     * Pixel height used as the swipe layout's bottom margin while the bottom buttons are visible.
     */
    private val checkInButtonHeight by lazy {
        ResourceUtils.getDimensionPixels(this, R.dimen.check_in_button_background_height)
    }

    /**
     * Stays null until setUpViews, so bindTripDetails uses a safe call on it.
     */
    private var adapter:WaypointAdapter?=null
    /**
     * Set once the user has scrolled near the content bottom; after that the disclaimer is never
     * shown again for this activity instance.
     */
    private var disclaimerShown = false
    /**
     * Guards against subscribing to scroll events more than once, since bindTripDetails can run on
     * every reload.
     */
    private var scrollCheckStarted = false

    override fun createPresenter(): TripDetailsPresenter {
        return TripDetailsPresenter()
    }

    /**
     * Without a trip UUID the screen shows a message and closes, and nothing is loaded.
     */
    private fun readIntentExtras() {
        if (!intent.hasExtra(TRIP_UUID)) {
            ResourceUtils.showMessage(this, "Trip UUID not found")
            finish()
            return
        }
        // The started-trip UUID and the prefetched listing are given to the presenter before
        // loadTrip, so they are already set when loading starts.
        if (intent.hasExtra(STARTED_TRIP_UUID)) {
            presenter.setStartedTripUuid(intent.getStringExtra(STARTED_TRIP_UUID))
        }
        val tripUuid = intent.getStringExtra(TRIP_UUID)
        val tripListing = GsonHolder.fromIntent(intent, EXTRA_TRIP, TripListing::class.java)
        // hasExtra can be true while getStringExtra still returns null, for example when the
        // stored value is not a String, so null is checked again here.
        if (tripUuid == null) {
            finish()
            return
        }
        if (null != tripListing) {
            presenter.setTripListing(tripListing, true)
        }
        presenter.loadTrip(tripUuid, this)
    }

    /**
     * The recycler view and swipe layout are registered with the base class before
     * setUpSwipeRefresh and before any data arrives; getRecyclerView is nullable, hence the safe
     * calls.
     */
    private fun setUpViews() {
        binding.mapView.initMap()

        setRecyclerView(findViewById(R.id.waypoint_list))
        val swipeContainer = findViewById<SwipeRefreshLayout>(R.id.trip_details_swipe_container)
        setSwipeRefreshLayout(swipeContainer)
        setUpSwipeRefresh()

        adapter = WaypointAdapter()

        val recyclerView = getRecyclerView()

        recyclerView?.setAdapter(adapter)
        recyclerView?.setLayoutManager(LinearLayoutManager(applicationContext))
        val dividerHorizontalPadding = resources
            .getDimensionPixelSize(R.dimen.standard_margin_XXXXXL)

        recyclerView?.addItemDecoration(RecyclerDivider(
            applicationContext,
            R.drawable.recycler_divider_mischka_grey,
            dividerHorizontalPadding
        ))

        binding.checkinButton.setOnClickListener { checkIn() }
        binding.cancelButton.setOnClickListener { openCancelTripWarning() }
    }

    private fun checkIn() {
        val applicationContext = applicationContext
        presenter.checkIn(applicationContext)
        Analytics.logTripEvent(
            this.applicationContext,
            "Clicked Check In",
            presenter.getTripListing(),
            "Trip Details"
        )
    }

    /**
     * Sends the trip id and the listing as JSON to the warning screen; request code 114 is matched
     * in onActivityResult.
     */
    private fun openCancelTripWarning() {
        val intent = Intent(
            applicationContext,
            CancelTripWarningActivity::class.java
        )
        intent.putExtra("tripId", presenter.getTripId())
        intent.putExtra("extraTrip", GsonHolder.gson().toJson(presenter.getTripListing()))
        startActivityForResult(intent, 114)
    }

    /**
     * Runs from onResume, so it logs once per resume using whatever listing the presenter holds at
     * that moment.
     */
    private fun trackTripView() {
        val trip = presenter.getTripListing()

        val bundle = Analytics.tripProperties(trip)
        Analytics.logTripDetailsView(bundle, this.applicationContext)
    }

    /**
     * The order matters. The check-in info text is set first, then the canCheckIn branch decides
     * which bottom view is visible. If check-in is allowed, applyDisclaimerLayout shows the button
     * and hides the info. Otherwise the info's visibility follows vm.showCheckInInfo() and the
     * disclaimer is hidden.
     */
    override fun bindTripDetails(vm: TripDetailsViewState) {
        binding.tripHeaderDate.text = vm.headerDate()
        binding.estimatedEarnings.text = CurrencyFormatter.format(vm.estimatedEarnings())

        adapter?.setItems(j_2.b0(vm.waypoints()))

        ViewExtensions.setVisible(binding.seriesText, vm.isRecurring())
        binding.tripFooterInfo.text = vm.footerInfo()

        if (vm.isCheckInAfterCurrentTrip()) {
            binding.checkInInfo.text = getString(R.string.check_in_after_current_trip)
            showCheckInInfo(true)
        } else {
            showCheckInTime(vm.checkInTime())
        }

        setCancelButtonVisible(vm.canCancel())
        binding.checkinButton.text = vm.checkInButtonText()

        if (vm.canCheckIn()) {
            applyDisclaimerLayout()
            Analytics.logCheckInAvailable(presenter.getTripId(), applicationContext)
        } else {
            showCheckInInfo(vm.showCheckInInfo())
            ViewExtensions.hide(binding.checkInDisclaimerLabel)
        }
    }

    // Shows the check-in disclaimer when the content is taller than the scroll container
    private fun applyDisclaimerLayout() {
        // After a measurement has already happened, later binds only show the button and do not
        // measure again.
        if (disclaimerShown || scrollCheckStarted) {
            showCheckInButton(true)
            return
        }
        val contentView = binding.tripDetailsContentContainer
        // Before layout, or while a layout is pending, the view heights are stale or zero, so the
        // measurement waits for the next layout pass.
        if (!ViewCompat.isLaidOut(contentView) || contentView.isLayoutRequested) {
            contentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so it handles exactly one layout.
                    view.removeOnLayoutChangeListener(this)
                    val scrollHeight = binding.scrollContainer.height
                    val contentHeight = binding.tripDetailsContentContainer.height
                    val contentBottom = binding.tripDetailsContentContainer.bottom
                    // There is a 10px tolerance: with scrollHeight 800, a content height of 805
                    // gives 795 > 800, which is false, so no disclaimer; a height of 820 gives
                    // 810, which is true.
                    val disclaimerNeeded = contentHeight - 10 > scrollHeight
                    showCheckInButton(true)
                    if (disclaimerNeeded) {
                        ViewExtensions.setVisible(binding.checkInDisclaimerLabel, disclaimerNeeded)
                        // contentBottom is captured now, so later changes to the content size do
                        // not move the hide threshold.
                        scheduleDisclaimerCheck(scrollHeight, contentBottom)
                    }
                }
            })
        } else {
            // The view is already laid out, so the same measurement runs at once.
            val scrollHeight = binding.scrollContainer.height
            val contentHeight = binding.tripDetailsContentContainer.height
            val contentBottom = binding.tripDetailsContentContainer.bottom
            val disclaimerNeeded = contentHeight - 10 > scrollHeight
            showCheckInButton(true)
            if (disclaimerNeeded) {
                ViewExtensions.setVisible(binding.checkInDisclaimerLabel, disclaimerNeeded)
                scheduleDisclaimerCheck(scrollHeight, contentBottom)
            }
        }
    }

    // Hides the disclaimer once the user has scrolled to within 10px of the content bottom
    private fun scheduleDisclaimerCheck(height: Int, bottom: Int) {
        if (scrollCheckStarted) {
            return
        }
        scrollCheckStarted = true
        ScrollObservable.from(binding.scrollContainer).subscribe(object : ResultCallback<ScrollOffset>() {
            override fun onResult(result: ScrollOffset) {
                if (disclaimerShown) {
                    return
                }
                // Distance left to scroll, for example bottom 1500 and height 800: at scrollY 690
                // it is 1500 − 1490 = 10, which hides the label; at scrollY 600 it is 100, which
                // keeps it.
                val bottomDistance = bottom - (result.scrollY() + height)
                if (bottomDistance <= 10 && !disclaimerShown) {
                    disclaimerShown = true
                    ViewExtensions.hide(binding.checkInDisclaimerLabel)
                }
            }
        })
    }

    /**
     * showCheckInButton and showCheckInInfo exclude each other: each one hides the other's view
     * and sets the shared bottom background.
     */
    fun showCheckInButton(visible: Boolean) {
        setBottomButtonsVisible(visible)
        ViewExtensions.setVisible(binding.checkinButton, visible)
        ViewExtensions.hide(binding.checkInInfo)
    }

    /**
     * Sets only the text; whether it is visible is decided by the canCheckIn branch in
     * bindTripDetails.
     */
    fun showCheckInTime(time: String) {
        val formattedText = getString(R.string.check_in_time_info, time)
        binding.checkInInfo.text = formattedText
    }

    fun showCheckInInfo(visible: Boolean) {
        setBottomButtonsVisible(visible)
        ViewExtensions.setVisible(binding.checkInInfo, visible)
        ViewExtensions.hide(binding.checkinButton)
    }

    fun setCancelButtonVisible(visible: Boolean) {
        ViewExtensions.setVisible(binding.cancelButton, visible)
    }

    override fun onRetryClick() {
        presenter.reload(this)
    }

    private fun setBottomButtonsVisible(visible: Boolean) {
        ViewExtensions.setVisible(binding.bottomButtonBackground, visible)
        ViewExtensions.setVisible(binding.bottomButtonBackgroundShadow, visible)

        // Only the bottom margin is given a value: the button height when the bar is shown, so
        // content is not hidden under it, and 0 otherwise.
        val helpIndicatorMargin = if (visible) checkInButtonHeight else 0
        ScreenMetrics.setMargins(getSwipeRefreshLayout(), null, null, null, helpIndicatorMargin)
    }

    /**
     * A result from the trip overview (102) is always forwarded and this screen closes. A result
     * from the cancel warning (114) is forwarded only with RESULT_OK (-1); otherwise the user
     * stays here.
     */
    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            setResult(resultCode, data)
            finish()
        } else if (requestCode == 114 && resultCode == -1) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun dismissTripNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE)
            as NotificationManager
        // Cancels the notification posted under id 102.
        notificationManager.cancel(102)
    }

    /**
     * The content view must be set before the toolbar and views are used. setUpViews runs before
     * readIntentExtras because the presenter's load binds into the adapter and swipe layout;
     * readIntentExtras may also finish the activity.
     */
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        ToolbarUtils.setUpActionBar(
            this,
            R.string.ride_details,
            4
        )
        setUpViews()
        readIntentExtras()
    }

    override fun onOptionsItemSelected(item:MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow acts like Back, and super still gets the item afterwards.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        trackTripView()
    }

    override fun showMapOverview(mapOverview:MapOverview) {
        binding.mapView.setMapOverview(mapOverview, false, true)
    }

    override fun getRiderLabel(): String {
        return riderNoun
    }

    override fun setRefreshing(refreshing:Boolean) {
        // The swipe layout can be null, so the call is skipped in that case.
        getSwipeRefreshLayout()?.setRefreshing(refreshing)
    }

    override fun getBoosterLabel(): String {
        return getString(R.string.booster)
    }

    override fun getRidersLabel(): String {
        return ridersNoun
    }

    override fun getThemeColor(): Int {
        return themeColor
    }

    override fun openTripOverview(tripListing:TripListing?) {
        // A null listing does nothing; otherwise the overview opens with request code 102, which
        // onActivityResult forwards back to the caller.
        if (tripListing == null) {
            return
        }
        val resultCode = 102
        QuaraDexActivity.startForResult(tripListing, this, resultCode)
    }

    override fun formatSpannable(
        format:String,
        values:Array<String>,
        styles:IntArray
    ):SpannableString {
        return SpannableFormatter.formatSpannable(applicationContext, format, values, styles)
    }

    override fun getDropoffLabel(): String {
        return dropoffNoun
    }

    override fun getNevadaGreyColor():Int {
        return nevadaGreyColor
    }

    companion object {

        /**
         * Null arguments are left out, so a missing tripUuid makes readIntentExtras close the
         * screen. The listing is written as JSON under EXTRA_TRIP, and readIntentExtras reads it
         * back with GsonHolder.fromIntent using the same key.
         */
        fun createIntent(
            context:Context,
            tripUuid:String?,
            startedTripUuid:String?=null,
            preFetchedListing:TripListing?=null
        ):Intent {
            val intent = Intent(context, TripDetailsActivity::class.java)

            if (null != tripUuid) {
                intent.putExtra(TRIP_UUID, tripUuid)
            }
            if (null != startedTripUuid) {
                intent.putExtra(STARTED_TRIP_UUID, startedTripUuid)
            }

            if (null != preFetchedListing) {
                intent.putExtra(EXTRA_TRIP, JsonSerializer.toJson(preFetchedListing))
            }

            return intent
        }

        /**
         * EXTRA_TRIP is the same literal used as the listing key in openCancelTripWarning.
         */
        private val TRIP_UUID = "tripUuid"
        private val STARTED_TRIP_UUID = "com.teltanix.driver.mvp.trip_details.view.TripDetailsActivity.startedTripUuid"
        private val EXTRA_TRIP = "extraTrip"
    }
}
