/*
 * Runs the pick-up step of a trip. The caller starts it with a trip model carried as a string
 * extra, and it gets back a result intent holding boolean extras, which it reads through the
 * companion's Intent extensions. The view model supplies the panel data, the rider tabs, the
 * selected index and the models for each sheet. Panel callbacks open bottom sheets, a help screen
 * or an undo dialog. Their answers come back through fragment result listeners keyed by request
 * strings and through an activity result launcher, and bindTabs reruns whenever the trip or rider
 * set changes so the panel and pager stay in step.
 */
package com.teltanix.driver.rideFlow.pickUp.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import app.adapter.TabFragmentAdapter
import app.binding.ActivityPickUpRiderBinding
import app.extensions2.getBooleanExtraOrDefault
import app.extensions2.onBackPressedWithTransition
import app.extensions2.putAllExtras
import app.trip.TripDialogs
import com.teltanix.driver.R
import com.teltanix.driver.rideFlow.contactSupport.ContactRideSupportActivity
import com.teltanix.driver.rideFlow.pickUp.bottomSheets.confirmPickUp.ConfirmPickUpSheetFragment
import com.teltanix.driver.rideFlow.pickUp.bottomSheets.earlyPickUp.EarlyPickUpSheetFragment
import com.teltanix.driver.rideFlow.pickUp.model.UndoAction
import com.teltanix.driver.tripInProgress.selneRia.SelneRiaActivity
import com.teltanix.driver.useCase.ObserveTripEventsUseCase
import com.teltanix.driver.view.cyroNixPanel.CyroNixPanelView
import com.teltanix.driver.view.riderTab.RiderTabItem
import dagger.hilt.android.AndroidEntryPoint
import extensions.driverApp
import extensions.toJsonString
import us.cylevik.client.data.Trip
import us.cylevik.common.dialogCommon2.GenericDialogFragment

