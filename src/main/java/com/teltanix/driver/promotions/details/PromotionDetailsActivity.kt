/*
 * Shows the details of one promotion and lets the driver open rides that count toward it. onCreate
 * wires the buttons and reads the launching intent, which gives the view model either a full
 * promotion or only its uuid. The view model publishes a PromotionState, and applyState turns it
 * into a shimmer, an error dialog that closes the screen, or the bound content. The ride buttons
 * open the marketplace or the series rides screen through result launchers, and a returned
 * list_needs_refresh flag makes the view model load the promotion again.
 */
package com.teltanix.driver.promotions.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.container.MarketplaceContainerActivity
import com.teltanix.driver.marketplace.promotionEligibleRides.series.EligibleSeriesRidesActivity
import com.teltanix.driver.promotions.details.model.PromotionDetailsModel
import app.binding.PromotionDetailsBinding
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import extensions.driverApp
import extensions.setShimmerLoading
import app.retry.RetryListener
import app.marketplace.MarketplaceType
import app.marketplace.PromotionState
import app.extensions2.hide
import app.extensions2.setupToolbar
import app.extensions2.show
import us.cylevik.client.response.promotions.IncentiveResponse

/**
 * Implements RetryListener so the terms view can call back into onRetry when its link is tapped.
 */
class PromotionDetailsActivity : Hilt_PromotionDetailsActivity<PromotionDetailsViewModel>(), RetryListener {

