/*
 * Hosts the drop-off screen for a trip: a panel of rider tabs above a pager whose pages come from
 * the view model, plus a must-be-met dialog shown at creation when the view model supplies a model
 * for it. Panel callbacks and dialog results feed analytics or undo actions, and external trip
 * changes are passed to the view model. The view model's tripUpdated, riderCount and tabsComplete
 * streams rebind the views, set the toolbar text, or finish the screen with a drop_off_complete
 * result.
 */
package com.teltanix.driver.rideFlow.dropOff.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import app.adapter.TabFragmentAdapter
import app.binding.DropOffRiderBinding
import app.extensions2.onBackPressedWithTransition
import app.trip.TripDialogs
import com.teltanix.driver.R
import com.teltanix.driver.rideFlow.dropOff.mustBeMetDialog.MeetDropOffDialogFragment
import com.teltanix.driver.rideFlow.pickUp.model.UndoAction
import com.teltanix.driver.useCase.ObserveTripEventsUseCase
import com.teltanix.driver.view.cyroNixPanel.CyroNixPanelView
import com.teltanix.driver.view.riderTab.RiderTabItem
import com.dranebex.ui.Dranebex
import dagger.hilt.android.AndroidEntryPoint
import extensions.getDriverApp
import extensions.toJsonString
import us.cylevik.client.data.Trip
import us.cylevik.common.dialogCommon2.GenericDialogFragment

