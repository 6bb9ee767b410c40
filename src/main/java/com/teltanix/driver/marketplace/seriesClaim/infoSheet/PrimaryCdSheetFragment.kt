/*
 * An informational bottom sheet that lists caller-supplied rule strings. It has a help link and
 * two buttons, both of which just dismiss it. setRuleItems works before or after the view exists:
 * items are stored and pushed to the adapter once there is one.
 */
package com.teltanix.driver.marketplace.seriesClaim.infoSheet

import android.graphics.Color
import android.view.View
import androidx.annotation.LayoutRes
import com.teltanix.driver.R
import app.binding.SheetPrimaryCdBinding
import app.assets.HelpLauncher
import rules.RuleRow
import rules.RuleRowAdapter
import us.cylevik.common.fragment.BaseBottomSheetFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class PrimaryCdSheetFragment: BaseBottomSheetFragment() {

    // MARK: - Properties

    @LayoutRes
    override val layoutResId: Int = R.layout.sheet_primary_cd

    val binding by viewBinding(SheetPrimaryCdBinding::bind)

    private var adapter: RuleRowAdapter? = null
    private var ruleItems: List<RuleRow>? = null
    /**
     * Fixed help page opened by the FAQ link.
     */
    private val helpUrl = "https://help.rides.example/en_us/being-a-primary-caredriver-on-a-ride-series-rkJjZCcmD"

    // MARK: - Lifecycle

    override fun onContentViewCreated(rootView: View) {
        setPeekToMeasuredHeight(rootView, findBottomSheetBehavior(rootView))
        (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        adapter = RuleRowAdapter()
        binding.ruleList.adapter = adapter

        // Applies rules set before the view was created, when the adapter was still null.
        ruleItems?.run {
            adapter?.setItems(toMutableList())
        }

        binding.faqLink.setOnClickListener { openHelpUrl() }
        binding.actionButton.setOnClickListener { dismissSheet() }
        binding.exitButton.setOnClickListener { dismissSheet() }
    }

    // MARK: - Public interface

    fun setRuleItems(info: List<String>) {
        // Wraps each string in a RuleRow. If the view already exists the adapter updates at once;
        // otherwise the list waits for onContentViewCreated.
        ruleItems = info.map { RuleRow(it) }.toList()
        ruleItems?.run {
            adapter?.setItems(toMutableList())
        }
    }

    // MARK:  - UI

    private fun dismissSheet() {
        dismiss()
    }

    private fun openHelpUrl() {
        // Passes the hosting activity so HelpLauncher can open the help page from it.
        HelpLauncher.openUrl(helpUrl, activity)
    }

}
