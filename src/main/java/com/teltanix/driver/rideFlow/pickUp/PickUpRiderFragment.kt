/*
 * Shows the pickup location and rider details for a trip, with the rider's notes and, below them,
 * contacts the driver can call or text. After the view is created, setupViews builds the notes
 * adapter and attaches the contact adapter as its footer. The observers registered in
 * observeOpenUrl then push ViewModel data into the views: location info goes through bindRider,
 * contacts go to the footer, and loading and error states drive the shimmer and the error view.
 * Contact taps open the dialer or SMS app and report the attempt to the ViewModel. Both adapters
 * live only from setupViews until onDestroyView.
 */
package com.teltanix.driver.rideFlow.pickUp

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import app.retry.RetryListener
import com.teltanix.driver.R
import app.binding.RiderDetailsBinding as FragmentPickUpRiderBinding
import com.teltanix.driver.rideFlow.contactSupport.ContactRideSupportActivity
import app.contact.user.ContactUser
import app.contact.user.ContactUserAdapter
import app.contact.user.ContactUserListener
import dagger.hilt.android.AndroidEntryPoint
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import extensions.setShimmerLoading
import app.assets.ContactIntents
import app.rider.notes.RiderNoteAdapter
import app.ride.location.RideLocationInfo
import app.throttle.ClickThrottle
import us.cylevik.client.data.Trip
import app.extensions2.colorSubstring
import app.extensions2.getColor
import app.extensions2.hide
import app.extensions2.loadCircleImage
import app.extensions2.nestedScrollToTop
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.withFooter

@AndroidEntryPoint
class PickUpRiderFragment : Hilt_PickUpRiderFragment<PickUpRiderViewModel>(R.layout.fragment_pick_up_rider),
    ContactUserListener, RetryListener {

    companion object

    @Keep
    class UiModel(val riderUuid: String, val trip: Trip)

    private val binding by viewBinding(FragmentPickUpRiderBinding::bind)

    private var listAdapter: RiderNoteAdapter? = null
    private var tagAdapter: ContactUserAdapter? = null

    // Throttles repeated taps on the contact support button
    private val clickGuard = ClickThrottle(2000L)

    private fun setupViews() = with(binding) {
        val riderSupport = getString(R.string.contact_support_cap)
        contactSupportButton.colorSubstring(getColor(R.color.theme), riderSupport)
        contactSupportButton.setOnClickListener { openContactSupport() }
        listAdapter = RiderNoteAdapter()

        tagAdapter = ContactUserAdapter().apply { setListener(this@PickUpRiderFragment) }
        // Chaining the contact adapter as a footer puts the contacts after the notes in one list;
        // the !! operators cannot fail here because both adapters were assigned just above.
        riderNoteList.adapter = listAdapter!!.withFooter(tagAdapter!!)
        errorView.setListener(this@PickUpRiderFragment)
    }

    private fun bindRider(info: RideLocationInfo) = with(binding) {
        locationName.text = info.locationName
        address.text = info.address
        // Null notes become an empty string so the text never shows "null", and the view is hidden
        // when the notes are null or blank.
        instructions.text = info.locationNotes ?: ""
        instructions.showIf(!info.locationNotes.isNullOrBlank())

        riderImage.showIf(!info.imageUrl.isNullOrBlank())
        // The image view is hidden for a null or blank URL, but only a null URL skips loading.
        info.imageUrl?.let {
            riderImage.loadCircleImage(it, R.drawable.profile_non_binary_with_background)
        }
        riderName.text = info.riderName
        riderDescription.text = info.riderDescription
        tagContainer.showIf(!info.riderTags.isNullOrEmpty())
        info.riderTags?.let { tags ->
            tagContainer.setTags(tags)
        }
        // The notes are handed over as a new mutable list rather than the list held in the
        // ViewModel's state.
        listAdapter?.setItems(info.noteItems.toMutableList())
    }

    private fun openContactSupport() {
        // Repeated taps that the throttle rejects return early, so quick double taps start the
        // support screen only once.
        if (!clickGuard.allowClick("contact_support")) {
            return
        }
        startActivity(ContactRideSupportActivity.createIntent(requireContext()))
    }

    override fun onContactSelected(item: ContactUser) {
        ContactIntents.dialNumber(requireActivity(), item.phoneNumber)
        // The dial intent is sent first, and the ViewModel then records the attempt, not whether
        // the call connected.
        viewModel.callUserAttempted(item.riderUuid, item.phoneNumber, item.description)
    }

    override fun onContactTextSelected(item: ContactUser) {
        ContactIntents.sendSms(requireActivity(), item.phoneNumber)
        viewModel.textUserAttempted(item.riderUuid, item.phoneNumber, item.description)
    }

    override fun observeOpenUrl() {
        super.observeOpenUrl()

        viewModel.uiState.observe(viewLifecycleOwner) { bindRider(it) }
        viewModel.contacts.observe(viewLifecycleOwner) { tags ->
            tagAdapter?.setItems(tags.toMutableList())
            // Any contacts emission counts as recovery and hides a previously shown error.
            binding.errorView.hide()
        }
        viewModel.loading.observe(viewLifecycleOwner) { shimmer ->
            binding.shimmerContactContainer.run {
                setShimmerLoading(shimmer)
            }
            // Loading that starts again clears the old error under the shimmer, while loading that
            // ends leaves the error view as it was.
            if (shimmer) binding.errorView.hide()
        }
        viewModel.error.observe(viewLifecycleOwner) { message ->
            binding.errorView.setText(message)
            binding.errorView.show()
        }
    }

    override fun onDestroyView() {
        listAdapter = null
        // Clearing the listener before dropping the adapter removes its reference back to this
        // fragment once the view is gone.
        tagAdapter?.setListener(null)
        tagAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        with(binding) {
            super.onResume()
            // Each resume scrolls the content back to the top.
            nestedScrollView.nestedScrollToTop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun createViewModel(): PickUpRiderViewModel {
        // Scoping the ViewModel to this fragment keeps it apart from any ViewModel the host
        // activity holds.
        return ViewModelProvider(this)[PickUpRiderViewModel::class.java]
    }

    override fun onRetry() {
        // Retry reloads only the contacts, which is the data the error view reports on.
        viewModel.refreshContacts()
    }
}
