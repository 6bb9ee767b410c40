/*
 * Home list card that renders one CheckInResumeState. setData stores the state and dispatches to a
 * per-state bind method, and a tap on the card hands the stored state back through the listener's
 * onCheckInResumeChanged. Each bind method sets clickability, the description, the visibility of
 * the button, progress indicator and time text, and the tint. Rebinding to a different state
 * therefore leaves nothing from the previous one showing. The three actionable states use the
 * active tint; CheckInSoon is not clickable and uses the default tint.
 */
package com.teltanix.driver.home.homeScreen.adapter.checkInResume

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ViewHomeCheckInResumeCardItemBinding
import app.extensions2.hide
import app.extensions2.lazyContextColor
import app.extensions2.show
import app.extensions2.showIf
import app.home.HomeListItem
import app.home.HomeListener
import us.cylevik.common.contract.BindableView
import com.teltanix.driver.R
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState.CheckInNow
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState.CheckInSoon
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState.ResumeRide
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState.StartRide

class HomeCheckInResumeCardItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HomeListItem> {

  /**
   * Last bound state; the click handler sends it back, so setData must have run before the card is
   * tapped.
   */
  private lateinit var data: CheckInResumeState

  private val binding: ViewHomeCheckInResumeCardItemBinding = ViewHomeCheckInResumeCardItemBinding.inflate(
      LayoutInflater.from(context),
      this,
      true
  )

  /**
   * Tint sources for actionable states (active) and CheckInSoon (default); the colorActive and
   * colorDefault properties at the end of the class delegate to these.
   */
  private val colorActiveLazy = lazyContextColor(R.color.blue_foam)
  private val colorDefaultLazy = lazyContextColor(R.color.blue_squeeze)

  private var listener: HomeListener? = null

  constructor(context: Context, listener: HomeListener?) : this(context) {
    this.listener = listener
  }

  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    binding.card.setOnClickListener(this::onActionClick)
  }

  override fun isItemClickable(): Boolean = false

  private fun onActionClick(view: View) {
    listener?.onCheckInResumeChanged(data)
  }

  override fun setData(data: HomeListItem?) {
    // A null item, or an item without a check-in state, leaves the views and the stored state
    // unchanged.
    val state = data?.checkInResumeState ?: return

    this.data = state
    when (state) {
      is CheckInNow -> bindCheckInNow(state)
      is CheckInSoon -> bindCheckInSoon(state)
      is ResumeRide -> bindResumeRide(state)
      is StartRide -> bindStartRide(state)
    }
  }

  private fun bindCheckInNow(state: CheckInNow) {
    binding.card.isClickable = true
    binding.nextCheckInTime.hide()
    binding.description.text = context.getString(R.string.check_in_available)
    // While in progress the label is blanked, so only the progress indicator shows in the button.
    binding.actionButton.text = if (state.buttonInProgress) "" else context.getString(R.string.now_exclaim)
    binding.actionButton.show()
    binding.progressIndicator.showIf(state.buttonInProgress)
    binding.card.backgroundTintList = ColorStateList.valueOf(colorActive)
  }

  private fun bindCheckInSoon(state: CheckInSoon) {
    // Taps are disabled in this state, so the listener is not called for CheckInSoon.
    binding.card.isClickable = false
    binding.actionButton.hide()
    binding.progressIndicator.hide()
    binding.description.text = context.getString(R.string.next_check_in)
    binding.nextCheckInTime.text = state.checkInDate
    binding.nextCheckInTime.show()
    binding.card.backgroundTintList = ColorStateList.valueOf(colorDefault)
  }

  private fun bindResumeRide(state: ResumeRide) {
    // Resume and start share this layout and the go label; only the description string differs.
    binding.card.isClickable = true
    binding.nextCheckInTime.hide()
    binding.description.text = context.getString(R.string.ride_in_progress)
    binding.actionButton.text = if (state.buttonInProgress) "" else context.getString(R.string.go)
    binding.actionButton.show()
    binding.progressIndicator.showIf(state.buttonInProgress)
    binding.card.backgroundTintList = ColorStateList.valueOf(colorActive)
  }

  private fun bindStartRide(state: StartRide) {
    binding.card.isClickable = true
    binding.nextCheckInTime.hide()
    binding.description.text = context.getString(R.string.ride_checked_in)
    binding.actionButton.text = if (state.buttonInProgress) "" else context.getString(R.string.go)
    binding.actionButton.show()
    binding.progressIndicator.showIf(state.buttonInProgress)
    binding.card.backgroundTintList = ColorStateList.valueOf(colorActive)
  }

  private val colorActive by colorActiveLazy
  private val colorDefault by colorDefaultLazy
}
