/*
 * Runs the rider pick-up help screen: the JSON model from createIntent is parsed into the view
 * model, setupViews wires the contact list and buttons, and observeViewModel maps the view model's
 * LiveData onto the views. Taps go back into the view model, and message and call taps also open
 * the phone's messaging app or dialer. The screen returns RESULT_OK in three cases: an accepted
 * no-show dialog, a canceled trip, or an OK result from the approved-removal screen. Trip changes
 * from ObserveTripEventsUseCase are forwarded to the view model.
 */
package com.teltanix.driver.tripInProgress.selneRia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.binding.HelpWithPickUpBinding
import app.extensions2.colorSubstring
import app.extensions2.lazyColor
import app.extensions2.showIf
import app.extensions2.toJsonString
import app.selneria.adapter.HelpListAdapter
import app.trip.ActiveTripState
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import app.users.UserLoadListener
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.contactSupport.ContactSupportActivity
import com.teltanix.driver.tripInProgress.selneRia.model.HelpWithPickUpUiModel
import com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalActivity
import com.teltanix.driver.useCase.ObserveTripEventsUseCase
import com.teltanix.driver.util.GsonConfig
import dagger.hilt.android.AndroidEntryPoint
import extensions.driverApp
import extensions.setShimmerLoading
import help.items.HelpContactItem
import help.items.HelpItem
import us.cylevik.client.data.Trip

/**
 * Help with a pick-up: confirm the address, read the instructions, contact the rider and, once
 * the wait is over, continue without the rider. The result tells the caller whether the rider was
 * removed ("no_show_rider_removed") and whether the ride was canceled ("ride_canceled").
 */