@AndroidEntryPoint
class PickUpRiderActivity : Hilt_PickUpRiderActivity<PickUpRiderContainerViewModel>(),
    CyroNixPanelView.RiderActionPanelListener, ObserveTripEventsUseCase.TripChangeListener {

    // region Constants

    companion object IntentHelper {
        /**
         * Only EXTRA_PICK_UP_COMPLETE is public, so callers read the other two result keys through
         * the extension functions below.
         */
        private const val EXTRA_UI_MODEL = "ui_model"
        private const val EXTRA_RIDE_CANCELED = "ride_canceled"
        private const val EXTRA_NO_SHOW_RIDER_REMOVED = "no_show_rider_removed"
        const val EXTRA_PICK_UP_COMPLETE = "pick_up_complete"

        fun createIntent(context: Context, model: UiSetUpModel): Intent {
            return Intent(context, PickUpRiderActivity::class.java)
                .putExtra(EXTRA_UI_MODEL, model.toJsonString())
        }

        /**
         * A null intent, such as a result with no data, yields false instead of throwing.
         */
        fun Intent?.isPickUpComplete(): Boolean {
            return this?.getBooleanExtra(EXTRA_PICK_UP_COMPLETE, false) ?: false
        }

        /**
         * Uses the same getBooleanExtraOrDefault helper as handleActivityResult, so both sides
         * read the key the same way.
         */
        fun Intent?.isRideCanceled(): Boolean {
            return getBooleanExtraOrDefault(EXTRA_RIDE_CANCELED)
        }

        fun Intent?.isNoShowRemoved(): Boolean {
            return getBooleanExtraOrDefault(EXTRA_NO_SHOW_RIDER_REMOVED)
        }
    }

    @Keep
    data class UiSetUpModel(val trip: Trip)

    // endregion

    // region UI

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPickUpRiderBinding.inflate(layoutInflater) }
    /**
     * Built during field initialization, before onCreate. setupViews attaches it to the pager and
     * bindTabs fills it.
     */
    private val pagerAdapter = TabFragmentAdapter(supportFragmentManager, lifecycle)

    // endregion

    // region Observers

    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    /**
     * This activity is passed as both arguments. As the TripChangeListener it receives
     * onExternalTripChanged, which forwards updates to the view model.
     */
    private val tripEventsUseCase = ObserveTripEventsUseCase(this, this)

    // endregion

    // region ViewModel

    override fun createViewModel(): PickUpRiderContainerViewModel {
        // ViewModelProvider(this) scopes the view model to this activity, so it outlives
        // configuration changes.
        return ViewModelProvider(this).get(PickUpRiderContainerViewModel::class.java)
    }

    fun isBackEnabled(): Boolean {
        return true
    }

    override fun observeViewModel() {
        super.observeViewModel()

        with(viewModel) {
            // Any emission, whatever its value, ends the screen as a completed pick-up.
            noneSelected.observe(this@PickUpRiderActivity) {
                finishWithData((mapOf(EXTRA_PICK_UP_COMPLETE to true)))
            }
            // The emitted value is shown directly as the toolbar text.
            riderCount.observe(this@PickUpRiderActivity) {
                binding.toolbar.text = it
            }
            // Only true triggers a rebind. False and null emissions are ignored.
            tripChanged.observe(this@PickUpRiderActivity) {
                if (it == true) bindTabs()
            }
        }
    }

    // endregion

    // region Tabs

    override fun onTabsChanged(allItems: List<RiderTabItem>) {
        // The view model is updated first so getSelectedTabIndex reflects the new tab states. The
        // pager moves only when the index actually differs.
        viewModel.onTabStatesChanged(allItems)

        val selectedTabIndex = viewModel.getSelectedTabIndex()

        if (binding.riderPickUpVp.currentItem != selectedTabIndex) {
            binding.riderPickUpVp.setCurrentItem(selectedTabIndex)
        }
    }

    override fun onPickUp(item: RiderTabItem) {
        // Inside the window the early-pick-up sheet appears first, and its "continue" action later
        // opens the confirm sheet. Otherwise the confirm sheet opens directly.
        if (viewModel.isWithinPickUpWindow()) {
            showEarlyPickUpSheet(item.uuid)
        } else {
            showConfirmPickUpSheet(item.uuid)
        }
    }

    override fun onPickUpSecondary(item: RiderTabItem) {
        // Whatever the launched screen returns is handled in handleActivityResult.
        resultLauncher.launch(SelneRiaActivity.createIntent(driverApp, viewModel.buildHelpWithPickUpModel(item.uuid)))
        viewModel.navAnalytics.trackPassengerSignal(item.uuid)
    }

    override fun onPickUpCompleteSecondary(item: RiderTabItem) {
        // The pressed button comes back under "GenericDialogFragment_request", and a click key of
        // UndoAction.PICK_UP clears the selected completion.
        val dialogModel = TripDialogs.buildPickUpUndoDialog(item.fullName, driverApp)
        GenericDialogFragment.newInstance(dialogModel).show(supportFragmentManager, "GenericDialogFragment")
        viewModel.navAnalytics.trackPassengerPickedUp(item.uuid)
    }

    // endregion

    // region Actions

    private fun handleActivityResult(result: ActivityResult) {
        // Any result other than RESULT_OK is ignored, including backing out of the launched
        // screen.
        if (result.resultCode != Activity.RESULT_OK) return

        // Cancellation takes precedence: the screen finishes at once and the rider-removed check
        // is skipped.
        if (result.data.getBooleanExtraOrDefault(EXTRA_RIDE_CANCELED)) {
            finishWithData(mapOf(EXTRA_RIDE_CANCELED to true))
            return
        }

        // The view model is updated before rebinding so the panel and pager show the reduced rider
        // set.
        if (result.data.getBooleanExtraOrDefault(EXTRA_NO_SHOW_RIDER_REMOVED)) {
            viewModel.onRiderRemoved()
            bindTabs()
        }
    }

    /**
     * Leaving via back reports RESULT_CANCELED but still says whether a rider was removed, so the
     * caller learns of a removal even without completion.
     */
    private fun setNoShowResult() {
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_NO_SHOW_RIDER_REMOVED, viewModel.isRiderRemoved())
        setResult(Activity.RESULT_CANCELED, resultIntent)
    }

    /**
     * Every OK finish also carries the removed flag. For example, a noneSelected emission returns
     * pick_up_complete=true together with no_show_rider_removed from isRiderRemoved().
     */
    private fun finishWithData(extras: Map<String, Any>) {
        val resultIntent = Intent()
        resultIntent.putAllExtras(extras)
        resultIntent.putExtra(EXTRA_NO_SHOW_RIDER_REMOVED, viewModel.isRiderRemoved())
        setResult(Activity.RESULT_OK, resultIntent)
        // Sets the exit animation that mirrors the entry animation set in onCreate.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
        finishAfterTransition()
    }

    // endregion

    // region Fragments

    private fun registerFragmentListeners() {
        // With this activity as lifecycle owner, results arrive only while it is started. The
        // request strings must match the keys the fragments publish results under.
        supportFragmentManager.setFragmentResultListener(
            "EarlyPickUpSheetFragment_request",
            this,
            ::handleEarlyPickUpResult
        )
        supportFragmentManager.setFragmentResultListener(
            "ConfirmPickUpSheetFragment_request",
            this,
            ::handleConfirmPickUpResult
        )
        supportFragmentManager.setFragmentResultListener(
            "GenericDialogFragment_request",
            this,
            ::handleGenericDialogResult
        )
    }

    private fun handleEarlyPickUpResult(requestKey: String, result: Bundle) {
        // Extract action string
        val action = result.getString("action") ?: return

        // Handle action
        when (action) {
            "continue" -> {
                // Assumes a rider is selected when the early sheet continues. The !! throws if
                // none is.
                val riderUuid = viewModel.getSelectedRiderUuid()!!
                showConfirmPickUpSheet(riderUuid)
                viewModel.navAnalytics.trackPassengerBoarded(riderUuid)
            }
            "contact_support" -> {
                // Started without awaiting a result, so the pick-up state is unchanged on return.
                startActivity(ContactRideSupportActivity.createIntent(driverApp))
            }
        }
    }

    private fun handleConfirmPickUpResult(requestKey: String, result: Bundle) {
        // Extract action string
        val action = result.getString("action") ?: return

        // Handle action
        when (action) {
            "pick_up_confirmed" -> {
                // Only "pick_up_confirmed" is acted on, and any other action string is ignored.
                viewModel.navAnalytics.trackPassengerEvent(viewModel.getSelectedRiderUuid().orEmpty())
                binding.cyroNixPanelView.completeSelectedTab()
            }
        }
    }

    private fun handleGenericDialogResult(requestKey: String, result: Bundle) {
        // Extract config
        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("clicked_button_config", GenericDialogFragment.ButtonConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<Parcelable>("clicked_button_config") as? GenericDialogFragment.ButtonConfig
        } ?: return

        // Handle click key
        when (config.clickKey) {
            // Click keys other than UndoAction.PICK_UP are ignored.
            UndoAction.PICK_UP -> binding.cyroNixPanelView.clearSelectedCompletion()
        }
    }

    // endregion

    // region Life cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)
        setupViews()
        // Registered on every onCreate, including after recreation, so results from sheets that
        // survived recreation still reach a handler.
        registerFragmentListeners()
    }

    override fun onBackPressed() {
        // The result is set before super finishes the activity, so the caller receives it.
        setNoShowResult()
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    // endregion

    // region Utils

    private fun setupViews() {
        binding.riderPickUpVp.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through setCurrentItem in bindTabs and
        // onTabsChanged.
        binding.riderPickUpVp.isUserInputEnabled = false
        binding.cyroNixPanelView.listener = this
        // Routes through onBackPressed so the exit button also records the no-show result.
        binding.exitButton.setOnClickListener { onBackPressed() }

        bindTabs()

        // The block given here sets the same no-show result as onBackPressed.
        onBackPressedWithTransition {
            setNoShowResult()
        }
    }

    private fun bindTabs() {
        // The panel is set before the pager, and the pager then jumps to the view model's selected
        // index.
        val actionPanelModel = viewModel.buildRiderActionPanelModel()
        binding.cyroNixPanelView.setData(actionPanelModel)

        val passengerItems = viewModel.buildPassengerItems()
        pagerAdapter.setFragmentSpecs(passengerItems)
        binding.riderPickUpVp.setCurrentItem(viewModel.getSelectedTabIndex())
    }

    private fun showConfirmPickUpSheet(riderUuid: String) {
        val model = viewModel.buildConfirmPickUpModel(riderUuid)
        // An already existing sheet with this tag is reused. The newly built model is only used
        // when no such sheet exists, and an added sheet is not shown twice.
        val fragment = supportFragmentManager.findFragmentByTag("ConfirmPickUpSheetFragment") as? ConfirmPickUpSheetFragment
            ?: ConfirmPickUpSheetFragment.newInstance(model)
        if (!fragment.isAdded) fragment.show(supportFragmentManager, "ConfirmPickUpSheetFragment")
    }

    private fun showEarlyPickUpSheet(riderUuid: String) {
        val model = viewModel.buildEarlyPickUpModel(riderUuid)
        // Same reuse rule as the confirm sheet, keyed by its own tag.
        val fragment = supportFragmentManager.findFragmentByTag("EarlyPickUpSheetFragment") as? EarlyPickUpSheetFragment
            ?: EarlyPickUpSheetFragment.newInstance(model)
        if (!fragment.isAdded) fragment.show(supportFragmentManager, "EarlyPickUpSheetFragment")
    }

    // endregion

    // region TripChangeListener

    override fun onExternalTripChanged(trip: Trip, senderId: Int?) {
        // senderId is forwarded unchanged, including when it is null.
        viewModel.onTripUpdated(trip, senderId)
    }

    // endregion
}
