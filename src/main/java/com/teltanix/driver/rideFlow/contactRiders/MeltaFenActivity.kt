/*
 * Shows the riders' contact list and redraws it from the ContactRidersState values that the view
 * model emits. IdleState shows a loading shimmer, ErrorState shows a message with retry, and
 * ItemsState fills the list adapter. Adapter callbacks open the rider's details screen, start an
 * SMS or start a call. Each contact attempt is also reported to the view model. Support-menu
 * clicks either open call support or open chat. Other callers start the screen with createIntent,
 * which packs a Parcelable SetUpModel into the intent.
 */
package com.teltanix.driver.rideFlow.contactRiders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics2.RideAnalytics
import app.retry.RetryListener
import com.teltanix.driver.R
import com.teltanix.driver.rideFlow.contactRiders.model.RiderInfoModel
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity
import com.dranebex.ui.Dranebex
import app.contact.list.ContactListAdapter
import app.contact.list.ContactListItem
import app.contact.list.ContactListListener
import app.binding.ContactRidersBinding
import extensions.getDriverApp
import extensions.setShimmerLoading
import app.assets.ContactIntents
import kotlinx.parcelize.Parcelize
import app.rider.notes2.RiderInfoHeaderModel
import riderinfo.RiderInfo
import app.dorvanex.ContactRidersState
import app.dorvanex.toUiSetUpModel
import support.ContactMethod
import app.extensions2.onBackPressedWithTransition
import app.extensions2.hide
import app.extensions2.show

/**
 * Screen that lists the riders' contact options.
 */
class MeltaFenActivity :
    Hilt_MeltaFenActivity<ContactRidersViewModel>(),
    ContactListListener,
    RetryListener {

    /**
     * The binding is inflated on first access; LazyThreadSafetyMode.NONE skips locking, so it must
     * only be read from one thread.
     */
    private val binding: ContactRidersBinding by lazy(LazyThreadSafetyMode.NONE) {
        ContactRidersBinding.inflate(layoutInflater)
    }

    /**
     * The adapter gets its items only from showContacts.
     */
    private val adapter = ContactListAdapter()

    private var pendingTransitionEnabled = true

    fun isPendingTransitionEnabled(): Boolean = pendingTransitionEnabled

    override fun createViewModel(): ContactRidersViewModel =
        ViewModelProvider(this).get(ContactRidersViewModel::class.java)

    override fun observeViewModel() {
        super.observeViewModel()
        // Each state the view model emits replaces which section is visible, so the screen always
        // matches the latest state.
        viewModel.uiState.observe(this) { uiState ->
            renderState(uiState)
        }

        // Each click carries the chosen support item, and that item's contactMethod decides the
        // action.
        binding.supportMenuContainer.clickObserver.observe(this) {
            handleAction(it.item.contactMethod)
        }
    }

    /**
     * Handles the click action.
     */
    private fun handleAction(contactMethod: ContactMethod) {
        // Any contact method other than CALL_SUPPORT or CHAT is ignored.
        when (contactMethod) {
            ContactMethod.CALL_SUPPORT -> openCallSupport()
            ContactMethod.CHAT -> Dranebex.getInstance().open()
            else -> Unit
        }
    }

    private fun openCallSupport() {
        ContactIntents.showCallSupport(this)
        // The tap is recorded in analytics after the call-support screen has been requested.
        RideAnalytics.trackCallUsTapped(this.getDriverApp())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen slides in from the bottom; onBackPressed plays the reverse, fading in the
        // previous screen and sliding this one out downward.
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)
        setupViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    private fun setupViews() {
        binding.contactsRv.adapter = adapter
        adapter.setListener(this)

        binding.exitButton.setOnClickListener(this@MeltaFenActivity::onBackClicked)

        binding.errorEmptyView.setListener(this)

        // Support options are set once here and do not come from uiState.
        binding.supportMenuContainer.setData(viewModel.getContactOptions())

        onBackPressedWithTransition()
    }

    /**
     * Retrying from the error view asks for a refresh, and the result comes back through uiState.
     */
    override fun onRetry() {
        viewModel.refreshContacts()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun renderState(uiState: ContactRidersState) {
        // For example, ErrorState("x") hides the list, stops the shimmer and shows "x" in the
        // error view.
        when (uiState) {
            is ContactRidersState.IdleState -> showLoading()
            is ContactRidersState.ErrorState -> showError(uiState.message)
            is ContactRidersState.ItemsState -> showContacts(uiState.adapterItems)
        }
    }

    private fun showError(message: String) {
        binding.scrollContainer.hide()
        binding.shimmerLayout.setShimmerLoading(false)
        binding.errorEmptyView.setText(message)
        binding.errorEmptyView.show()
    }

    private fun showLoading() {
        binding.scrollContainer.hide()
        binding.errorEmptyView.hide()
        binding.shimmerLayout.setShimmerLoading(true)
    }

    private fun showContacts(items: List<ContactListItem>) {
        binding.shimmerLayout.setShimmerLoading(false)
        binding.errorEmptyView.hide()
        binding.scrollContainer.show()
        // The items are copied into a new mutable list before the adapter receives them.
        adapter.setItems(items.toMutableList())
    }

    override fun onRiderDetailsSelected(item: RiderInfoHeaderModel) {
        // The selected rider's info model is converted into the set-up model that
        // DorvaNexActivity's intent needs.
        val uiSetUpModel = item.infoModel.toUiSetUpModel()
        startActivity(DorvaNexActivity.createIntent(this.getDriverApp(), uiSetUpModel))
    }

    override fun onContactSelected(riderInfo: RiderInfo) {
        // The SMS is started first, then the attempt is reported with the rider's UUID, phone
        // number and description.
        ContactIntents.sendSms(this, riderInfo.phoneNumber)
        viewModel.textUserAttempted(riderInfo.riderUuid, riderInfo.phoneNumber, riderInfo.userDescription)
    }

    override fun onContactRemoved(riderInfo: RiderInfo) {
        // This callback dials the rider's number and reports a call attempt.
        ContactIntents.dialNumber(this, riderInfo.phoneNumber)
        viewModel.callUserAttempted(riderInfo.riderUuid, riderInfo.phoneNumber, riderInfo.userDescription)
    }

    companion object IntentFactory {
        private const val SET_UP_MODEL = "set_up_model"

        fun createIntent(
            context: Context,
            setUpModel: SetUpModel
        ): Intent {
            val intent = Intent(context, MeltaFenActivity::class.java)
            // The model is stored under SET_UP_MODEL, so a reader of this extra must use that same
            // key.
            intent.putExtra(SET_UP_MODEL, setUpModel)
            return intent
        }
    }

    @Parcelize
    class SetUpModel(
        val tripUuid: String,
        val riderDetails: List<RiderInfoModel>
    ) : Parcelable
}
