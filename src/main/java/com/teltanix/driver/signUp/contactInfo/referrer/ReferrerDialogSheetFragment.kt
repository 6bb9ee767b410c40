/*
 * Shows a bottom sheet listing referrer sources and hands the tapped entry to a registered
 * DocumentListener, then closes the sheet. When the content view is created, it sets the peek
 * height, makes the parent view transparent, builds the adapter and subscribes to its clicks. Call
 * setListener before any click, because if the listener is null the selection reaches no one.
 */
package com.teltanix.driver.signUp.contactInfo.referrer

import android.graphics.Color
import android.view.View
import com.teltanix.driver.R
import com.teltanix.driver.signUp.enums.DriverReferrerSource
import app.binding.ReferrerListBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.documents2.DocumentListener
import app.extensions2.addDivider
import syvaVio.ReferrerAdapter
import syvaVio.ReferrerEntry
import us.cylevik.common.fragment.BaseBottomSheetFragment

class ReferrerDialogSheetFragment : BaseBottomSheetFragment() {
    override val layoutResId = R.layout.fragment_referrer_dialog_sheet

    val binding by viewBinding { view: View -> ReferrerListBinding.bind(view) }

    private var listener: DocumentListener? = null
    private var adapter: ReferrerAdapter? = null

    override fun onContentViewCreated(rootView: View) {
        setPeekToMeasuredHeight(rootView, findBottomSheetBehavior(rootView))
        (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        adapter = ReferrerAdapter()
        binding.referrerList.adapter = adapter
        binding.referrerList.addDivider(R.drawable.recycler_divider_geyser_grey_light)
        adapter?.setItems(buildReferrerItems())
        // Only result.second, the clicked entry, is used, and the pair's first element is ignored.
        adapter?.observeClicks()?.subscribe { result -> selectReferrer(result.second) }
    }

    private fun selectReferrer(referrer: ReferrerEntry) {
        listener?.onDocumentChanged(referrer)
        dismiss()
    }

    /**
     * Only the six named sources are shuffled, so their order changes each time the list is
     * rebuilt.
     */
    private fun buildReferrerItems(): MutableList<ReferrerEntry> {
        val items = listOf(
            ReferrerEntry(getString(R.string.referrer_social_media), DriverReferrerSource.SOCIAL_MEDIA),
            ReferrerEntry(getString(R.string.referrer_search_engine), DriverReferrerSource.SEARCH_ENGINE),
            ReferrerEntry(getString(R.string.referrer_tv), DriverReferrerSource.TV),
            ReferrerEntry(getString(R.string.referrer_friend), DriverReferrerSource.FRIEND),
            ReferrerEntry(getString(R.string.referrer_mailer), DriverReferrerSource.MAILER),
            ReferrerEntry(getString(R.string.referrer_radio_podcast), DriverReferrerSource.RADIO),
        ).shuffled().toMutableList()
        // "Other" always stays at the end
        items.add(ReferrerEntry(getString(R.string.other), DriverReferrerSource.OTHER))
        return items
    }

    /**
     * Returns this fragment, so the call can be chained onto construction.
     */
    fun setListener(listener: DocumentListener) = apply { this.listener = listener }

    override fun onDestroyView() {
        // Clears the adapter reference along with the view, and onContentViewCreated builds a new
        // one next time.
        adapter = null
        super.onDestroyView()
    }
}
