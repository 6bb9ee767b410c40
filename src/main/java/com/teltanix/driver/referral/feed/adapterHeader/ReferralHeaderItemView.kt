/*
 * Header row of the referral list that shows the sign-up and first-ride bonus texts and forwards
 * its two button taps to a ReferralHeaderListener. Only the secondary constructor sets the
 * listener, so a view built through the JvmOverloads constructors ignores taps. The click handlers
 * are set once in init and read the listener only when a button is tapped.
 */
package com.teltanix.driver.referral.feed.adapterHeader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ReferralHeaderItemBinding
import app.referral.header.ReferralBonuses
import app.referral.header.ReferralHeaderListener
import us.cylevik.common.contract.BindableView

class ReferralHeaderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes), BindableView<ReferralBonuses> {

    private val binding: ReferralHeaderItemBinding = ReferralHeaderItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: ReferralHeaderListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // shareButton leads to onInviteClicked and bonusBreakdownButton to onLearnMoreClicked.
        binding.shareButton.setOnClickListener { onFirstActionClick(it) }
        binding.bonusBreakdownButton.setOnClickListener { onSecondActionClick(it) }
    }

    /**
     * The primary constructor and init run before listener is assigned; this works because the
     * handlers read the listener only at tap time.
     */
    constructor(context: Context, listener: ReferralHeaderListener?) : this(context) {
        this.listener = listener
    }

    private fun onFirstActionClick(v: View) {
        listener?.onInviteClicked()
    }

    private fun onSecondActionClick(v: View) {
        listener?.onLearnMoreClicked()
    }

    override fun setData(data: ReferralBonuses?) {
        binding.run {
            // A null data object or null field sets the text to empty, so text from a previous
            // bind is cleared.
            signUpBonus.text = data?.signUpBonus ?: ""
            firstRideBonus.text = data?.firstRideBonus ?: ""
        }
    }

    /**
     * The row as a whole is not clickable; only its two buttons respond to taps.
     */
    override fun isItemClickable(): Boolean = false
}
