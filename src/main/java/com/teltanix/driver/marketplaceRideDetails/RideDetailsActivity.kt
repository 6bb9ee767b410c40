/*
 * Displays one marketplace ride and lets the driver claim it or add it to the cart. onCreate reads
 * a JSON query, a list index and an optional group position from the launch intent and passes them
 * to the view model. LiveData observers then render loading, content or error states, and drive
 * the map, the series card, the next/previous view and the cart dialogs. Button and dialog
 * callbacks go back to the view model. Every call to finish() first attaches result extras with
 * the claimed and cart-added flags so the caller can refresh.
 */
package com.teltanix.driver.marketplaceRideDetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import animation.AnimationHelper
import cart.CartDialog
import cart.CartDialogListener
import cart.CartDialogUiModel
import com.teltanix.driver.entryPoint.LaunchActivity
import com.teltanix.driver.marketplaceRideDetails.model.RideDetailsQuery
import com.teltanix.driver.marketplaceRideDetails.seriesInfo.SeriesInfoCardView
import com.teltanix.driver.marketplaceSeriesDetails.SeriesDetailsActivity
import com.teltanix.driver.util.SessionManager
import com.teltanix.driver.util.DeepLinkUtils.buildDeepLink
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RideDetailsBinding as ActivityRideDetailsBinding
import app.extensions2.getIntExtraOrNull
import app.extensions2.hide
import app.extensions2.isVisible
import app.extensions2.showIf as setVisible
import app.extensions2.show
import extensions.toJson
import json.GsonHolder
import navigation.RideDetailsNavigator
import app.ridedetails.RideDetailsState
import ridedetails.RideDetailsUiModel
import shimmer.setActive