@AndroidEntryPoint
class DropOffRiderActivity : Hilt_DropOffRiderActivity<DropOffRiderViewModel>(),
    CyroNixPanelView.RiderActionPanelListener, ObserveTripEventsUseCase.TripChangeListener {

    /**
     * Keep stops shrinking from renaming the fields, which matters because createIntent serializes
     * this model to JSON.
     */
    @Keep
    data class UiSetUpModel(val trip: Trip)

    /**
     * Not synchronized, so it must only be touched from the main thread; the first access is at
     * setContentView in onCreate.
     */
    private val binding: DropOffRiderBinding by lazy(LazyThreadSafetyMode.NONE) {
        DropOffRiderBinding.inflate(layoutInflater)
    }
    private val pagerAdapter = TabFragmentAdapter(supportFragmentManager, lifecycle)
    /**
     * The activity fills both constructor arguments, and onExternalTripChanged implements its
     * listener callback.
     */
    private val observeTripEvents = ObserveTripEventsUseCase(this, this)

    companion object {
        // True only when the extra is present and true, as set by finishWithResult; a null intent
        // or a missing extra gives false.
        fun isDropOffComplete(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("drop_off_complete", false) == true
        }

        fun createIntent(context: Context, model: UiSetUpModel): Intent {
            return Intent(context, DropOffRiderActivity::class.java).apply {
                // The whole model travels as one JSON string, so the reader must parse the same
                // "ui_model" key.
                putExtra("ui_model", model.toJsonString())
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)
        setUpViews()
        registerDialogListeners()
        // A null model means no must-be-met dialog is shown.
        val model = viewModel.buildMustBeMetModel()
        if (model != null) {
            // Reuse an already attached dialog instead of stacking a second one
            val dialog = supportFragmentManager.findFragmentByTag("MeetDropOffDialogFragment") as? MeetDropOffDialogFragment
                ?: MeetDropOffDialogFragment.newInstance(model)
            // After a configuration change the tagged dialog is found already added, so it is not
            // shown twice.
            if (dialog?.isAdded == false) dialog?.show(supportFragmentManager, "MeetDropOffDialogFragment")
        }
    }

    val isBackEnabled: Boolean
        get() = true

    override fun createViewModel(): DropOffRiderViewModel =
        ViewModelProvider(this)[DropOffRiderViewModel::class.java]

    private fun setUpViews() {
        binding.riderPickUpViewPager.adapter = pagerAdapter
        // Swiping is off, so pages change only through setCurrentItem calls in this class.
        binding.riderPickUpViewPager.isUserInputEnabled = false
        binding.cyroNixPanelView.listener = this
        binding.exitButton.setOnClickListener { onBackPressed() }
        bindTripData()
        onBackPressedWithTransition()
    }

    private fun bindTripData() {
        binding.cyroNixPanelView.setData(viewModel.buildPanelUiModel())
        pagerAdapter.setFragmentSpecs(viewModel.buildPages())
        // Read after setFragmentSpecs so the pages exist before the pager moves to the index.
        val targetIndex = viewModel.findSelectedTabIndex()
        binding.riderPickUpViewPager.setCurrentItem(targetIndex)
    }

    private fun finishWithResult() {
        val resultIntent = Intent().apply { putExtra("drop_off_complete", true) }
        setResult(Activity.RESULT_OK, resultIntent)
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
        finishAfterTransition()
    }

    private fun registerDialogListeners() {
        // Registered before the dialog is shown and bound to this activity's lifecycle, so results
        // arrive only while it is started.
        supportFragmentManager.setFragmentResultListener(
            "GenericDialogFragment_request",
            this
        ) { _, result -> onDialogButtonResult(result) }

        supportFragmentManager.setFragmentResultListener(
            "MeetDropOffDialogFragment_request",
            this
        ) { _, result -> onMeetDropOffResult(result) }
    }

    private fun onMeetDropOffResult(result: Bundle) {
        // A missing action is dropped silently; only "continue_drop_off" is tracked as trip
        // completed.
        val action = result.getString("action") ?: return
        if (action == "continue_drop_off") {
            viewModel.navAnalytics.trackTripCompleted()
        }
    }

    private fun onDialogButtonResult(result: Bundle) {
        // API 33 and later use the typed overload; older versions use the deprecated one with a
        // safe cast, and a missing or wrong-typed value returns early.
        val clickedButton = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("clicked_button_config", GenericDialogFragment.ButtonConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<Parcelable>("clicked_button_config") as? GenericDialogFragment.ButtonConfig
        } ?: return

        // Only the DROP_OFF key acts, clearing the panel's selected completion; any other key is
        // ignored.
        when (clickedButton.clickKey) {
            UndoAction.DROP_OFF -> binding.cyroNixPanelView.clearSelectedCompletion()
        }
    }

    // --- RiderActionPanelListener callbacks ---

    override fun onItemSelected(item: RiderTabItem) {
        viewModel.navAnalytics.trackPassengerAction(item.uuid)
        if (item.mustBeMet) viewModel.navAnalytics.trackPassengerArrival(item.uuid)
    }

    override fun onDropOffWithAdultSecondary(item: RiderTabItem) {
        Dranebex.getInstance().open()
        viewModel.navAnalytics.trackPassengerRated(item.uuid)
    }

    override fun onDropOffCompleteSecondary(item: RiderTabItem) {
        // Shows the undo dialog for this rider; its button result comes back through
        // onDialogButtonResult.
        val dialogModel = TripDialogs.buildDropOffUndoDialog(item.fullName, getDriverApp())
        GenericDialogFragment.newInstance(dialogModel).show(supportFragmentManager, "GenericDialogFragment")
        viewModel.navAnalytics.trackPassengerNoShow(item.uuid)
    }

    override fun onTabsChanged(allItems: List<RiderTabItem>) {
        viewModel.onTabsChanged(allItems)
        val targetIndex = viewModel.findSelectedTabIndex()
        // Skips the call when the pager is already on the target page, for example current 2 and
        // target 2.
        if (binding.riderPickUpViewPager.getCurrentItem() != targetIndex) {
            binding.riderPickUpViewPager.setCurrentItem(targetIndex)
        }
    }

    // --- ObserveTripEventsUseCase.TripChangeListener ---

    override fun onExternalTripChanged(trip: Trip, senderId: Int?) {
        viewModel.onTripUpdated(trip, senderId)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any emission finishes the screen, whatever its value.
        viewModel.tabsComplete.observe(this) { finishWithResult() }
        viewModel.riderCount.observe(this) { count -> binding.toolbar.text = count }
        // Only true rebinds the panel and pages; false or null is ignored.
        viewModel.tripUpdated.observe(this) { if (it == true) bindTripData() }
    }
}
