/*
 * Shows a single tooltip over the screen. The activity reads a TooltipConfig from JSON in the
 * intent and sets its text. Once the text view has a real size, it asks the TooltipPositioner view
 * model for arrow and text coordinates. RIGHT uses vertical placement and BOTTOM uses horizontal
 * placement plus a rotated arrow. The placement may also resize the text width and then realign
 * its Y after the next layout. Tapping the root view finishes the activity, with a fade on entry
 * and exit.
 */
package us.cylevik.common.tooltip

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityTooltipBinding
import app.extensions2.getRootView
import app.extensions2.lazyDimen
import extensions.toJsonString
import app.assets.ViewHelper
import com.teltanix.driver.R
import app.tooltip.TooltipPlacement
import app.tooltip.TooltipPositioner
import us.cylevik.client.gson.DefaultGsonHolder
import us.cylevik.common.mvvm.BaseMvvmActivity

class TooltipActivity : BaseMvvmActivity<TooltipPositioner>() {

  /**
   * Unsynchronized lazy is enough because the binding is only read from onCreate, layout listeners
   * and posted runnables, all on the main thread.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTooltipBinding.inflate(layoutInflater) }
  private val tooltipArrowSize by lazyDimen(R.dimen.tooltip_arrow_size)
  private val standardMargin by lazyDimen(R.dimen.standard_margin_SM)
  private val statusBarHeight by lazyDimen(R.dimen.standard_status_bar_height)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    overridePendingTransition(android.R.anim.fade_in, 0)
    // The key must match the one createIntent writes. When the result is null, bindConfig returns
    // at once and only the text-less layout is shown.
    bindConfig(DefaultGsonHolder.getIntentExtra(intent, "config", TooltipConfig::class.java))
    getRootView()?.setOnClickListener(::onCloseClick)
  }

  /**
   * Bind a [TooltipConfig] to the view.
   */
  private fun bindConfig(config: TooltipConfig?) {
    config ?: return
    binding.tooltipText.text = config.text
    // Placement needs the text view's measured width and height, so it runs at once only when a
    // finished layout is current. Otherwise it waits for the next layout pass.
    if (binding.tooltipText.isLaidOut && !binding.tooltipText.isLayoutRequested) {
      when (config.pointerSide) {
        PointerSide.RIGHT -> placeRightPointer(config.anchor, config.pointerPosition)
        PointerSide.BOTTOM -> placeBottomPointer(config.anchor, config.pointerPosition)
      }
    } else {
      binding.tooltipText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
          // Unregistering first makes the placement run once rather than on every later relayout.
          v.removeOnLayoutChangeListener(this)
          when (config.pointerSide) {
            PointerSide.RIGHT -> placeRightPointer(config.anchor, config.pointerPosition)
            PointerSide.BOTTOM -> placeBottomPointer(config.anchor, config.pointerPosition)
          }
        }
      })
    }
  }

  private fun placeRightPointer(anchor: Point, pointerPosition: PointerPosition) {
    applyPlacement(
        viewModel.computeVerticalPlacement(
            arrowSize = tooltipArrowSize,
            viewOffset = standardMargin,
            statusBarOffset = getAvailableHeight(),
            tooltipTextWidth = binding.tooltipText.width,
            tooltipTextHeight = binding.tooltipText.height,
            anchor = anchor,
            position = pointerPosition
        )
    )
  }

  private fun placeBottomPointer(anchor: Point, pointerPosition: PointerPosition) {
    val placement = viewModel.computeHorizontalPlacement(
        arrowSize = tooltipArrowSize,
        viewOffset = standardMargin,
        statusBarOffset = getAvailableHeight(),
        tooltipTextWidth = binding.tooltipText.width,
        tooltipTextHeight = binding.tooltipText.height,
        anchor = anchor,
        position = pointerPosition
    )
    // Only the bottom pointer rotates the arrow; the right-pointer path leaves its rotation
    // untouched.
    binding.tooltipArrow.rotation = 90F
    applyPlacement(placement)
  }

  /**
   * Difference between the dimension resource and the status bar height that ViewHelper reports;
   * it is passed to the positioner as statusBarOffset.
   */
  private fun getAvailableHeight() = statusBarHeight - ViewHelper.getStatusBarHeight(resources)

  /**
   * Set view position after it has been laid out.
   */
  private fun applyPlacement(position: TooltipPlacement): Boolean? {
    binding.tooltipArrow.x = position.getArrowX()
    binding.tooltipArrow.y = position.getArrowY()
    binding.tooltipText.x = position.getTooltipX()
    binding.tooltipText.y = position.getTooltipY()
    // Returns null when the placement asks for no width change. Otherwise it returns post's
    // result, which says whether the runnable was queued. The width is truncated, so 212.7 becomes
    // 212. Both callers ignore the return value.
    return position.getAdjustedViewWidth()?.toInt()?.let { calculatedWidth ->
      binding.tooltipText.post {
        applyTooltipWidth(calculatedWidth, position)
      }
    }
  }

  private fun applyTooltipWidth(calculatedWidth: Int, position: TooltipPlacement) {
    val lp = binding.tooltipText.layoutParams
    // Setting a new width triggers another layout, which can change the text's height, for example
    // when the text wraps onto more lines.
    lp.width = calculatedWidth
    binding.tooltipText.layoutParams = lp
    // When requested, the text's bottom edge is aligned to the arrow's Y. For example, an arrow Y
    // of 500 and a text height of 120 put the text at Y 380.
    if (position.getAdjustYPosition()) {
      if (binding.tooltipText.isLaidOut && !binding.tooltipText.isLayoutRequested) {
        binding.tooltipText.y = position.getArrowY() - binding.tooltipText.height.toFloat()
      } else {
        binding.tooltipText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v.removeOnLayoutChangeListener(this)
            // Uses the height measured after the new width has been laid out.
            binding.tooltipText.y = position.getArrowY() - v.height.toFloat()
          }
        })
      }
    }
  }

  public override fun onPause() {
    // The exit fade is set on every pause, which covers finish and also another activity covering
    // this one.
    overridePendingTransition(0, android.R.anim.fade_out)
    super.onPause()
  }

  override fun createViewModel(): TooltipPositioner {
    return ViewModelProvider(this).get(TooltipPositioner::class.java)
  }

  private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
    finish()
  }

  companion object {

    fun createIntent(context: Context, config: TooltipConfig): Intent {
      return Intent(context, TooltipActivity::class.java).apply {
        // Serialized as JSON under the same key that onCreate reads back.
        putExtra("config", config.toJsonString())
      }
    }
  }
}
