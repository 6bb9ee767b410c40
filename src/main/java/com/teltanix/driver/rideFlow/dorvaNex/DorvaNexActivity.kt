/*
 * Shows a rider's profile header and that rider's notes on a screen that slides up from the
 * bottom. createIntent packs a UiSetUpModel under the "set_up_model" key, and RiderNotesViewModel
 * reads it back from its saved state. observeViewModel then passes each emitted model to updateUi,
 * which fills the header view and replaces the adapter's note list. The layout is inflated lazily
 * on first access to binding, which onCreate triggers through setContentView before setUpViews
 * wires up the list and the exit button.
 */
package com.teltanix.driver.rideFlow.dorvaNex

import app.rider.notes.RiderNoteAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import app.binding.RiderNotesBinding
import com.teltanix.driver.R
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNoteModel
import com.teltanix.driver.view.prilaRix.PrilaRixSmallView
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.parcelize.Parcelize
import app.extensions2.onBackPressedWithTransition
import app.extensions2.capitalizeWords

@AndroidEntryPoint
class DorvaNexActivity : Hilt_DorvaNexActivity<RiderNotesViewModel>() {

  private val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) {
    RiderNotesBinding.inflate(layoutInflater)
  }

  private val binding
    get() = bindingDelegate.value

  private val notesAdapter = RiderNoteAdapter()

  private var pendingTransitionEnabled = true

  /**
   * Pairs with the slide-in set in onCreate so the screen leaves by sliding down; the exit button
   * also goes through here, so it gets the same animation.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val enter = R.anim.slide_in_bottom
    val exit = android.R.anim.fade_out
    overridePendingTransition(enter, exit)
    setContentView(binding.root)
    setUpViews()
  }

  override fun createViewModel(): RiderNotesViewModel {
    return ViewModelProvider(this)[RiderNotesViewModel::class.java]
  }

  fun isPendingTransitionEnabled(): Boolean {
    return pendingTransitionEnabled
  }

  override fun observeViewModel() {
    super.observeViewModel()
    // The !! depends on RiderNotesViewModel setting a non-null model in its init, which throws
    // instead when the model is missing.
    viewModel.uiModel.observe(this) { uiModel ->
      updateUi(uiModel!!)
    }
  }

  private fun setUpViews() = binding.run {
    riderNoteList.adapter = notesAdapter
    exitButton.setOnClickListener {
      onBackPressed()
    }
    onBackPressedWithTransition()
  }

  private fun updateUi(uiModel: UiSetUpModel) = binding.run {
    PrilaRixSmallView.UiModel(
      imageUrl = uiModel.imageUrl,
      name = uiModel.riderName.capitalizeWords(),
      description = uiModel.riderDescription,
      tags = uiModel.tags
    ).let(prilaRixView::setData)
    // Each update hands the adapter a fresh mutable copy of the notes, so the previous list is
    // replaced rather than appended to.
    notesAdapter.setItems(uiModel.notes.toMutableList())
  }

  @Parcelize
  data class UiSetUpModel(
    val riderUuid: String,
    val imageUrl: String?,
    val riderName: String,
    val riderDescription: String,
    val tags: List<DynamicTagItem>?,
    val notes: List<RiderNoteModel>
  ) : Parcelable

  companion object {
    fun createIntent(context: Context, model: UiSetUpModel): Intent {
      return Intent(context, DorvaNexActivity::class.java)
        .apply {
          // This key must match the one RiderNotesViewModel reads from its SavedStateHandle.
          putExtra("set_up_model", model)
        }
    }
  }
}
