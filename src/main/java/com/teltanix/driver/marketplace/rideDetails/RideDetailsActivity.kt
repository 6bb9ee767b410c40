/*
 * Shows the details of one ride on a screen backed by RideDetailsViewModel. onCreate checks for a
 * session, wires the views, then hands the ride query and the list positions from the launching
 * intent to the view model. After that the activity mostly reacts: observeViewModel routes each
 * LiveData emission to a rendering or navigation method, such as content, shimmer, error dialog,
 * claim dialog, promotions sheet, series card animation, or the trip and series screens. Callbacks
 * from the series card, claim dialog, selling points view and promotions sheet go back into the
 * view model. Every call to finish passes through setResultExtras, so the caller gets RESULT_OK
 * with flags taken from the view model.
 */
package com.teltanix.driver.marketplace.rideDetails

import us.cylevik.client.util.SessionStore
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import claims2.ClaimActionListener
import com.teltanix.driver.R
import com.teltanix.driver.dailyCheck.container.SafetyCheckContainerActivity
import com.teltanix.driver.entryPoint.LaunchActivity
import com.teltanix.driver.marketplace.container.MarketplaceContainerActivity
import com.teltanix.driver.marketplace.rideDetails.dialog.ClaimModel
import com.teltanix.driver.marketplace.rideDetails.dialog.RideClaimDialog
import com.teltanix.driver.marketplace.rideDetails.model.RideDetailsQuery
import com.teltanix.driver.marketplace.rideDetails.promotions.PromoDialogModel
import com.teltanix.driver.marketplace.rideDetails.promotions.PromotionsDialogSheet
import com.teltanix.driver.marketplace.rideDetails.seriesInfo.SeriesInfoCardView
import com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsActivity
import com.teltanix.driver.util.DataSyncManager
import com.teltanix.driver.util.DeepLinkUtils
import app.binding.RideDetailsBinding
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import extensions.driverApp
import extensions.setShimmerLoading
import app.assets.ViewHeightAnimator
import app.assets.HelpLauncher
import app.promo.PromoListener
import app.ridedetails.RideDetails
import app.ridedetails.RideDetailsState
import app.marketplace.sellingpoints.SellingPointsListener
import app.trip.TripIntents
import us.cylevik.client.gson.GsonHelper
import app.extensions2.getIntExtraOrNull
import app.extensions2.hide
import app.extensions2.isVisible
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.toJsonString

