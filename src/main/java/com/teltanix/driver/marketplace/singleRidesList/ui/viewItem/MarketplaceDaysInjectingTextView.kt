/*
 * Text view that fills a %d placeholder in any text it is given with a day count from
 * SettingsManager. It falls back to 3 when that setting is null, then passes the text on to the
 * base view.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.resources.SettingsManager
import java.util.Locale

class MarketplaceDaysInjectingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AppCompatTextView(context, attrs, defStyle) {

    private fun hasDaysPlaceholder(text: CharSequence?): Boolean = text?.contains("%d") == true

    /**
     * Runs for every setText call, including text set from XML. With a null setting, "Rides stay
     * %d days" becomes "Rides stay 3 days"; text without %d passes unchanged.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        val value = text?.toString()?.let {
            if (hasDaysPlaceholder(it)) {
                val marketableDays = marketplaceDays ?: MARKET_PLACE_DAYS_DEFAULT
                String.format(Locale.getDefault(), it, marketableDays)
            } else {
                it
            }
        }
        super.setText(value, type)
    }

    /**
     * Read on each use rather than cached, so a changed setting takes effect on the next setText.
     */
    private val marketplaceDays: Int?
        get() = SettingsManager.getInstance().getDaysInMarketplaceAtNoon()

    companion object {
        private const val MARKET_PLACE_DAYS_DEFAULT = 3
    }
}
