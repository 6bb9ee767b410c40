/*
 * Shows the drop-off screen for one rider: location, address, notes, photo, tags, and a list of
 * rider notes followed by masked contact entries. observeOpenUrl binds the view model's rider,
 * contacts, loading and error LiveData to the views. Those observers only write through the
 * adapters when they are non-null, so setupViews must create the adapters first. Choosing a
 * contact dials or texts the number and reports the attempt; the error view's retry reloads
 * contacts; the contact card opens support.
 */
package com.teltanix.driver.rideFlow.dropOff

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import app.retry.RetryListener
import com.teltanix.driver.R
import app.binding.DropOffContactBinding as FragmentDropOffRiderBinding
import com.teltanix.driver.rideFlow.contactSupport.ContactRideSupportActivity
import com.teltanix.driver.rideFlow.dropOff.contactCard.ContactCardView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.contact.user.ContactUser
import app.contact.user.ContactUserAdapter
import app.contact.user.ContactUserListener
import dagger.hilt.android.AndroidEntryPoint
import extensions.setShimmerLoading
import app.assets.ContactIntents
import app.ride.location2.RideLocationDetails
import app.rider.notes.RiderNoteAdapter
import app.throttle.ClickThrottle
import us.cylevik.client.data.Trip
import app.extensions2.hide
import app.extensions2.loadCircleImage
import app.extensions2.nestedScrollToTop
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.withFooter

@AndroidEntryPoint
class DropOffRiderFragment : Hilt_DropOffRiderFragment<DropOffRiderViewModel>(R.layout.fragment_drop_off_rider),
    ContactUserListener, RetryListener, ContactCardView.ContactCardListener {

    companion object

    @Keep
    class UiModel(
        val riderUuid: String,
        val trip: Trip
    )

    /**
     * Notes adapter, created in setupViews and cleared in onDestroyView. The rider observer uses a
     * safe call, so notes that arrive while it is null are not set.
     */
    private var contactsAdapter: RiderNoteAdapter? = null
    /**
     * Contact adapter that withFooter places after the notes. It holds this fragment as its
     * listener, which onDestroyView removes.
     */
    private var supportAdapter: ContactUserAdapter? = null

    private val binding by viewBinding(FragmentDropOffRiderBinding::bind)

    /**
     * Support clicks share the key contact_support. A repeat tap that allowClick rejects returns
     * without starting another activity.
     */
    private val clickDebouncer = ClickThrottle(2000L)

    private fun FragmentDropOffRiderBinding.set(rider: RideLocationDetails) {
        locationName.text = rider.locationName
        address.text = rider.address

        instructions.text = rider.locationNotes.orEmpty()
        // Missing or blank notes hide the instructions row, and its text is set to empty rather
        // than null.
        instructions.showIf(!rider.locationNotes.isNullOrBlank())

        riderImage.showIf(!rider.imageUrl.isNullOrBlank())
        rider.imageUrl?.let {
            riderImage.loadCircleImage(it, R.drawable.profile_non_binary_with_background)
        }
        riderName.text = rider.riderName

        riderDescription.text = rider.riderDescription

        // Only show tag container if there are tags to display
        tagContainer.showIf(!rider.riderTags.isNullOrEmpty())
        rider.riderTags?.let { tagContainer.setTags(it) }

        // toMutableList makes a fresh copy, so the adapter never shares the list held in the
        // LiveData value.
        contactsAdapter?.setItems(rider.noteItems.toMutableList())
    }

    override fun onContactSelected(item: ContactUser) {
        ContactIntents.dialNumber(requireActivity(), item.phoneNumber)
        // The dialer opens first, and then the attempt is reported with the chosen contact's
        // rider, number and description.
        viewModel.callUserAttempted(item.riderUuid, item.phoneNumber, item.description)
    }

    override fun onContactTextSelected(item: ContactUser) {
        ContactIntents.sendSms(requireActivity(), item.phoneNumber)
        viewModel.textUserAttempted(item.riderUuid, item.phoneNumber, item.description)
    }

    override fun onClick() {
        if (!clickDebouncer.allowClick("contact_support")) return
        val intent = ContactRideSupportActivity.createIntent(requireContext())
        startActivity(intent)
    }

    override fun observeOpenUrl() {
        super.observeOpenUrl()

        viewModel.rider.observe(viewLifecycleOwner) {
            binding.set(it)
        }

        viewModel.contacts.observe(viewLifecycleOwner) {
            // A successful contacts load hides any earlier error, so an error shown before a retry
            // disappears once data arrives.
            supportAdapter?.setItems(it.toMutableList())
            binding.errorView.hide()
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.shimmerContactContainer.setShimmerLoading(it)
            // Only the start of loading clears the error. When loading turns false, an error from
            // the same attempt stays visible.
            if (it) {
                binding.errorView.hide()
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            binding.errorView.setText(it)
            binding.errorView.show()
        }
    }

    private fun FragmentDropOffRiderBinding.setupViews() {
        contactCard.listener = this@DropOffRiderFragment
        contactsAdapter = RiderNoteAdapter()
        supportAdapter = ContactUserAdapter().apply {
            setListener(this@DropOffRiderFragment)
        }
        riderNoteList.adapter = contactsAdapter!!.withFooter(supportAdapter!!)
        errorView.setListener(this@DropOffRiderFragment)
    }

    override fun onDestroyView() {
        contactsAdapter = null
        // Detaching the listener and nulling both adapters stops them from holding this fragment
        // past its view. setupViews rebuilds them for the next view.
        supportAdapter?.setListener(null)
        supportAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        with(binding) {
            super.onResume()
            root.nestedScrollToTop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupViews()
    }

    override fun createViewModel(): DropOffRiderViewModel {
        return ViewModelProvider(this).get(DropOffRiderViewModel::class.java)
    }

    override fun onRetry() {
        // Retry reloads contacts only; the rider details are set once, when the view model is
        // created.
        viewModel.refreshContacts()
    }
}
