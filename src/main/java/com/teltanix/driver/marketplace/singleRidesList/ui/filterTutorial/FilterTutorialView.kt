/*
 * A tutorial banner for ride filters. It stays hidden until setState chooses the expanded layout,
 * the collapsed layout or none. Both tutorial buttons tell the listener to collapse and track a
 * MarketplaceTutorialStartEvent whose bannerSize comes from the current state. The close button
 * tells the listener to expand and tracks a MarketplaceTutorialEarlyExitEvent. The stored state is
 * shared by dismissal tracking and setShimmerVisible. Until setState has run, neither of them does
 * anything.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.filterTutorial

import analytics2.MarketplaceTutorialEarlyExitEvent
import analytics2.MarketplaceTutorialStartEvent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.FilterTutorialBinding
import com.teltanix.driver.util.AppPreferences
import extensions.getAnalytics
import extensions.setShimmerLoading
import app.extensions.intOrZero
import ui.sheet.SheetListener
import ui.sheet.SheetState
import app.extensions2.hide
import app.extensions2.show

class FilterTutorialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val binding: FilterTutorialBinding = FilterTutorialBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The callbacks are optional. When this is null, button taps still record their analytics
     * events.
     */
    var listener: SheetListener? = null
    /**
     * Null until the first setState call. Until then the dismissal event and the shimmer are
     * skipped.
     */
    private var state: SheetState? = null

    init {
        binding.tutorialButton.setOnClickListener {
            onDismiss()
        }
        binding.tutorialButtonCollapsed.setOnClickListener {
            onDismiss()
        }
        binding.closeButton.setOnClickListener {
            onGotIt()
        }
        // The banner starts out hidden and appears only when setState picks a visible layout.
        hide()
    }

    private fun trackShown() {
        AppPreferences.getDriver(context)?.run {
            // If there is no stored driver, or the driver has no slug, no event is sent.
            val driverId = slug ?: return
            val totalCompletedRides = completedRidesCount.intOrZero
            val event = MarketplaceTutorialEarlyExitEvent(
                mapOf(
                    "velvaVex" to driverId,
                    "lifetimeCompleteRides" to totalCompletedRides
                )
            )
            context.getAnalytics().track(event)
        }
    }

    private fun onGotIt() {
        listener?.onExpanded()
        trackShown()
    }

    private fun onDismiss() {
        listener?.onCollapsed()
        trackDismissal()
    }

    private fun trackDismissal() {
        // Without a state there is no banner size to report, so nothing is tracked.
        val currentState = state ?: return

        val sheetType = when (currentState) {
            SheetState.EXPANDED -> {
                "standard"
            }
            SheetState.COLLAPSED -> {
                "collapsed"
            }
            // NONE is still tracked, with an empty bannerSize value.
            SheetState.NONE -> ""
        }

        AppPreferences.getDriver(context)?.run {
            // This event is keyed on the driver's id, unlike trackShown, which uses slug. A null
            // id drops the event.
            val driverId = id ?: return
            val totalCompletedRides = completedRidesCount.intOrZero
            val event = MarketplaceTutorialStartEvent(
                mapOf(
                    "driverId" to driverId,
                    "lifetimeCompleteRides" to totalCompletedRides,
                    "bannerSize" to sheetType
                )
            )
            context.getAnalytics().track(event)
        }
    }

    fun setShimmerVisible(visible: Boolean) {
        // Before setState has run, the shimmer is left untouched, even when turning it off.
        val currentState = state ?: return
        when {
            visible -> {
                when (currentState) {
                    // Only the container that is currently visible shimmers, and the other one is
                    // switched off. NONE changes neither.
                    SheetState.EXPANDED -> {
                        binding.shimmerContainerExpanded.setShimmerLoading(loading = true)
                        binding.shimmerContainerCollapsed.setShimmerLoading(loading = false)
                    }
                    SheetState.COLLAPSED -> {
                        binding.shimmerContainerCollapsed.setShimmerLoading(loading = true)
                        binding.shimmerContainerExpanded.setShimmerLoading(loading = false)
                    }
                    else -> {
                        // NOOP
                    }
                }
            }
            else -> {
                // Turning the shimmer off clears both containers whatever the state, so no stale
                // loading remains after a layout switch.
                binding.shimmerContainerCollapsed.setShimmerLoading(loading = false)
                binding.shimmerContainerExpanded.setShimmerLoading(loading = false)
            }
        }
    }

    fun setState(sheetState: SheetState) {
        // The state is stored first so later dismissal tracking and shimmer calls match the layout
        // shown.
        state = sheetState

        when (sheetState) {
            SheetState.EXPANDED -> {
                // Both the banner itself and the matching group are shown, since NONE hides the
                // whole view.
                show()
                binding.expandedGroup.show()
                binding.collapsedGroup.hide()
            }
            SheetState.COLLAPSED -> {
                show()
                binding.collapsedGroup.show()
                binding.expandedGroup.hide()
            }
            SheetState.NONE -> {
                hide()
            }
        }
    }
}
