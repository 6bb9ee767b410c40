/*
 * A FrameLayout that inflates the ETA control layout into itself and holds an optional listener.
 * It also declares four color fields for delay levels, each read from a color resource through
 * lazyContextColor. setData looks up the minutes-remaining view but returns no value.
 */
package com.teltanix.driver.tripInProgress.nav.etaControl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.teltanix.driver.R
import app.binding.EtaControlBinding
import estimates.EtaControlListener
import estimates.EtaData
import app.extensions2.lazyContextColor

internal class EtaControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = EtaControlBinding.inflate(LayoutInflater.from(context), this, true)
    private val colorDefault by lazyContextColor(R.color.nav_eta_delay_default)
    private val colorDelayLight by lazyContextColor(R.color.nav_eta_delay_light)
    private val colorDelayMedium by lazyContextColor(R.color.nav_eta_delay_medium)
    private val colorDelayHeavy by lazyContextColor(R.color.nav_eta_delay_heavy)

    var listener: EtaControlListener? = null

    fun setData(eta: EtaData) {
        val minutesRemainingValue: TextView = binding.minutesRemainingValue
        // Not supported: always throws.
        throw NullPointerException()
    }
}
