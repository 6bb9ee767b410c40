/*
 * Bottom sheet listing seven ways a person heard about the service. Tapping a row builds a
 * ReferrerOption that pairs a localized label with a DriverReferrerSource value, hands it to the
 * optional listener and closes the sheet. The caller attaches the listener through the chainable
 * setListener. If no listener is set, a tap only dismisses the sheet.
 */
package com.teltanix.driver.signUp.contactInfo

import android.graphics.Color
import android.view.View

import com.teltanix.driver.R
import app.binding.FragmentReferrerDialogSheetBinding
import com.teltanix.driver.signUp.enums.DriverReferrerSource

import us.cylevik.common.fragment.BaseBottomSheetFragment

import listeners.ReferrerListener
import models.ReferrerOption
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ReferrerDialogSheetFragment : BaseBottomSheetFragment() {
    override val binding: FragmentReferrerDialogSheetBinding by viewBinding(
        FragmentReferrerDialogSheetBinding::bind
    )

    /**
     * This is a plain field, not a fragment argument, so a system-recreated instance has no
     * listener until setListener is called again.
     */
    private var listener: ReferrerListener? = null

    override val layoutRes: Int
        get() = R.layout.fragment_referrer_dialog_sheet

    override fun setupView(rootView: View) {
        with(binding) {
            // After the sheet behavior is set up, the parent's background is cleared so that only
            // the layout's own background is drawn.
            setupBottomSheet(rootView, getBottomSheetBehavior(rootView))
            (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

            socialMedia.setOnClickListener { selectSocialMedia() }
            searchEngine.setOnClickListener { selectSearchEngine() }
            tv.setOnClickListener { selectTv() }
            friend.setOnClickListener { selectFriend() }
            mailer.setOnClickListener { selectMailer() }
            other.setOnClickListener { selectOther() }
            radio.setOnClickListener { selectRadio() }
        }
    }

    /**
     * Returns this so the call can be chained, for example
     * ReferrerDialogSheetFragment().setListener(l).
     */
    fun setListener(listener: ReferrerListener): ReferrerDialogSheetFragment {
        this.listener = listener
        return this
    }

    private fun selectSearchEngine() {
        notifySelection(
            ReferrerOption(
                getString(R.string.referrer_search_engine),
                DriverReferrerSource.SEARCH_ENGINE
            )
        )
    }

    private fun selectSocialMedia() {
        notifySelection(
            ReferrerOption(
                getString(R.string.referrer_social_media),
                DriverReferrerSource.SOCIAL_MEDIA
            )
        )
    }

    private fun selectTv() {
        notifySelection(
            ReferrerOption(
                getString(R.string.referrer_tv),
                DriverReferrerSource.TV
            )
        )
    }

    private fun selectFriend() {
        notifySelection(
            ReferrerOption(
                getString(R.string.referrer_friend),
                DriverReferrerSource.FRIEND
            )
        )
    }

    /**
     * The label comes from the general R.string.other resource rather than one of the referrer_
     * strings.
     */
    private fun selectOther() {
        notifySelection(
            ReferrerOption(
                getString(R.string.other),
                DriverReferrerSource.OTHER
            )
        )
    }

    private fun selectMailer() {
        notifySelection(
            ReferrerOption(
                getString(R.string.referrer_mailer),
                DriverReferrerSource.MAILER
            )
        )
    }

    /**
     * The label resource is referrer_radio_podcast, but the source recorded is RADIO.
     */
    private fun selectRadio() {
        notifySelection(
            ReferrerOption(
                getString(R.string.referrer_radio_podcast),
                DriverReferrerSource.RADIO
            )
        )
    }

    /**
     * The listener is called before dismiss, so it receives the option while the sheet is still
     * attached. With a null listener, the selection is dropped but the sheet still closes.
     */
    private fun notifySelection(referrerOption: ReferrerOption) {
        listener?.run {
            onReferrerSelected(referrerOption)
        }

        dismiss()
    }
}
