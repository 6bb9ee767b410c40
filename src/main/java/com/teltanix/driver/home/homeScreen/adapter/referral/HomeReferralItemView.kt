/*
 * Shows the referral card on the home list: setData fills the body text from the referralItem's
 * referralAmount, and the refer button calls the HomeListener's onEarningsClicked.
 */
package com.teltanix.driver.home.homeScreen.adapter.referral

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.assets.TypefaceProvider
import app.binding.HomeReferralItemBinding
import app.extensions2.typefaceSubstring
import app.home.HomeListItem
import app.home.HomeListener
import us.cylevik.common.contract.BindableView
import com.teltanix.driver.R

class HomeReferralItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableView<HomeListItem> {
    private val binding: HomeReferralItemBinding
    private var listener: HomeListener? = null

    constructor(context: Context, listener: HomeListener?) : this(context) {
        this.listener = listener
    }

    init {
        binding = HomeReferralItemBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Sets a white background on the root FrameLayout itself, behind the inflated layout.
        setBackgroundColor(Color.WHITE)

        binding.referButton.setOnClickListener { handleClick(it) }
    }

    private fun handleClick(view: View) {
        listener?.onEarningsClicked()
    }

    /**
     * Called when the view needs to reflect the data in the given item.
     *
     * @param data The item to access the state from
     */
    override fun setData(data: HomeListItem?) {
        data?.referralItem?.let {
            // The amount is formatted into home_referral_body, then the same amount string is
            // passed with the bold CentraNo2 typeface to typefaceSubstring, whose result becomes
            // the body text; a null data or referralItem leaves the text unchanged.
            val full = context.getString(R.string.home_referral_body, it.referralAmount)
            binding.body.text = full.typefaceSubstring(
                TypefaceProvider.getCentraNo2Bold(context),
                it.referralAmount
            )
        }
    }

    /**
     * Returns false; taps are handled only by the refer button's own listener.
     */
    override fun isItemClickable(): Boolean = false
}