class RideDetailsActivity : Hilt_RideDetailsActivity<RideDetailsViewModel>(),
    SeriesInfoCardView.Listener, ClaimActionListener, SellingPointsListener, PromoListener {

    /**
     * Created on first access, which is setContentView in onCreate; NONE skips locking because the
     * binding is only touched on the main thread.
     */
    private val binding: RideDetailsBinding by lazy(LazyThreadSafetyMode.NONE) { RideDetailsBinding.inflate(layoutInflater) }

    /**
     * Fallback target height for ViewHeightAnimator. It is overwritten with the series card's
     * measured height once the card has been laid out.
     */
    private var peekHeight: Int = 704

    /**
     * Resolves to "PromotionsDialogSheet_RideDetailsActivity". The same tag is used to show the
     * sheet and to find it again, for example after recreation.
     */
    private val promotionsTag = "PromotionsDialogSheet_${RideDetailsActivity::class.java.simpleName}"

    private fun createPromotionsSheet(model: PromoDialogModel): PromotionsDialogSheet {
        return PromotionsDialogSheet.newInstance(model).apply {
            setListener(this@RideDetailsActivity)
        }
    }

    /**
     * The loading observer calls this with !isLoading, so the buttons can't be tapped again while
     * a request is running.
     */
    private fun setButtonsEnabled(isEnabled: Boolean) {
        binding.addToCartButton.isEnabled = isEnabled
        binding.claimNowButton.isEnabled = isEnabled
        binding.seriesInfoCard.setButtonEnabled(isEnabled)
    }

    /**
     * The safe cast yields null when no fragment has the tag or it has another type.
     */
    private fun findPromotionsSheet() =
        supportFragmentManager.findFragmentByTag(promotionsTag) as? PromotionsDialogSheet

    /**
     * The finish call here also posts the result extras through the overridden finish.
     */
    private fun navigateToMarketplace(){
        startActivity(MarketplaceContainerActivity.newIntent(applicationContext))
        finish()
    }

    /**
     * Every exit, including navigateToMarketplace, onError and onActivityResult, sets the result
     * before the activity closes.
     */
    override fun finish() {
        setResultExtras()
        super.finish()
    }

    /**
     * Both refresh keys mirror isRideAdded. After the series screen reports a refresh, isRideAdded
     * is true, so the caller gets true, true and the current isInCart.
     */
    private fun setResultExtras() {
        val intent = Intent().apply {
            putExtra(LIST_NEEDS_REFRESH_KEY, viewModel.isRideAdded)
            putExtra(SKIP_CACHE_KEY, viewModel.isRideAdded)
            putExtra(ADDED_TO_CART_KEY, viewModel.isInCart)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * setupSeriesInfoLayout runs before the card listener is set and reads
     * viewModel.isCrossSellVisible, so the view model must already exist here.
     */
    private fun setupViews() {
        setSupportActionBar(binding.rideDetailsToolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupSeriesInfoLayout()

        binding.seriesInfoCard.listener = this
        binding.mapView.configureMap()

        binding.claimNowButton.setOnClickListener {
            viewModel.onClaimClicked()
        }
        binding.addToCartButton.setOnClickListener {
            viewModel.addToCart()
        }
        binding.sellingPointsView.listener = this
    }

    /**
     * Fed by the claim dialog LiveData. The dialog answers through onClaimed, onError and
     * onConfirmClaim.
     */
    private fun showClaimDialog(model: ClaimModel) {
        // A dialog found by tag is reused only for a model of its own type, for example after
        // recreation; the isAdded check keeps it from being shown twice.
        val dialog =
            (supportFragmentManager.findFragmentByTag(CLAIM_DIALOG_TAG) as? RideClaimDialog)
                    ?.takeIf { it.arguments?.getParcelable<ClaimModel>("ui_model")?.type == model.type }
                    ?: RideClaimDialog.newInstance(model)

        if (!dialog.isAdded) {
            dialog
                .withListener(this)
                .show(supportFragmentManager, CLAIM_DIALOG_TAG)
        }
    }

    /**
     * Unlike the claim dialog, a sheet found by tag is reused whatever its model. If it exists but
     * is not added, it is shown again with the model it was created with.
     */
    private fun showPromotionsSheet(model: PromoDialogModel) {

        val sheet = findPromotionsSheet()
        if (sheet?.isAdded == true) return

        (sheet ?: createPromotionsSheet(model))
            .show(supportFragmentManager, promotionsTag)

    }

    /**
     * The result comes back to onActivityResult under SERIES_ACTIVITY_REQUEST_CODE.
     */
    private fun openSeriesDetails(seriesId: String) {
        startActivityForResult(
            SeriesDetailsActivity.createIntent(applicationContext, seriesId),
            SERIES_ACTIVITY_REQUEST_CODE
        )
    }

    /**
     * Animates only when the wanted visibility differs from the current one. show() runs right
     * after the animation starts, so the card stays visible while it expands or collapses. On
     * collapse it is hidden only in the completion callback.
     */
    private fun setSeriesInfoVisible(isVisible: Boolean) {
        with(binding) {
            if (isVisible != seriesInfoCard.isVisible()) {
                ViewHeightAnimator.animateViewHeight(seriesInfoCard, !isVisible, peekHeight) {
                    if (!isVisible) seriesInfoCard.hide()
                }
                seriesInfoCard.show()
            }
        }
    }

    /**
     * The when is exhaustive over the four states. EmptyState is an object, so it is matched
     * without is.
     */
    private fun handleState(state: RideDetailsState) {
        when (state) {
            is RideDetailsState.DetailsState -> showContent(state.details)
            is RideDetailsState.ErrorState -> showErrorDialog(state.errorMessage)
            is RideDetailsState.OpenTripState -> openTrip(state.tripUuid)
            RideDetailsState.EmptyState -> showLoading()
        }
    }

    /**
     * A null trip id is ignored and nothing opens.
     */
    private fun openTrip(tripUuid: String?) {
        if (tripUuid == null) return
        startActivity(TripIntents.createTripDetailsIntent(driverApp, tripUuid))
    }

    /**
     * Dismissing the dialog leaves for the marketplace, so an error always closes this screen.
     */
    private fun showErrorDialog(message: String) {
        val listener = object : DialogListener {
            override fun onDismiss() {
                super.onDismiss()
                navigateToMarketplace()
            }
        }
        val title = getString(R.string.error_ride_details)
        val buttonText = getString(R.string.ok)

        GenericDialog(this).withModel(
            DialogModel(
                headerText = title,
                actionButtonText = buttonText,
                bodyText = message,
            )
        ).withListener(listener)
            .show()
    }

    /**
     * The shimmer takes the place of the content. The progress indicator is hidden here and is
     * otherwise driven by the loading LiveData.
     */
    private fun showLoading() {
        binding.progressIndicator.hide()
        binding.contentContainer.hide()
        binding.shimmerLayout.setShimmerLoading(true)
    }

    /**
     * The map overview is set with false, while surrounding overviews use true.
     */
    private fun showContent(details: RideDetails) {
        binding.progressIndicator.hide()
        binding.contentContainer.show()
        binding.shimmerLayout.setShimmerLoading(false)
        binding.mapView.setMapOverview(details.overview, false)

        binding.headerView.setData(details.header)
        binding.rideInfoView.setData(details.rideInfo)
        binding.addToCartButton.text = details.actionButtonText
        binding.claimNowButton.showIf(details.claimableInstantly)
        binding.toolbarTitle.text = details.toolbarTitle

        details.sellingPoints?.let {
            binding.sellingPointsView.setData(it)
        }

        // The selling points view is visible only when the details carry selling points. Otherwise
        // it is hidden and keeps whatever data it had.
        binding.sellingPointsView.showIf(details.sellingPoints != null)
    }
    /**
     * If the card is already laid out with no pending layout, its height is read now. Otherwise a
     * one-shot layout listener reads it after the first pass. Either way the card is hidden when
     * cross-sell is not visible.
     */
    private fun setupSeriesInfoLayout(){
        with(binding.seriesInfoCard){
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                peekHeight = height
                if (!viewModel.isCrossSellVisible()) hide()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        p1: Int,
                        p2: Int,
                        p3: Int,
                        p4: Int,
                        p5: Int,
                        p6: Int,
                        p7: Int,
                        p8: Int
                    ) {
                        // The listener removes itself first, so later layout changes, such as the
                        // height animation, don't overwrite peekHeight.
                        view.removeOnLayoutChangeListener(this)
                        peekHeight = view.height
                        if (!viewModel.isCrossSellVisible()) binding.seriesInfoCard.hide()
                    }
                })
            }
        }
    }

    override fun createViewModel(): RideDetailsViewModel {
        return ViewModelProvider(this).get(RideDetailsViewModel::class.java)
    }

    /**
     * super runs first so any observers the base class registers stay in place.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getRideState().observe(this) { handleState(it) }
        viewModel.getLoading().observe(this) { isLoading ->
            binding.progressIndicator.showIf(isLoading)
            setButtonsEnabled(!isLoading)
        }
        // The value emitted by getCopied is used as the series id that opens the series details
        // screen.
        viewModel.getCopied().observe(this) { openSeriesDetails(it) }
        viewModel.getClaimDialog().observe(this) { showClaimDialog(it) }
        viewModel.getCrossSellVisible().observe(this) { setSeriesInfoVisible(it) }
        // The next/previous view stays hidden until surrounding trips first arrive.
        viewModel.getSurroundingTrips().observe(this){
            binding.nextPrevView.setData(it)
            binding.nextPrevView.show()
        }
        viewModel.getSurroundingOverviews().observe(this){
            binding.mapView.setMapOverviews(it, true)
        }
        viewModel.getPromoDialog().observe(this) { model ->
            showPromotionsSheet(model)
        }
        // Any emission, whatever its value, opens the safety check screen on top of this one.
        viewModel.getIneligible().observe(this){
            startActivity(Intent(applicationContext, SafetyCheckContainerActivity::class.java))
        }
    }

    /**
     * Promotions are synced before the help page opens, so the view model update starts even if
     * the user leaves the app.
     */
    override fun onPromoSelected() {
        viewModel.syncPromotions()
        HelpLauncher.openUrl("https://help.driverapp.example/earnings-promotions-S1lkTlDVw", this)
    }

    /**
     * The series card's details tap goes to the view model, which later emits through getCopied.
     */
    override fun onDetailsClick() {
        viewModel.showCopiedMessage()
    }

    override fun onClaimed() {
        viewModel.claimNow()
    }

    /**
     * The claim dialog's error closes the screen; the result extras still reflect the current view
     * model flags.
     */
    override fun onError() {
        finish()
    }

    /**
     * CLEAR_TASK with NEW_TASK replaces the whole task with the my_rides deep link target, so back
     * does not return here.
     */
    override fun onConfirmClaim() {
        val url = DeepLinkUtils.buildDeepLink("static", "my_rides")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Only a result from the series screen that asks for a refresh counts. It marks the ride as
     * added and closes, so the caller is told to refresh too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SERIES_ACTIVITY_REQUEST_CODE && data != null) {
            if (data.getBooleanExtra(LIST_NEEDS_REFRESH_KEY, false)) {
                viewModel.isRideAdded = true
                finish()
            }
        }
    }

    /**
     * setContentView runs before the session check. Without a session the launch screen opens, and
     * the early return skips all setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (SessionStore.getSession(this) == null) {
            LaunchActivity.start(this)
            finish()
            return
        }
        setupViews()
        viewModel.scheduleTutorial()
        // itemId stays null when the group position extra is absent, and position falls back to
        // -1.
        viewModel.itemId = intent.getIntExtraOrNull(ARG_GROUP_POSITION)
        viewModel.position = intent.getIntExtra(ARG_NON_LOCK_TRIP_IN_LIST, -1)
        // The query is parsed back from the JSON string that buildIntent stored.
        viewModel.setRideQuery(GsonHelper.fromIntent(intent, ARG_RIDE_QUERY, RideDetailsQuery::class.java))
        viewModel.setLoadingFlag(false)
    }

    override fun onSellingPointsDismissed() {
        viewModel.displayPromotions()
    }

    companion object {
        private const val ARG_RIDE_QUERY = "ride_query"

        private const val ARG_GROUP_POSITION = "group_position"

        private const val ARG_NON_LOCK_TRIP_IN_LIST = "non_locked_trips_in_list"

        /**
         * Identifies results from SeriesDetailsActivity in onActivityResult.
         */
        private const val SERIES_ACTIVITY_REQUEST_CODE = 123

        private const val CLAIM_DIALOG_TAG = "RideClaimDialog"

        /**
         * These public keys are read by the caller from the result intent built in
         * setResultExtras.
         */
        const val LIST_NEEDS_REFRESH_KEY = "list_needs_refresh"
        const val SKIP_CACHE_KEY = "skip_cache"
        const val ADDED_TO_CART_KEY = "added_to_cart"

        @JvmStatic
        fun newIntent(context: Context, query: RideDetailsQuery): Intent {
            return buildIntent(context, query)
        }
        @JvmStatic
        fun buildIntent(context: Context, query: RideDetailsQuery, groupPosition: Int? = null, nonLockedTripsInList: Int = -1): Intent {
            return Intent(context, RideDetailsActivity::class.java).apply {
                putExtra(ARG_RIDE_QUERY, query.toJsonString())
                putExtra(ARG_NON_LOCK_TRIP_IN_LIST, nonLockedTripsInList)
                if (groupPosition != null) {
                    putExtra(ARG_GROUP_POSITION, groupPosition)
                }
            }
        }

    }
}
