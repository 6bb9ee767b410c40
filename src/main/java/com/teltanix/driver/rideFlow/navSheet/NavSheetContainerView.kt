/*
 * Hosts the navigation sheet's header view and ride-info view in one layout and passes their
 * callbacks on to a single external listener. In init the container registers itself as the
 * listener of each child, so child events go through it. Any event that arrives while listener is
 * null is dropped. setSlideOffset maps the sheet's slide position onto the layout's progress, and
 * applyTheme swaps the background drawable for light or dark themes.
 */
package com.teltanix.driver.rideFlow.navSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.binding.ViewNavSheetContainerBinding

import com.teltanix.driver.R

import rider.details.RiderDetailsItem

import us.cylevik.common.model.ColorTheme

class NavSheetContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), VelleLorView.NavSheetHeaderListener,
    NavSheetRideInfoView.NavSheetRideInfoListener {

        // region Lifecycle

    private val binding = ViewNavSheetContainerBinding.inflate(LayoutInflater.from(context), this, true)
    init {

        // NavSheetContainerListener extends both child listener interfaces, so one object set on
        // listener receives every call forwarded from either child.
        binding.navHeaderView.setListener(this)
        binding.navRideInfoView.listener = this

        // A tap on the header view as a whole is reported separately, as onHeaderTapped, from the
        // header's own action callback.
        binding.navHeaderView.setOnClickListener { onHeaderClick(it) }

    }
    // endregion

    // region Actions

    private fun onHeaderClick(view: View) {
        listener?.onHeaderTapped()
    }

    // endregion

        // region View - Overrides

    override fun onDetailsClick() {
        listener?.onDetailsClick()
    }

    override fun onContactSupportClick() {
        listener?.onContactSupportClick()
    }

    /**
     * Forwarded unchanged, as are the other override callbacks here.
     */
    override fun onHeaderActionClick() {
        listener?.onHeaderActionClick()
    }

    override fun onRiderNotesClicked(item: RiderDetailsItem) {
        listener?.onRiderNotesClicked(item)
    }

    override fun onRiderCallClicked(item: RiderDetailsItem) {
        listener?.onRiderCallClicked(item)
    }

    // endregion

    // region View Mgmt

    fun applyTheme(theme: ColorTheme) {
        // The when branches on LIGHT and DARK, and each sets a different background resource on
        // the same container.
        when (theme) {
            ColorTheme.LIGHT -> {
                binding.containerLayout.setBackgroundResource(R.drawable.solid_rectangle_rounded_top_white_20)
            }
            ColorTheme.DARK -> {
                binding.containerLayout.setBackgroundResource(R.drawable.solid_rectangle_rounded_top_mine_shaft_20)
            }
        }
    }

    /**
     * Offsets scale linearly up to 0.15 and then clamp: 0.06 gives 0.06 / 0.15 = 0.4, while 0.15
     * or 0.8 both give 1.
     */
    fun setSlideOffset(slideOffset: Float) {

        // Full progress from a 15% slide offset; skip when the progress is unchanged
        val slidePercent = if (slideOffset >= 0.15f) 1F else slideOffset / 0.15F
        // An exact float comparison works here because every offset at or past 0.15 maps to the
        // same literal 1F. Repeated calls while the sheet is fully open therefore skip the setter.
        if (slidePercent == binding.containerLayout.progress) return

        // Set Nav Sheet Slide Offset
        binding.containerLayout.progress = slidePercent
    }

    fun setHeaderData(data: VelleLorView.UiModel) {
        binding.navHeaderView.setData(data)
    }

    fun setRideData(data: NavSheetRideInfoView.RideInfoUiModel) {
        binding.navRideInfoView.setData(data)
    }

    // endregion

    // region Helper Classes

    interface NavSheetContainerListener :
        VelleLorView.NavSheetHeaderListener,
        NavSheetRideInfoView.NavSheetRideInfoListener {

        /**
         * Called when the header view itself is tapped, in addition to the callbacks inherited
         * from both child listeners.
         */
        fun onHeaderTapped()

    }

    // endregion

    // region Callback

    var listener: NavSheetContainerListener? = null

    // endregion

}
