/*
 * Lets the user pick rides from a series to claim. The ClaimUiModel arrives as JSON in the
 * "ui_model" extra and is passed to the view model through loadSeries. Progress, calendar, claim
 * button, access mode and selected dates come back from the view model as LiveData and are
 * rendered into the binding. Day taps go back to the view model. The claim button opens a
 * confirmation sheet whose confirm action calls claimRides, and a success dialog then uses this
 * activity as its ScreenLifecycleListener. Leaving by back or exit returns any selection overrides
 * as the activity result.
 */
package com.teltanix.driver.marketplace.seriesClaim

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.seriesClaim.dialog.ClaimDialog
import com.teltanix.driver.marketplace.seriesClaim.dialog.ConfirmationSheetFragment
import com.teltanix.driver.marketplace.seriesClaim.infoSheet.PrimaryCdSheetFragment
import com.teltanix.driver.marketplace.seriesClaim.model.ClaimUiModel
import com.teltanix.driver.util.DeepLinkUtils
import com.teltanix.driver.util.GsonConfig
import app.analytics.events.HowDoesItWorkEvent
import app.analytics.events.PickRidesToClaimEvent
import app.analytics.events.TappedCancelConfirmClaimSeriesButtonEvent
import app.analytics.events.TappedClaimSeriesButtonEvent
import app.analytics.events.TappedConfirmClaimSeriesButtonEvent
import app.analytics4.AnalyticsUtil
import app.binding.ClaimSeriesActivityBinding
import app.calendar.picker.SelectionListener
import app.listener.ScreenLifecycleListener
import app.resources.SettingsManager
import extensions.analytics
import extensions.toJsonString
import extensions2.applyWindowInsets
import app.extensions2.hide
import app.extensions2.lazyString
import app.extensions2.logScreenView
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.showLongToast
import app.extensions2.toUri
import claims.CalendarMonthsState
import claims.ClaimMode
import claims.ProgressSummary
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.DateTime
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class ClaimSeriesActivity : Hilt_ClaimSeriesActivity<ClaimSeriesViewModel>(), SelectionListener, ScreenLifecycleListener {
    /**
     * No synchronization is used, and the binding is built on first access. That access is
     * setContentView in onCreate, so every later use of binding reads the same inflated views.
     */
    private val binding: ClaimSeriesActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ClaimSeriesActivityBinding.inflate(
            layoutInflater
        )
    }

    private val claimMoreRideSeriesTitle by lazyString(R.string.claim_more_ride_series)

    /**
     * Caches the second layer of the progress bar's LayerDrawable as the tint target. If the
     * drawable is not a LayerDrawable, null is returned and nothing is cached, so later reads try
     * again.
     */
    private var progressBarDrawable: Drawable? = null
        get() {
            if (field == null) {
                field = (binding.progressBar.progressDrawable as? LayerDrawable ?: return null)
                    .getDrawable(1)
            }
            return field
        }

    /**
     * Both sheets are created lazily, kept for the activity's lifetime and reused on later taps,
     * with their listeners and rules bound once.
     */
    private var primaryCdSheet: PrimaryCdSheetFragment? = null
    private var confirmationSheet: ConfirmationSheetFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides in from the bottom; onBackPressed plays the reverse pair when leaving.
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)
        setupViews()

    }

    override fun onResume() {
        super.onResume()
        logScreenView("RideSeriesClaim")
    }


    override fun createViewModel(): ClaimSeriesViewModel {
        return ViewModelProvider(this)[ClaimSeriesViewModel::class.java]
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // renderProgressState updates the bar, its tint and the count text from one
        // ProgressSummary.
        viewModel.claimRateState.observe(this) { rateState -> renderProgressState(rateState) }
        // The busy flag drives both the top progress bar and the confirmation sheet's loading
        // state, if that sheet was ever created.
        viewModel.busy2.observe(this) {
            binding.progressBar.showIf(it)
            confirmationSheet?.setLoading(it)
        }
        viewModel.claimButtonState.observe(this) { state ->
            binding.claimButton.text = state.text
            binding.claimButton.isEnabled = state.enabled
        }
        viewModel.calendarState.observe(this) { state -> renderCalendarState(state) }
        // A claim count means the claim succeeded. The confirmation sheet is dismissed first, then
        // a success dialog shows the count and has this activity attached as its listener.
        viewModel.claimedTripsCount.observe(this) { claimCount ->
            confirmationSheet?.dismiss()
            ClaimDialog().showSuccess(
                message = getString(
                    R.string.number_rides_claimed_and_you_re_now_the_primary_caredriver,
                    claimCount
                ),
                buttonTitle = claimMoreRideSeriesTitle,
            )
                .setListener(this@ClaimSeriesActivity).show(supportFragmentManager, "ClaimDialog")
        }
        // Errors also close the confirmation sheet. No listener is set here, so the activity stays
        // open after the error dialog.
        viewModel.errorState.observe(this) { info ->
            confirmationSheet?.dismiss()
            ClaimDialog()
                .showError(info.message, info.details)
                .show(supportFragmentManager, "ClaimDialog")
        }
        viewModel.seriesAccessState.observe(this) { claimMode -> renderIndicatorState(claimMode) }
        // The new dates are added to the calendar selection before the refresh calls, so redrawn
        // pages include them.
        viewModel.claimedDates.observe(this) { validBatch ->
            with(binding) {
                claimCalendar.addSelectedDates(validBatch)
                claimCalendar.refreshPages()
                claimCalendar.refreshNextPage()
                claimCalendar.refreshCurrentPage()
            }
        }
    }

    /**
     * When the loaded series has a trip template UUID, opens the "my_series" deep link. The
     * activity finishes either way.
     */
    override fun onShown() {
        viewModel.series?.tripTemplateUuid?.let {
            DeepLinkUtils.buildDeepLink("my_series", it)
                .toUri()
                .let { uri ->
                    Intent(Intent.ACTION_VIEW, uri).apply {
                        // CLEAR_TASK only takes effect together with NEW_TASK. The deep-link
                        // screen becomes the root of a fresh task.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                    }
                }
        }

        finish()
    }

    override fun onHidden() = Unit

    /**
     * Reports success to the caller with "claim_success" set to true, then closes the activity.
     */
    override fun onRefreshed() {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("claim_success", true)
        })
        finish()
    }

    private fun setupViews() {
        // Falls back to 3 days when the setting is null. The primary-caredriver text always uses a
        // fixed 3.
        val maxDays = SettingsManager.getInstance().getDaysInMarketplaceAtNoon() ?: 3

        binding.claimableByAllInfo.text = getString(R.string.claimable_by_all_info, maxDays)
        binding.primaryCdInfo.text = getString(R.string.primary_cd_access_info, 3)

        // If the extra is missing, model is null and loadSeries is called with null.
        val model = intent?.getStringExtra("ui_model")?.let {
            GsonConfig.instance.gson.fromJson<ClaimUiModel>(it, object : TypeToken<ClaimUiModel>() {}.type)
        }
        viewModel.loadSeries(model)
        binding.claimCalendar.setOnDayClickListener(this@ClaimSeriesActivity)
        with(binding) {
            exitButton.setOnClickListener {
                goBack()
            }
            helpButton.setOnClickListener {
                showPrimaryCdSheetFromInfo()
            }
            claimButton.setOnClickListener {
                confirmClaim()
            }
        }
         // buildSeriesProperties receives null series when no model was parsed.
         with(analytics) {
             track(PickRidesToClaimEvent(AnalyticsUtil.buildSeriesProperties(model?.series)))
         }
        applyWindowInsets()
    }

    /**
     * The view model updates selection state first, then the calendar pages are redrawn to show
     * the new day configuration.
     */
    override fun onDayToggled(date: DateTime, selected: Boolean, dayId: Int) {
        viewModel.onRideSelectionChanged(date, selected)
        binding.claimCalendar.refreshPages()
        binding.claimCalendar.refreshCurrentPage()
    }

    override fun onBackPressed() {

        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        returnSelectionResult()
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    /**
     * The exit button goes through the same back path, so it also returns the selection result.
     */
    private fun goBack(){
        onBackPressed()
    }

    private fun showPrimaryCdSheetFromInfo() {
        showPrimaryCdSheet()
    }

    private fun confirmClaim() {
        val defaultText = viewModel.buildConfirmClaimText()
        showConfirmationSheet(defaultText)
        with(analytics) {
            track(TappedClaimSeriesButtonEvent(viewModel.getAnalyticsProperties()))
        }
    }

    /**
     * Always reports RESULT_OK. The "selection_override" JSON is added only when the map is
     * non-null and non-empty, so otherwise the caller gets an empty intent.
     */
    private fun returnSelectionResult() {
        val resultData = Intent()

        val selectionMap = viewModel.getSelectionOverrides()
        if (!selectionMap.isNullOrEmpty()) {
            resultData.putExtra("selection_override", selectionMap.toJsonString())
        }
        setResult(Activity.RESULT_OK, resultData)
    }

    /**
     * The sheet and its listeners are built once, while the message is replaced on every call. For
     * example, a second tap after the first sheet was dismissed shows the same instance with fresh
     * text.
     */
    private fun showConfirmationSheet(text: String) {
        if (confirmationSheet == null) {
            confirmationSheet = ConfirmationSheetFragment()
                .setConfirmListener {
                    viewModel.claimRides()
                    with(analytics) {
                        track(TappedConfirmClaimSeriesButtonEvent(viewModel.getAnalyticsProperties()))
                    }
                }.setCancelListener {
                    with(analytics) {
                        track(TappedCancelConfirmClaimSeriesButtonEvent(viewModel.getAnalyticsProperties()))
                    }
                }
        }
        // This return leaves showConfirmationSheet itself. While the sheet is still added, it is
        // not shown a second time.
        confirmationSheet?.apply { if (isAdded) return }
        confirmationSheet
            ?.setMessage(text)
            ?.show(supportFragmentManager, confirmationSheet?.tag)
    }

    private fun showPrimaryCdSheet() {
        // Claim rules are read only when the sheet is first created. Later calls reuse those
        // rules.
        if (primaryCdSheet == null) {
            primaryCdSheet = PrimaryCdSheetFragment()
            viewModel.getClaimRules().let { primaryCdSheet?.setRuleItems(it) }
        }

        primaryCdSheet?.apply { if (isAdded) return }

        primaryCdSheet?.show(supportFragmentManager, primaryCdSheet?.tag)

        // The event is tracked only when the sheet was actually shown, because the early return
        // skips it.
        analytics.track(HowDoesItWorkEvent(mapOf("location" to "Pick Rides to Claim")))
    }

    private fun renderCalendarState(state: CalendarMonthsState) {
        with(binding) {
            // Month range and selected index are applied before the day configurations for those
            // months.
            claimCalendar.setDateAndDisplayableMonths(
                state.firstMonth,
                state.lastMonth,
                state.selectedMonthIndex
            )
            claimCalendar.setDayConfigurations(state.dayConfigs)
        }
    }

    private fun renderProgressState(state: ProgressSummary) {
        with(binding) {
            progressBar.progress = state.progressPercent
            tintProgressBar(state.progressColor)
            claimStatusCount.text = state.text
        }
    }

    /**
     * Modes other than the two below leave the current visibility unchanged.
     */
    private fun renderIndicatorState(mode: ClaimMode) {
        with(binding) {
            when (mode) {
                ClaimMode.CLAIMABLE_BY_ALL -> {
                    primaryCdInfo.hide()
                    claimableByAllInfo.show()
                    claimableByAllIndicator.show()
                }

                ClaimMode.EXCLUSIVE -> {
                    primaryCdInfo.show()
                    claimableByAllInfo.hide()
                    claimableByAllIndicator.hide()
                }

                else -> {}
            }
        }
    }

    /**
     * Does nothing when the progress drawable has no usable layer.
     */
    private fun tintProgressBar(@ColorInt color: Int) {
        progressBarDrawable?.let {
            DrawableCompat.setTint(it, color)
        } ?: return
    }

    companion object {
        /**
         * Starts the activity only when the activity is non-null, the series has at least one
         * trip, and it has claim rate stats and a trip template UUID. For example, an empty trip
         * list falls through to the toast. With a null activity nothing happens at all.
         */
        fun launch(model: ClaimUiModel, activity: Activity?, requestCode: Int) {
            if (activity != null && !model.series?.trips.isNullOrEmpty() && model.series?.claimRateStats != null && model.series.tripTemplateUuid != null) {
                Intent(activity, ClaimSeriesActivity::class.java).apply {
                    // The model travels as JSON and is parsed back in setupViews using the same
                    // ClaimUiModel type.
                    putExtra("ui_model", model.toJsonString())
                    activity?.startActivityForResult(this, requestCode)
                }
                return
            }
            activity?.showLongToast("Invalid trip list, stats, or UUID")
        }
    }

}
