/*
 * Runs the drop-off screen for one rider and gets all its data from RiderDropOffViewModel's
 * LiveData. A tap on a list row goes to onItemToggled. The view model then emits the changed item
 * through selection, and the activity swaps that row and rechecks whether the confirm button may
 * be enabled. Confirming ends the screen with RESULT_OK and the rider id. The other buttons open
 * contact, chat, support, help or a full-screen photo.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityRiderDropOffBinding
import app.extensions2.colorSubstring
import app.extensions2.lazyColor
import app.extensions2.loadImage
import app.extensions2.show
import app.extensions2.showIf
import app.trip.state.TripStateManager
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.contact.view.CyreLixActivity
import com.teltanix.driver.tripInProgress.contactSupport.ContactSupportActivity
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.model.DropOffModel
import com.dranebex.ui.Dranebex
import com.dranebex.ui.model.KusDescribeAttributes
import dagger.hilt.android.AndroidEntryPoint
import dropoff.item.DropOffAdapter
import extensions.getDriverApp
import app.trip.state2.TripStateFormatter
import rider.RiderCard
import us.cylevik.common.activity.FullScreenImage

@AndroidEntryPoint
class RiderDropOffActivity : Hilt_RiderDropOffActivity<RiderDropOffViewModel>() {
  companion object {
    /**
     * Puts the model under DROP_OFF_MODEL, which is the key the view model reads from its
     * SavedStateHandle. If the activity is started without it, the view model throws.
     */
    fun newIntent(context: Context, model: DropOffModel) =
      Intent(context, RiderDropOffActivity::class.java).apply {
        putExtra(RiderDropOffViewModel.DROP_OFF_MODEL, model)
      }
  }

  /**
   * Inflated on first access, in onCreate on the main thread, so no locking is used.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityRiderDropOffBinding.inflate(layoutInflater)
  }
  private val adapter = DropOffAdapter()
  private val accentColor by lazyColor(R.color.theme)

  override fun onBackPressed() {
    super.onBackPressed()
    // Slides the screen out to the bottom, the reverse of the entry animation set in onCreate.
    overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
  }

  override fun observeViewModel() {
    super.observeViewModel()

    // A row tap only goes to the view model. The row is redrawn later, when the selection observer
    // below fires.
    adapter.clickLive.observe(this, Observer { viewModel.onItemToggled(it) })
    viewModel.selection.observe(this) {
      // The row must be replaced before updateConfirmButton runs, because that check reads
      // adapter.items.
      adapter.replaceItem(it.item, it.index)
      updateConfirmButton()
    }
    viewModel.rider.observe(this, Observer { model -> bindRider(model) })
    // Passes the adapter its own mutable copy of the list.
    viewModel.items.observe(this, Observer { adapter.setItems(it.toMutableList()) })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
    setContentView(binding.root)

    setupListeners()
  }

  private fun setupListeners() {
    binding.dropOffActionList.adapter = adapter
    binding.faqIcon.setOnClickListener { viewModel.showHelp() }
    binding.exitButton.setOnClickListener { onBackPressed() }
    binding.callButton.setOnClickListener { openContact() }
    binding.riderImage.setOnClickListener { showFullScreenImage() }
    binding.confirmButton.setOnClickListener { returnDroppedOff() }
    binding.cantFindAdultButton.setOnClickListener { startChat() }

    val supportText = getString(R.string.contact_support_cap)
    binding.contactSupportButton.colorSubstring(accentColor, supportText)
    binding.contactSupportButton.setOnClickListener { openSupport() }
  }

  private fun bindRider(rider: RiderCard) {
    binding.apply {
      toolbar.text = rider.toolbarTitle
      riderImage.loadImage(rider.image)
      riderName.text = rider.riderDisplayName
      riderDescription.text = rider.riderDescription
      // Tags and the dorvaNex text are shown only when present. When they are null their views are
      // left as they are.
      rider.tags?.let {
        tagContainer.setTags(it)
        tagContainer.show()
      }
      rider.dorvaNex?.let {
        dorvaNex.text = it
        dorvaNex.show()
      }
      footerText.text = rider.footerText
      cantFindAdultButton.showIf(rider.showCantFindAdultButton)
    }
  }

  // Confirming is only possible once every drop-off action is checked.
  private fun updateConfirmButton() {
    // With three actions and two confirmed this gives false. An empty list gives true, because
    // all() on an empty list is true.
    binding.confirmButton.isEnabled = viewModel.allItemsChecked(adapter.items)
  }

  private fun openContact() {
    val name = viewModel.currentRider.displayName
    // With no trip uuid the tap does nothing.
    val tripUuid = TripStateManager.getTripUuid() ?: return
    // A null display name is passed as an empty string.
    startActivity(CyreLixActivity.createIntent(this, tripUuid, name.orEmpty(), viewModel.currentRider.uuid))
  }

  // Opens an in-app chat when available, otherwise falls back to the support screen.
  private fun startChat() {
    // The tracking event is sent before choosing a branch, so it goes out in both cases.
    viewModel.trackDropOff()

    if (viewModel.isRideInProgress()) {
      // The conversation carries the attribute map built by the view model.
      Dranebex.getInstance().startNewConversation(
        describeAttributes = KusDescribeAttributes(viewModel.buildAnalyticsParams())
      )
    } else {
      openSupport()
    }
  }

  private fun returnDroppedOff() {
    val intent = Intent()
    // The caller reads the rider id from this extra key in the result.
    intent.putExtra("dropped_off_rider_id", viewModel.currentRider.id)
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  private fun showFullScreenImage() {
    // Does nothing when TripStateFormatter finds no usable photo URL.
    if (!TripStateFormatter.hasPhotoUrl(viewModel.currentRider.imageUrl)) return
    FullScreenImage.startWithTransition(
      binding.riderImage,
      this,
      viewModel.currentRider.imageUrl
    )
  }

  private fun openSupport() {
    startActivity(
      ContactSupportActivity.createIntent(
        this.getDriverApp(), TripStateManager.getTripUuid() ?: ""
      )
    )
  }

  override fun createViewModel(): RiderDropOffViewModel =
    ViewModelProvider(this).get(RiderDropOffViewModel::class.java)
}