    /**
     * Lazy without locking; the first access is setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PromotionDetailsBinding.inflate(layoutInflater)
    }

    override fun createViewModel() =
            ViewModelProvider(this).get(PromotionDetailsViewModel::class.java)

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; results from the series rides screen come back here.
     */
    private val seriesLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleSeriesActivityResult(result)
            }

    /**
     * A result with no data is ignored, and only RESULT_OK with list_needs_refresh set to true
     * reloads; the view model skips that reload while a fetch is still running.
     */
    private fun handleSeriesActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode == RESULT_OK && data.getBooleanExtra("list_needs_refresh", false)) {
            viewModel.reload()
        }
    }

    /**
     * Same refresh rule as the series launcher, applied to returns from the marketplace container.
     */
    private val marketplaceLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleMarketplaceActivityResult(result)
            }

    private fun handleMarketplaceActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode == RESULT_OK && data.getBooleanExtra("list_needs_refresh", false)) {
            viewModel.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        binding.availableRidesButton.setOnClickListener { onAvailableRidesClicked() }
        binding.promotedRidesButton.setOnClickListener { onPromotedRidesClicked() }
        // Taps on the terms view's link are delivered to onRetry on this activity.
        binding.termsAndDetailsView.linkClickListener = this

        // Starts the first load; the observer registered in observeViewModel draws whatever state
        // results.
        readIntentExtras()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emitted state redraws the screen from scratch through applyState.
        viewModel.state.observe(this) { state ->
            applyState(state)
        }
    }

    /**
     * Link taps only send an analytics event here; nothing is loaded again.
     */
    override fun onRetry() {
        viewModel.trackLinkClick()
    }

    /**
     * Idle means a fetch is running, so it shows the shimmer; ErrorState shows a dialog, and
     * Loaded binds the model.
     */
    private fun applyState(state: PromotionState) {
        when (state) {
            is PromotionState.ErrorState -> showContent(state.errorMessage)
            PromotionState.Idle -> showLoading()
            is PromotionState.Loaded -> bindPromotion(state.promotionModel)
        }
    }

    /**
     * Hides the content and stops the shimmer first, so only the error dialog is left on screen.
     */
    private fun showContent(errorMessage: String) {
        binding.contentContainer.hide()
        binding.shimmerLayout.setShimmerLoading(loading = false)
        showErrorDialog(errorMessage)
    }

    /**
     * Dismissing the dialog finishes the activity, so after any load error the driver leaves this
     * screen.
     */
    private fun showErrorDialog(errorMessage: String) {
        val listener = object : DialogListener {
            override fun onDismiss() {
                super.onDismiss()
                finish()
            }
        }

        val model = DialogModel(getString(R.string.error_promotion_details), getString(R.string.ok), errorMessage)
        GenericDialog(this).withModel(model).withListener(listener).show()
    }

    private fun showLoading() {
        binding.contentContainer.hide()
        binding.shimmerLayout.setShimmerLoading(loading = true)
    }

    /**
     * Both buttons get the same label, and the button type decides which one is visible.
     */
    private fun bindPromotion(model: PromotionDetailsModel) {
        binding.contentContainer.show()
        binding.shimmerLayout.setShimmerLoading(loading = false)
        binding.claimByText.text = model.claimByText
        binding.termsAndDetailsView.setData(model.terms)
        binding.progressView.setData(model.progressModel)

        binding.availableRidesButton.text = model.buttonText
        binding.promotedRidesButton.text = model.buttonText

        // Example: FILTERED_SERIES_MARKETPLACE shows promotedRidesButton and hides
        // availableRidesButton. Types outside these four leave both buttons as they were.
        when (model.buttonType) {
            MarketplaceType.MARKETPLACE, MarketplaceType.SERIES_MARKETPLACE -> {
                binding.availableRidesButton.show()
                binding.promotedRidesButton.hide()
            }
            MarketplaceType.FILTERED_MARKETPLACE, MarketplaceType.FILTERED_SERIES_MARKETPLACE -> {
                binding.availableRidesButton.hide()
                binding.promotedRidesButton.show()
            }
            else -> { }
        }
    }

    /**
     * toTypeCode reads the lateinit buttonType, so this relies on a promotion having been mapped;
     * the button only appears once bindPromotion has run.
     */
    private fun onAvailableRidesClicked() {
        with(viewModel) {
            trackRidesClick()
            openMarketplace(toTypeCode())
        }
    }

    /**
     * The marketplace's result returns through marketplaceLauncher.
     */
    private fun openMarketplace(typeCode: Int) {
        MarketplaceContainerActivity
                .buildIntent(context = this, tabIndex = typeCode)
                .also(marketplaceLauncher::launch)
    }

    private fun onPromotedRidesClicked() {
        // Without a uuid the click does nothing at all, not even tracking.
        val promotionUuid = viewModel.promotionUuid ?: return

        with(viewModel) {
            trackRidesClick()
            // Only FILTERED_SERIES_MARKETPLACE opens the series rides screen. Any other type, such
            // as FILTERED_MARKETPLACE, opens the marketplace with type code 0 and returns before
            // the series launcher is used.
            val intent = when (buttonType) {
                MarketplaceType.FILTERED_SERIES_MARKETPLACE -> EligibleSeriesRidesActivity.createIntent(driverApp, promotionUuid)
                else -> null
            } ?: run {
                openMarketplace(toTypeCode())
                return
            }
            seriesLauncher.launch(intent)
        }
    }

    private fun readIntentExtras() {
        // A promotion passed in the intent is shown at once through applyPromotion, and its uuid
        // takes priority over the uuid extra.
        val promotion = intent.getParcelableExtra<IncentiveResponse>("promotion")
        promotion?.let(viewModel::applyPromotion)
        viewModel.promotionUuid = promotion?.uuid ?: intent.getStringExtra("uuid")
        // applyPromotion leaves the state Loaded rather than Idle, so this fetch still runs and
        // shows the shimmer until fresh data arrives. With neither extra the uuid is null and an
        // error is shown.
        viewModel.loadPromotion(viewModel.promotionUuid)
    }

    override fun onBackPressed() {
        // Reports the exit through the view model before the activity closes.
        viewModel.trackBackPressed()
        super.onBackPressed()
    }

    companion object {

        /**
         * JvmStatic lets Java callers use createIntent as a plain static method.
         */
        @JvmStatic
        fun createIntent(context: Context, uuid: String): Intent = createBaseIntent(context).apply {
            putExtra("uuid", uuid)
        }

        /**
         * The promotion travels as a Parcelable under the key that readIntentExtras reads.
         */
        fun createIntentForPromotion(context: Context, promotion: IncentiveResponse) = createBaseIntent(context).apply {
            putExtra("promotion", promotion)
        }

        private fun createBaseIntent(context: Context) = Intent(context, PromotionDetailsActivity::class.java)

    }
}
