/*
 * Replaces a "%d" placeholder in any text set on this view with the marketplace day count from
 * remote config, so callers and layouts can pass the raw template without formatting it.
 */
package com.teltanix.driver.marketplace.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import dk.RemoteConfig
import java.util.Locale

class MarketplaceDaysInjectingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Computed on every read with no backing field, so each setText uses the current remote value
     * and falls back to 3 when that value is null.
     */
    private val marketplaceDays: Int
        get() = RemoteConfig.current().marketplaceDays ?: 3

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val value = text?.toString()
        super.setText(if (value != null && value.containsDaysPlaceholder()) replaceDaysPlaceholder(value) else value, type)
    }

    /**
     * For example, "Next %d days" with a count of 3 becomes "Next 3 days". The result is a plain
     * String, so any spans on the original text are dropped.
     */
    private fun replaceDaysPlaceholder(text: CharSequence): CharSequence =
        text.toString().format(Locale.getDefault(), marketplaceDays)

    private fun CharSequence?.containsDaysPlaceholder() = this != null && this.contains("%d")
}