@AndroidEntryPoint
class SelneRiaActivity : Hilt_SelneRiaActivity<HelpWithPickUpViewModel>(),
    UserLoadListener,
    ObserveTripEventsUseCase.TripChangeListener {

    /**
     * NONE skips locking because the binding is only touched on the main thread; the first access
     * in onCreate inflates it, and setupViews and the observers reuse that same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        HelpWithPickUpBinding.inflate(layoutInflater)
    }
    private val themeColor by lazyColor(R.color.theme)
    private val adapter = HelpListAdapter()
    /**
     * Built when the activity is constructed. onExternalTripChanged is its TripChangeListener
     * callback.
     */
    private val observeTripEvents = ObserveTripEventsUseCase(this, this)

    /**
     * The approved-removal screen answers with the same extras as this one, so its RESULT_OK is
     * passed on unchanged.
     */
    private val removalLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result, such as backing out of the removal screen, leaves this screen open.
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        setResult(Activity.RESULT_OK, it.data)
        finish()
    }

    companion object {
        fun createIntent(context: Context, uiModel: HelpWithPickUpUiModel): Intent =
            Intent(context, SelneRiaActivity::class.java).apply {
                // The model travels as a JSON string and is parsed back with Gson in onCreate.
                putExtra("ui_model", uiModel.toJsonString())
            }
    }

    /**
     * The view model is scoped to this activity and survives rotation, so onCreate assigns
     * riderData again on each recreation.
     */
    override fun createViewModel(): HelpWithPickUpViewModel =
        ViewModelProvider(this).get(HelpWithPickUpViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Without the extra nothing is assigned, yet setupViews reads riderData.riderName right
        // after.
        intent.getStringExtra("ui_model")?.let {
            // The TypeToken hands Gson the full target type for the parse.
            viewModel.riderData = GsonConfig.instance.gson.fromJson<HelpWithPickUpUiModel>(
                it,
                object : TypeToken<HelpWithPickUpUiModel>() {}.type
            )
        }

        // Click handlers are wired before refresh starts loading, so early results land on a ready
        // screen.
        setupViews()
        viewModel.refresh()
    }

    private fun setupViews() = with(binding) {
        toolbar.text = getString(R.string.help_with_name_pickup, viewModel.riderData.riderName)
        backButton.setOnClickListener { onBackPressed() }

        // Makes this activity the adapter's contact listener, so message and call taps arrive at
        // onLoaded and onError.
        adapter.helpListener = this@SelneRiaActivity
        contactRv.adapter = adapter
        adapter.clickEvents.observe(this@SelneRiaActivity) { onItemClicked(it.item, it.position) }

        // The outcome comes back through noShowLoading and then noShowDialog.
        continueWithoutRiderButton.setOnClickListener { viewModel.confirmNoShow() }
        removeRiderButton.setOnClickListener {
            // The removal model is built at tap time, so it reflects the view model's state at
            // that moment.
            removalLauncher.launch(ApprovedRemovalActivity.createIntent(driverApp, viewModel.buildApprovedRemovalModel()))
        }

        contactSupportButton.colorSubstring(themeColor, getString(R.string.contact_support_cap))
        contactSupportButton.setOnClickListener {
            // With no current trip, support is opened with an empty event id.
            val eventId = ActiveTripState.currentTrip()?.uuid ?: ""
            // The eventId is the current trip's uuid, read when the button is tapped.
            startActivity(ContactSupportActivity.createIntent(driverApp, eventId))
        }
    }

    /**
     * The address and instruction rows toggle their confirmation; a contact row is selected.
     */
    private fun onItemClicked(item: HelpItem, position: Int) {
        val location = item.locationItem
        val instructions = item.instructionItem
        // Location is checked first, so an item carrying both a location and instructions is
        // treated as the address row. Each tap sends the inverse state: tapping a confirmed
        // address sends false.
        when {
            location != null -> viewModel.setAddressConfirmed(!location.confirmed)
            instructions != null -> viewModel.setInstructionsRead(!instructions.confirmed)
            else -> viewModel.onItemClicked(item, position)
        }
    }

    // The contact row reports a message tap through onLoaded and a call tap through onError.
    override fun onLoaded(localErrorMessage: HelpContactItem) {
        viewModel.onSmsAttempted(localErrorMessage)
        // With a null number the view model is still told of the attempt, but no app opens. SENDTO
        // and DIAL only prefill the number; nothing is sent or called automatically.
        localErrorMessage.number?.let { startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$it"))) }
    }

    override fun onError(localErrorMessage: HelpContactItem) {
        viewModel.onCallAttempted(localErrorMessage)
        localErrorMessage.number?.let { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
    }

    override fun onExternalTripChanged(trip: Trip, senderId: Int?) {
        viewModel.onTripUpdated(trip, senderId)
    }

    /**
     * Both flags are always written, so the caller can read each one without a default.
     */
    private fun finishWithResult(riderRemoved: Boolean, rideCanceled: Boolean) {
        val intent = Intent().apply {
            putExtra("no_show_rider_removed", riderRemoved)
            putExtra("ride_canceled", rideCanceled)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showNoShowDialog(dialogModel: DialogModel) {
        GenericDialog(this)
            .withModel(dialogModel)
            .withListener(object : DialogListener {
                override fun onActionClick() {
                    // riderRemoved is fixed at true; rideCanceled is read from the view model when
                    // the action is clicked.
                    finishWithResult(true, viewModel.isTripCanceled())
                }
            }).show()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.busy2.observe(this) { binding.shimmerContainer.setShimmerLoading(it) }
        viewModel.contacts.observe(this) { adapter.submitList(it) }
        viewModel.subtitle.observe(this) { binding.stepsHeader.text = it }
        viewModel.continueEnabled.observe(this) { binding.continueWithoutRiderButton.isEnabled = it }
        // A null text leaves the button's current label in place.
        viewModel.continueText.observe(this) { text -> text?.let { binding.continueWithoutRiderButton.text = it } }
        viewModel.countdownProgress.observe(this) {
            binding.progressIndicator.setProgress(it.progress)
            binding.waitTimeHeader.text = it.progressHeader
        }
        // This observer and continueEnabled both set the same button's isEnabled, so whichever
        // emits last decides.
        viewModel.noShowLoading.observe(this) {
            binding.removeRiderProgressIndicator.showIf(it)
            binding.continueWithoutRiderButton.isEnabled = !it
        }
        // A null model shows nothing.
        viewModel.noShowDialog.observe(this) { model -> model?.let { showNoShowDialog(it) } }
        // A false value is ignored; true finishes with riderRemoved false and rideCanceled true.
        viewModel.tripCanceled.observe(this) { canceled -> if (canceled) finishWithResult(false, true) }
        viewModel.selectedIndex.observe(this) { binding.contactRv.smoothScrollToPosition(it) }
    }
}