@AndroidEntryPoint
class RideDetailsActivity : AppBaseActivity<RideDetailsViewModel>(),
    SeriesInfoCardView.OnShowButtonClickListener, RideDetailsNavigator,
    CartDialogListener {

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the binding must only be touched from the UI
     * thread, as every use here is.
     */
    private val binding
            by lazy(LazyThreadSafetyMode.NONE) {
                ActivityRideDetailsBinding.inflate(layoutInflater)
            }

    /**
     * Fallback full height for the series card animation, used until setupViews records the card's
     * real measured height.
     */
    private var seriesInfoHeight = 704

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            query: RideDetailsQuery,
            markerGroupPosition: Int? = null,
            listInx: Int = -1
        ): Intent {
            return Intent(context, RideDetailsActivity::class.java).apply {
                // The query travels as a JSON string; onCreate parses it back with GsonHolder
                // under the same "ride_query" key, so both key strings must stay in sync.
                putExtra("ride_query", query.toJson())
                putExtra("non_locked_trips_in_list", listInx)
                // The extra is only written when non-null, so getIntExtraOrNull in onCreate can
                // return null when no position was given.
                if (markerGroupPosition != null)
                    putExtra("group_position", markerGroupPosition)
            }
        }
    }

    override fun createViewModel(): RideDetailsViewModel =
        ViewModelProvider(this).get(RideDetailsViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The return skips setupViews and every view model call, so a logged-out user only sees
        // the launch screen.
        if (!SessionManager.get().isLoggedIn) {
            LaunchActivity.navigateTo(this)
            finish()
            return
        }

        setupViews()

        viewModel.showTutorialLater()
        viewModel.setRideId(intent.getIntExtraOrNull("group_position"))
        // The -1 default matches createIntent's default for listInx, so a missing extra and the
        // default both mean "no index".
        viewModel.setListIndex(intent.getIntExtra("non_locked_trips_in_list", -1))
        viewModel.setQuery(GsonHolder.fromJson(intent, "ride_query", RideDetailsQuery::class.java))
        finishOnExpiry = false
    }

    private fun setupViews() {

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Remember the card's measured height once laid out; hide it when the ride has no series
        binding.seriesInfoCard.let { card ->
            if (ViewCompat.isLaidOut(card) && !card.isLayoutRequested) {
                seriesInfoHeight = card.height
                if (!viewModel.hasTripTemplateUuid()) card.hide()
            } else {
                card.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                        // The listener removes itself first, so the height is captured only once,
                        // from the first layout.
                        view.removeOnLayoutChangeListener(this)
                        seriesInfoHeight = view.height
                        if (!viewModel.hasTripTemplateUuid()) binding.seriesInfoCard.hide()
                    }
                })
            }
        }

        binding.seriesInfoCard.setListener(this)
        binding.map.initialize()

        binding.claimNowButton.setOnClickListener { claimNow() }
        binding.addToCartButton.setOnClickListener { addToCart() }
        binding.errorEmptyView.setListener(this)
    }

    private fun showCartDialog(uiModel: CartDialogUiModel) {
        CartDialog(this)
            .setUiModel(uiModel)
            .setListener(this)
            .show()
    }

    private fun openSeriesDetails(tripTemplateUuid: String) {
        SeriesDetailsActivity
            .createIntent(applicationContext, tripTemplateUuid)
            .let { startActivityForResult(it, 123) }
    }

    private fun updateSeriesInfo(hasUuid: Boolean) {
        hasUuid.let { new ->
            if (new != binding.seriesInfoCard.isVisible()) {
                AnimationHelper
                    .animate(
                        view = binding.seriesInfoCard,
                        hideOnCompletion = !new,
                        fullHeight = seriesInfoHeight,
                        completion = {
                            if (!new)
                                binding.seriesInfoCard.hide()
                        }
                    )
                // The card is shown right after the animation starts, so it stays visible while
                // collapsing; the completion hides it once the collapse ends.
                binding.seriesInfoCard.show()
            }
        }
    }

    private fun handleState(state: RideDetailsState) {
        when (state) {
            RideDetailsState.Loading -> showLoading()
            is RideDetailsState.Content -> showContent(state.uiModel)
            is RideDetailsState.Error -> showError(state.message)
        }
    }

    override fun initObservers() {
        super.initObservers()

        viewModel.rideState.observe(this) { handleState(it) }
        // While loading is true the progress indicator shows and both action buttons plus the
        // series show button are disabled, which blocks repeated taps.
        viewModel.loading.observe(this) {
            binding.progressIndicator.setVisible(it)
            setActionsEnabled(!it)
        }
        viewModel.shareTripTemplateUuid.observe(this) { openSeriesDetails(it) }
        viewModel.dialog.observe(this) { showCartDialog(it) }
        viewModel.seriesAvailable.observe(this) { updateSeriesInfo(it) }

        viewModel.surroundingRides.observe(
            this,
            {
                // Each emission replaces the data and makes the view visible; nothing in this
                // activity hides it again.
                binding.nextPrevView.setData(it)
                binding.nextPrevView.show()
            }
        )

        viewModel.mapOverviews.observe(
            this,
            { overviews -> binding.map.setMapOverviews(overviews, true) }
        )

    }

    private fun claimNow() {
        // Claiming is two-step: the view model builds a confirmation dialog, and confirming calls
        // back onCartUpdated, which runs viewModel.claimNow.
        showCartDialog(viewModel.buildConfirmClaimDialog())
        viewModel.trackRideView()
    }

    private fun addToCart() {
        viewModel.addToCartOrClaimRide()
    }

    private fun setActionsEnabled(enabled: Boolean) {
        binding.addToCartButton.isEnabled = enabled
        binding.claimNowButton.isEnabled = enabled
        binding.seriesInfoCard.setShowButtonEnabled(enabled)
    }


    /**
     * In the loading state the shimmer is the only placeholder, so even the progress indicator is
     * hidden.
     */
    private fun showLoading() {
        binding.progressIndicator.hide()
        binding.errorEmptyView.hide()
        binding.contentContainer.hide()
        binding.shimmerLayout.setActive(true)
    }

    private fun showError(message: String) {
        binding.progressIndicator.hide()
        binding.contentContainer.hide()
        binding.shimmerLayout.setActive(false)
        binding.errorEmptyView.text = message
        binding.errorEmptyView.show()
    }

    private fun showContent(uiModel: RideDetailsUiModel) {
        binding.progressIndicator.hide()
        binding.errorEmptyView.hide()
        binding.contentContainer.show()
        binding.shimmerLayout.setActive(false)

        // skipAnimation false lets the map animate to the ride's overview each time content
        // arrives.
        binding.map.setMapOverview(
            mapOverview = uiModel.mapOverview,
            skipAnimation = false
        )

        binding.detailView.setData(uiModel.data)
        binding.itineraryView.setData(uiModel.itineraryData)

        binding.addToCartButton.text = uiModel.cartButtonText
        binding.claimNowButton.setVisible(uiModel.claimButtonVisible)
        binding.toolbarTitle.text = uiModel.titleText

        // sellingPoints is nullable; when null the old data is left in place but the view is
        // hidden.
        uiModel.sellingPoints?.let { binding.sellingPointsView.setData(it) }
        binding.sellingPointsView.setVisible(uiModel.sellingPoints != null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123) {
            // A null data intent gives a null listNeedsRefresh, which fails the == true check, so
            // nothing happens.
            val listNeedsRefresh = data?.getBooleanExtra("list_needs_refresh", false)
            if (listNeedsRefresh == true) {
                // A claim made from the series screen is recorded here before finishing, so this
                // screen's own result also asks the caller to refresh.
                viewModel.setClaimed(true)
                finish()
            }
        }
    }

    private fun setResultExtras() {
        val intent = Intent()
        // Both list_needs_refresh and skip_cache mirror the claimed flag. added_to_cart is
        // reported on its own.
        intent.putExtra("list_needs_refresh", viewModel.isClaimed())
        intent.putExtra("skip_cache", viewModel.isClaimed())
        intent.putExtra("added_to_cart", viewModel.isCartAdded())
        // The result code is always RESULT_OK. Callers tell outcomes apart only by the boolean
        // extras.
        setResult(Activity.RESULT_OK, intent)
    }

    override fun finish() {
        // Every finish() call, including onDismiss and the series-details return path, sets the
        // result first, so the extras are always present.
        setResultExtras()
        super.finish()
    }

    override fun onGoToMyRides() {
        val deepLink = buildDeepLink("static", "my_rides")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        // NEW_TASK with CLEAR_TASK makes the my-rides deep link start a fresh task in place of the
        // current one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * onRetry asks the view model to reload the ride details.
     */
    override fun onRetry() = viewModel.loadRideDetails()
    override fun onDismiss() = finish()
    override fun onCartUpdated() = viewModel.claimNow()
    /**
     * onShow handles the series card's show button. The view model's shareTripTemplateUuid
     * emissions then open series details through the observer in initObservers.
     */
    override fun onShow() = viewModel.shareRide()
}
