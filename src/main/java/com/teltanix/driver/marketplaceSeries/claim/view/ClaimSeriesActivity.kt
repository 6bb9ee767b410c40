/*
 * Shows a calendar of a trip series so the driver can pick days and claim them. Launcher checks a
 * ClaimUiModel, puts it in the intent as JSON, and starts the screen for a result. onCreate reads
 * the model back and passes it to the view model. From then on, observeViewModel draws each
 * LiveData into the calendar, progress bar, claim button and dialogs. The claim button opens a
 * confirmation sheet whose action calls viewModel.claim(); claimedCount or alertMessage later
 * closes that sheet. Going back returns any selection overrides to the caller.
 */
package com.teltanix.driver.marketplaceSeries.claim.view

import analytics.Analytics
import alert.AlertDialogBuilder
import alert.ClaimSeriesView
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import calendar.CalendarDayClickListener
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import app.binding.ClaimSeriesBinding
import com.teltanix.driver.marketplaceSeries.claim.model.ClaimStatus
import com.teltanix.driver.marketplaceSeries.claim.model.ClaimUiModel
import com.teltanix.driver.marketplaceSeries.infoSheet.PrimaryCdSheetFragment
import com.teltanix.driver.util.DeepLinkUtility
import config.RemoteConfig
import events.ClaimCancelledEvent
import events.ClaimConfirmedEvent
import events.ClaimSeriesRequestedEvent
import events.ClaimSeriesViewedEvent
import events.PickRidesViewedEvent
import extensions.ScreenTracker
import app.extensions2.hide
import app.extensions2.showIf as setVisible
import app.extensions2.show
import app.extensions2.showToast
import extensions.toJson
import app.extensions2.toUri
import json.GsonHolder
import org.joda.time.DateTime
import app.calendar.CalendarState
import state.TripProgressState
import tracking.EventBus
import com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesViewModel

class ClaimSeriesActivity : CommonMvvmActivity<ClaimSeriesViewModel>(), CalendarDayClickListener, ClaimSeriesView {
    
    /**
     * Gson needs this TypeToken subclass to read the "ui_model" extra back as a ClaimUiModel.
     */
    class ClaimUiModelTypeToken : TypeToken<ClaimUiModel>()

