/*
 * Shows a rider's contact sheet: rider details and the contacts that can be called or texted,
 * shown in one list. The activity reacts to ContactSheetState values from RiderContactViewModel by
 * switching between a shimmer placeholder, an error view and the list. The SetUpModel is passed in
 * the intent under "set_up_model", and the view model looks it up under the same key. Tapping a
 * contact opens the dialer or SMS app first and then reports the attempt to the view model. Retry
 * from the error view starts a new load.
 */
package com.teltanix.driver.rideFlow.contactRider

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.retry.RetryListener
import app.contact.user.ContactUser
import app.contact.user.ContactUserAdapter
import app.contact.user.ContactUserListener
import app.contactsheet.ContactSheetState
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RiderContactBinding
import extensions.setShimmerLoading
import app.assets.ContactIntents
import org.joda.time.DateTime
import app.prilarix.RiderDetailsAdapter
import us.cylevik.client.data.UserGender
import app.extensions2.hide
import app.extensions2.onBackPressedWithTransition
import app.extensions2.show
import app.extensions2.withFooter

@AndroidEntryPoint
class RiderContactActivity : Hilt_RiderContactActivity<RiderContactViewModel>(), ContactUserListener, RetryListener {
    companion object {
        /**
         * The extra key must match the one RiderContactViewModel.requireSetUpModel reads, or the
         * view model fails with its requireNotNull error.
         */
        fun newIntent(context: Context, model: SetUpModel): Intent = Intent(context, RiderContactActivity::class.java)
            .also { it.putExtra("set_up_model", model) }
    }

    /**
     * NONE skips locking because the binding is only touched from activity callbacks; the first
     * access, in onCreate's setContentView, inflates it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, BindingInitializer(this))
    private val detailsAdapter = RiderDetailsAdapter()
    private val contactAdapter = ContactUserAdapter()
    override fun canShowNetworkState(): Boolean = true

    private fun setupViews() {
        // Setup adapter layouts
        binding.contactsRv.adapter = detailsAdapter.withFooter(contactAdapter)
        // Taps on a contact row come back to onContactSelected or onContactTextSelected below.
        contactAdapter.setListener(this)
        binding.exitButton.setOnClickListener { onBackPressed() }
        // The error view's retry action reaches onRetry, which reloads through the view model.
        binding.errorEmptyView.setListener(this)
        onBackPressedWithTransition()
    }

    override fun observeViewModel() {
        // The base class's observers are kept, and the contact sheet observer is added after them.
        super.observeViewModel()
        // Observe contact numbers events
        viewModel.contactSheet.observe(this) { renderContactSheet(it) }
    }

    private fun renderContactSheet(state: ContactSheetState) {
        // Hidden means a load is in progress, because the view model emits it at the start of
        // every refresh.
        when (state) {
            is ContactSheetState.ErrorState -> showError(state.message)
            is ContactSheetState.Hidden -> showLoading()
            is ContactSheetState.Content -> showContent(state)
        }
    }

    private fun showContent(content: ContactSheetState.Content) {
        // Each render method sets the shimmer, the error view and the list, so nothing from the
        // previous state stays visible.
        binding.shimmerLayout.setShimmerLoading(false)
        binding.errorEmptyView.hide()
        binding.contactsRv.show()
        // Both adapters get fresh mutable copies of the state's lists.
        detailsAdapter.setItems(content.detailsItems.toMutableList())
        contactAdapter.setItems(content.contactItems.toMutableList())
    }

    private fun showError(message: String) {
        binding.contactsRv.hide()
        binding.shimmerLayout.setShimmerLoading(false)
        binding.errorEmptyView.setText(message)
        binding.errorEmptyView.show()
    }

    private fun showLoading() {
        binding.contactsRv.hide()
        binding.errorEmptyView.hide()
        binding.shimmerLayout.setShimmerLoading(true)
    }

    override fun onRetry() {
        viewModel.refreshContacts()
    }

    override fun onContactSelected(item: ContactUser) {
        ContactIntents.dialNumber(this, item.phoneNumber)
        // The tripUuid for the report comes from the view model's SetUpModel, not from the item.
        viewModel.callUserAttempted(item.riderUuid, item.phoneNumber, item.description)
    }

    override fun onContactTextSelected(item: ContactUser) {
        ContactIntents.sendSms(this, item.phoneNumber)
        viewModel.textUserAttempted(item.riderUuid, item.phoneNumber, item.description)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super so that this exit animation replaces the default one when the
        // activity finishes.
        overridePendingTransition(android.R.anim.fade_in, com.teltanix.driver.R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the slide-in-from-bottom entry animation for this activity.
        overridePendingTransition(com.teltanix.driver.R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)
        setupViews()
    }

    override fun createViewModel(): RiderContactViewModel = ViewModelProvider(this).get(RiderContactViewModel::class.java)

    /**
     * Parcelled by hand: createFromParcel must read the fields in exactly the order writeToParcel
     * writes them, or every later value is misread.
     */
    class SetUpModel(
        val tripUuid: String,
        val riderUuid: String,
        val riderImageUrl: String?,
        val riderGender: UserGender,
        val riderBirthday: DateTime?,
        val needsBooster: Boolean,
        val frontSeatAuthorized: Boolean,
        val mustBeMet: Boolean,
        val riderFullName: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(tripUuid)
            out.writeString(riderUuid)
            out.writeString(riderImageUrl)
            // The gender is stored by enum name and restored with valueOf, which throws if the
            // name no longer matches a constant.
            out.writeString(riderGender.name)
            // The birthday goes through Java serialization, so null is allowed and comes back as
            // null.
            out.writeSerializable(riderBirthday)
            // Booleans are written as 1 or 0 and read back as true for any non-zero value.
            out.writeInt(if (needsBooster) 1 else 0)
            out.writeInt(if (frontSeatAuthorized) 1 else 0)
            out.writeInt(if (mustBeMet) 1 else 0)
            out.writeString(riderFullName)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SetUpModel> {
                // Every String field except riderImageUrl is asserted non-null on read.
                override fun createFromParcel(parcel: Parcel) = SetUpModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    UserGender.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as DateTime?,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<SetUpModel?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Passed to lazy as its initializer, so the layout is inflated with the activity's own
     * inflater on first use.
     */
    private class BindingInitializer(private val activity: AppCompatActivity) : () -> RiderContactBinding {
        override fun invoke(): RiderContactBinding = RiderContactBinding.inflate(activity.layoutInflater)
    }
}
