/*
 * Builds a ride-flow action bar whose primary button label, icon and click callback follow the
 * State from the last UiModel given to setData. The arrived and stop-navigation buttons are shown
 * or hidden to match that State. All clicks go to NavListener, and the primary button dispatches
 * on the stored state, so it does nothing before the first setData. The two resume states start a
 * pulse on the primary button; the ready and navigating states cancel it, and so does detaching
 * from the window. After each state change, a LIGHT or DARK theme recolors the container and
 * buttons.
 */
package com.teltanix.driver.rideFlow.actionView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import animation.PulseAnimator
import app.binding.ViewNavActionBinding
import com.teltanix.driver.R
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.lazyContextColor
import app.extensions2.show
import app.extensions2.showOrInvisible
import kotlinx.parcelize.Parcelize
import us.cylevik.common.model.ColorTheme

class NavActionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  private val binding = ViewNavActionBinding
    .inflate(LayoutInflater.from(context), this, true)

  private val animator = PulseAnimator()

  /**
   * This color is resolved from the context on first use, which happens only in the DARK theme
   * branch.
   */
  private val colorMineShaft by lazyContextColor(R.color.mine_shaft)

  @Parcelize
  enum class State : Parcelable {
    READY_TO_START,
    NAVIGATING,
    RESUME_PICK_UP,
    RESUME_DROP_OFF
  }

  @Parcelize
  data class UiModel(val state: State, val theme: ColorTheme) : Parcelable

  /**
   * This stays null until the first setData call, and onPrimaryAction returns early while it is
   * null.
   */
  private var currentState: State? = null

  init {
    // A view created in code has no attrs, so the top shadow keeps whatever visibility the layout
    // declares.
    setupStyleOverrides(attrs)
    bindListeners()
  }

  fun setTopShadowVisible(visible: Boolean) {
    binding.topShadow.showOrInvisible(visible)
  }

  interface NavListener {
    fun onStartNavigation()
    fun onNavigate()
    fun onStopNavigation()
    fun onResumePickUp()
    fun onResumeDropOff()
  }

  /**
   * Sets the data model (the UI state), updates the buttons for its state and applies its theme.
   */
  fun setData(data: UiModel) {
    // The state is stored before the UI is updated so that later primary-button clicks dispatch on
    // this state.
    currentState = data.state

    // Configure action button state
    when(data.state) {
      State.READY_TO_START -> showReadyState()
      State.NAVIGATING -> showArrivedState()
      State.RESUME_PICK_UP -> showResumePickUpState()
      State.RESUME_DROP_OFF -> showResumeDropOffState()
    }

    applyTheme(data.theme)
  }

  private fun applyTheme(theme: ColorTheme) {
    // Any other ColorTheme value leaves the colors from the previously applied theme in place.
    when (theme) {
      ColorTheme.LIGHT -> {
        val contextColorTheme = getColorCompat(context, R.color.theme)

        binding.buttonContainer.setBackgroundColor(Color.WHITE)

        binding.primaryActionButton.setTextColor(Color.WHITE)
        binding.primaryActionButton.iconTint = ColorStateList.valueOf(Color.WHITE)
        binding.primaryActionButton.backgroundTintList = ColorStateList.valueOf(
          getColorCompat(context, R.color.action_button)
        )

        binding.arrivedButton.setTextColor(contextColorTheme)
        binding.stopNavButton.setTextColor(contextColorTheme)
      }

      ColorTheme.DARK -> {
        val blueAnakiwa = getColorCompat(context, R.color.blue_anakiwa)

        binding.buttonContainer.setBackgroundColor(colorMineShaft)

        binding.primaryActionButton.setTextColor(colorMineShaft)
        binding.primaryActionButton.iconTint = ColorStateList.valueOf(colorMineShaft)
        binding.primaryActionButton.backgroundTintList = ColorStateList.valueOf(
          blueAnakiwa
        )

        binding.arrivedButton.setTextColor(blueAnakiwa)
        binding.stopNavButton.setTextColor(blueAnakiwa)
      }
      else -> { /* No-Op */ }
    }
  }

  /**
   * Any scheduled pulse is cancelled when the view leaves the window.
   */
  override fun onDetachedFromWindow() {
    animator.cancel()
    super.onDetachedFromWindow()
  }

  private fun onPrimaryAction() {
    // The elvis return exits before any callback if setData has never run.
    when (currentState ?: return) {
      State.READY_TO_START -> listener?.onStartNavigation()
      State.NAVIGATING -> listener?.onNavigate()
      State.RESUME_PICK_UP -> listener?.onResumePickUp()
      State.RESUME_DROP_OFF -> listener?.onResumeDropOff()
    }
  }

  private fun bindListeners() {
    binding.primaryActionButton.setOnClickListener { onPrimaryAction() }
    binding.arrivedButton.setOnClickListener { listener?.onNavigate() }
    binding.stopNavButton.setOnClickListener { listener?.onStopNavigation() }
  }

  private fun startPulseAnimation() {
    // Both resume states call this method. The guard avoids scheduling the pulse a second time
    // while one is already scheduled, for example when switching from pick-up to drop-off.
    if (!animator.isScheduled()) {
      // Start the animation on the primary action button
      animator.scheduleAnimation(binding.primaryActionButton)
    }
  }

  private fun showReadyState() {
    // Cancelling here stops a pulse left over from a resume state.
    animator.cancel()
    binding.stopNavButton.hide()
    binding.arrivedButton.show()
    binding.primaryActionButton.setText(R.string.start_navigation)
    binding.primaryActionButton.setIconResource(R.drawable.nav_ic_slanted)
  }

  private fun showArrivedState() {
    animator.cancel()
    binding.arrivedButton.hide()
    binding.primaryActionButton.setText(R.string.i_ve_arrived)
    // Resource id 0 clears the icon that the ready state set.
    binding.primaryActionButton.setIconResource(0)
    binding.stopNavButton.show()
  }

  private fun showResumePickUpState() {
    // The resume states hide both secondary buttons, leaving only the pulsing primary action.
    binding.arrivedButton.hide()
    binding.stopNavButton.hide()
    binding.primaryActionButton.setText(R.string.resume_pick_up)
    binding.primaryActionButton.setIconResource(0)
    startPulseAnimation()
  }

  private fun showResumeDropOffState() {
    binding.arrivedButton.hide()
    binding.stopNavButton.hide()
    binding.primaryActionButton.setText(R.string.resume_drop_off)
    binding.primaryActionButton.setIconResource(0)
    startPulseAnimation()
  }

  private fun setupStyleOverrides(attrs: AttributeSet?) {
    if (attrs == null) return

    // If the attribute is missing, topShadowVisible defaults to true. The TypedArray is recycled
    // after that single read.
    val a = context.obtainStyledAttributes(attrs, R.styleable.NavActionView)
    setTopShadowVisible(
      a.getBoolean(R.styleable.NavActionView_topShadowVisible, true)
    )
    a.recycle()
  }

  /**
   * While this is null, every button click is ignored.
   */
  var listener: NavListener? = null
}