  companion object Launcher {
    fun launch(model: ClaimUiModel, activity: Activity?, requestCode: Int) {

      val serie = model.series

      // A model with no trips, no claim-rate stats or no trip template UUID shows a toast and
      // starts nothing.
      if (serie?.trips.isNullOrEmpty() || model.series?.claimRateStats == null || model.series?.tripTemplateUuid == null ) {
        activity?.showToast("Invalid trip list, stats, or UUID")
        return
      }

      // The model goes in as JSON under "ui_model", which bindInitialState reads. The caller gets
      // the result back under requestCode.
      Intent(activity, ClaimSeriesActivity::class.java)
        .putExtra("ui_model", model.toJson())
        .let { activity?.startActivityForResult(it, requestCode) }
    }
  }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ClaimSeriesBinding.inflate(layoutInflater) }
    private var primaryCdSheet: PrimaryCdSheetFragment? = null
    private var confirmationSheet: ConfirmationSheetFragment? = null
    private var progressFillDrawable: Drawable? = null
    /**
     * Layer 1 of the progress bar's LayerDrawable is the fill that tintProgress colours. If the
     * drawable is not a LayerDrawable, the cache stays null and the lookup runs again on each
     * call.
     */
    private fun tripSelectionProgressFillDrawable(): Drawable? {
      if (progressFillDrawable == null) {
        val layerDrawable = binding.tripSelectionProgress.progressDrawable as? LayerDrawable
        progressFillDrawable = layerDrawable?.getDrawable(1)
      }
      return progressFillDrawable
    }

  override fun createViewModel(): ClaimSeriesViewModel {
    return ViewModelProvider(this).get(ClaimSeriesViewModel::class.java)
  }

  /**
   * Tells the caller with RESULT_OK and claim_success = true, then closes the screen.
   */
  override fun onClaimSuccess() {
    Intent()
      .putExtra("claim_success", true)
      .let { setResult(Activity.RESULT_OK, it) }

    finish()
  }

    /**
     * Opens the my_series deep link for this series' template UUID in a new, cleared task. With no
     * UUID it only finishes.
     */
    override fun openMySeries() {
        viewModel.series?.tripTemplateUuid?.let { uuid ->
          DeepLinkUtility.deeplinkPath("my_series", uuid)
            .toUri()
            .let { Intent(Intent.ACTION_VIEW, it) }
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
            .let(::startActivity)
        }
        finish()
    }

  override fun onBackPressed() {
    // The result must be set before super.onBackPressed finishes the activity, or the caller never
    // sees the overrides.
    setSelectionResult()
    super.onBackPressed()
    // The exit animation mirrors the slide-in set in onCreate.
    overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)

    setContentView(binding.root)

    bindInitialState()
  }

  private fun bindInitialState() {
    // Uses the remote cap on day selections, or 3 when the config has none.
    binding.claimableByAllInfo.text = getString(R.string.claimable_by_all_info, RemoteConfig.instance().maxDaySelections ?: 3)
    binding.primaryCdInfo.text = getString(R.string.primary_cd_access_info, 3)

    // This is null when the extra is missing, and loadModel then gets null.
    val uiModel = intent
      ?.getStringExtra("ui_model")
      ?.let { GsonHolder.gson().fromJson<ClaimUiModel>(it, ClaimUiModelTypeToken().type)
      }

    viewModel.loadModel(uiModel)


    binding.calendar.setOnDayClickListener(this)
    binding.backButton.setOnClickListener { navigateBack() }
    binding.primaryCdInfoButton.setOnClickListener { showPrimaryCdSheet() }
    binding.claimButton.setOnClickListener { onClaimConfirmed() }

    // Builds the analytics from the model as parsed from the intent, even if the view model
    // changes it later.
    EventBus.from(this).trackView(ClaimSeriesViewedEvent(Analytics.fromSeries(uiModel?.series)))
  }

  override fun observeViewModel() {
    super.observeViewModel()
      viewModel.tripProgress.observe(this) { applyTripProgress(it) }
      // One loading flag drives both the screen's spinner and the sheet, if it exists, which locks
      // the sheet while a claim runs.
      viewModel.loading.observe(this) {
          binding.progressBar.setVisible(it)
          confirmationSheet?.setLoading(it)
      }
      viewModel.claimButton.observe(this) {
          binding.claimButton.text = it.text
          binding.claimButton.isEnabled = it.enabled
      }
     viewModel.calendarState.observe(this) { applyCalendarState(it) }
    // An emitted count means the claim worked. The sheet is closed, and this activity is the
    // dialog's ClaimSeriesView listener.
    viewModel.claimedCount.observe(this) {
      confirmationSheet?.dismiss()
      AlertDialogBuilder(this)
        .setMessage(getString(R.string.number_rides_claimed_and_you_re_now_the_primary_caredriver, it))
        .setListener(this)
        .show()
    }
    // The error path also closes the sheet so the alert is not hidden behind it.
    viewModel.alertMessage.observe(this) {
      confirmationSheet?.dismiss()
      AlertDialogBuilder(this)
        .setTitleAndMessage(it.title, it.message)
        .show()
    }
      viewModel.claimStatus.observe(this) { applyClaimStatus(it) }
    // Each new selection is applied, redrawn and scrolled into view.
    viewModel.selectedDates.observe(this) {
      with(binding) {
        calendar.setSelectedDates(it)
        calendar.updateSelectedDays()
        calendar.scrollToSelection()
        calendar.refreshMonths()
      }
    }
  }

    private fun onClaimConfirmed() {
        showConfirmationSheet(viewModel.confirmationMessage)
        EventBus.from(this).track(ClaimConfirmedEvent(Analytics.fromSeries(viewModel.series)))
    }

    /**
     * The sheet and its listeners are created once and reused. The isAdded check stops a second
     * show while it is open, and the message is set again on every show.
     */
    private fun showConfirmationSheet(message: String) {
              if (confirmationSheet == null) {
                confirmationSheet = ConfirmationSheetFragment()
                  .setOnActionListener {
                    viewModel.claim()
                    EventBus.from(this).track(ClaimSeriesRequestedEvent(Analytics.fromSeries(viewModel.series)))
                  }
                  .setOnCancelListener {
                    EventBus.from(this).track(ClaimCancelledEvent(Analytics.fromSeries(viewModel.series)))
                  }
              }
              if (confirmationSheet?.isAdded == false) {
                confirmationSheet
                  ?.setMessage(message)
                  ?.show(supportFragmentManager, confirmationSheet?.tag)
              }
      }

    /**
     * The info items are set only when the sheet is first created, so later changes to
     * primaryCdItems do not reach it.
     */
    private fun showPrimaryCdSheet() {
              if (primaryCdSheet == null) {
                primaryCdSheet = PrimaryCdSheetFragment()
                primaryCdSheet?.let { sheet ->
                  viewModel.primaryCdItems?.let(sheet::setInfo)
                }
              }
              if (primaryCdSheet?.isAdded == true) {
                return
              }
              primaryCdSheet?.show(supportFragmentManager, primaryCdSheet?.tag)
              // This is tracked only when the sheet is actually shown.
              EventBus.from(this).trackView(PickRidesViewedEvent(mapOf("location" to "Pick Rides to Claim")))
      }

  override fun onResume() {
    super.onResume()
    ScreenTracker.trackScreen(this, "RideSeriesClaim")
  }

  private fun applyCalendarState(state: CalendarState) {
      with(binding) {
        calendar.setDateAndDisplayableMonths(state.selectedDate, state.startMonth, state.endMonth)
        calendar.setDayConfigurations(state.dayConfigurations)
      }
    }

    private fun applyTripProgress(state: TripProgressState) {
      with(binding) {
        tripSelectionProgress.progress = state.progress
        tintProgress(state.tintColor)
        claimStatusCount.text = state.claimCountText
        // A null footer keeps the text that is already there.
        state.footer?.let { claimStatusFooter.text = it }
      }
    }

    private fun applyClaimStatus(status: ClaimStatus) {
      with(binding) {
        when (status) {
          ClaimStatus.CLAIMABLE_BY_ALL -> {
            primaryCdInfo.hide()
            claimableByAllInfo.show()
            claimableByAllIndicator.show()
          }
          ClaimStatus.EXCLUSIVE -> {
            primaryCdInfo.show()
            claimableByAllInfo.hide()
            claimableByAllIndicator.hide()
          }
          else -> Unit
        }
      }
    }

  private fun tintProgress(color: Int) {
    tripSelectionProgressFillDrawable()?.let { DrawableCompat.setTint(it, color) }
  }

  private fun navigateBack() {
    onBackPressed()
  }

  /**
   * RESULT_OK is always set. The "selection_override" JSON is added only when the list is
   * non-empty.
   */
  private fun setSelectionResult() {
    Intent()
      .apply {
        viewModel.selectionOverrides
          ?.takeIf { it.isNotEmpty() }
          ?.let { putExtra("selection_override", it.toJson()) }
      }
      .let { setResult(Activity.RESULT_OK, it) }
  }

    /** Listens for date selection events. */
    override fun onDayClick(date: DateTime, selected: Boolean, adapterPosition: Int) {
      viewModel.onDaySelected(date, selected)
      // Redraws the calendar right away, without waiting for the selectedDates observer.
      binding.calendar.run {
        updateSelectedDays()
        refreshMonths()
      }
    }
}
