/*
 * Shows a bottom sheet listing rule messages, with a help link and two buttons that both dismiss
 * it. A caller may pass messages through setInfo before the view exists; they wait in infoItems
 * until onViewCreated builds the adapter, and later calls update the adapter directly.
 */
package com.teltanix.driver.marketplaceSeries.infoSheet

import android.graphics.Color
import android.view.View
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.teltanix.driver.R
import app.binding.SheetPrimaryCdBinding
import links.openUrl
import ruleinfo.MessageAdapter
import ruleinfo.MessageItem
import us.cylevik.common.fragment.BaseBottomSheetFragment

class PrimaryCdSheetFragment : BaseBottomSheetFragment() {

    override val binding: SheetPrimaryCdBinding by viewBinding(SheetPrimaryCdBinding::bind)

    override fun getLayoutId(): Int {
        return R.layout.sheet_primary_cd
    }

    override fun onViewCreated(rootView: View) {
        setupBehavior(rootView, getBehavior(rootView))
        (rootView.parent as? View)?.let { it.setBackgroundColor(Color.TRANSPARENT) }

        adapter = MessageAdapter()
        binding.ruleList.adapter = adapter
        // Applies messages set before the view was created; otherwise the list starts empty.
        infoItems?.let { adapter?.items = it }

        binding.learnMoreButton.setOnClickListener { openHelpPage() }
        binding.closeButton.setOnClickListener { closeSheet() }
        binding.doneButton.setOnClickListener { closeSheet() }
    }

    fun setInfo(info: List<String>) {
        infoItems = info.map { MessageItem(it) }
        adapter?.items = infoItems!!
    }

    private fun closeSheet() {
        dismiss()
    }

    private fun openHelpPage() {
        helpUrl.openUrl(lifecycleActivity)
    }

    private val helpUrl = "https://help.example/en_us/being-a-primary-caredriver-on-a-ride-series-rkJjZCcmD"

    private var adapter: MessageAdapter? = null
    private var infoItems: List<MessageItem>? = null
}
