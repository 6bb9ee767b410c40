/*
 * Shows one referral feed entry as a full-width row with its date, optional bonus text, a top
 * border only on the first item, and a description with chosen substrings in bold. setData shows
 * the bonus but never hides it, so the host must call reset before reusing a row, or the row keeps
 * a bonus left over from an earlier entry.
 */
package com.teltanix.driver.referral.feed.adapterFeed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ReferralFeedItemBinding
import referral.feed.ReferralFeedItem
import us.cylevik.common.contract.BindableView
import app.extensions2.boldSubstrings
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf

class ReferralFeedItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleRes),
    BindableView<ReferralFeedItem> {

    /**
     * Inflated and attached to this frame once at construction; every later update goes through
     * this binding.
     */
    private val binding: ReferralFeedItemBinding = ReferralFeedItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Only bonus needs resetting, because setData overwrites date, topBorder and description on
     * every call.
     */
    override fun reset() {
        binding.run {
            bonus.hide()
        }
    }

    override fun setData(item: ReferralFeedItem?) {
        // A null item leaves the row showing whatever it held before.
        item?.let {
            binding.run {
                date.text = it.date
                topBorder.showIf(it.firstItem)

                val bonusDescription = it.bonusDescription
                // There is no else branch, so an entry without a bonus relies on reset having
                // hidden it already.
                if (bonusDescription != null) {
                    bonus.text = bonusDescription
                    bonus.show()
                }

                // If descriptionBoldKeys is null the plain description is used; otherwise
                // boldSubstrings applies the keys to it.
                val description = item.descriptionBoldKeys?.let { keys ->
                    it.description.boldSubstrings(keys)
                } ?: it.description

                // this.description refers to the binding's view, not the local val that shadows
                // it.
                this.description.text = description
            }
        }
    }

    override fun isItemClickable(): Boolean = false
}
