/*
 * A bottom sheet that asks the user to confirm a series claim, showing two fixed rule rows and an
 * optional message. Callers configure it with chained setters before showing it. setLoading stores
 * its flag and, once the view exists, shows progress, blocks dismissal and confirmation, and hides
 * cancel; onContentViewCreated replays the flag. Confirm only invokes the callback, while cancel
 * also dismisses.
 */
package com.teltanix.driver.marketplace.seriesClaim.dialog

import android.graphics.Color
import android.view.View
import androidx.annotation.LayoutRes
import com.teltanix.driver.R
import app.binding.MessageListBinding as SheetConfirmationBinding
import app.extensions2.invisibleIf
import app.extensions2.showIf
import rules.RuleRow
import rules.RuleRowAdapter
import us.cylevik.common.fragment.BaseBottomSheetFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ConfirmationSheetFragment : BaseBottomSheetFragment() {
    // MARK: - Properties

    @LayoutRes
    override val layoutResId: Int = R.layout.sheet_confirmation

    private var message: String? = null
    private var loading: Boolean = false
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var adapter: RuleRowAdapter? = null

    val binding by viewBinding(SheetConfirmationBinding::bind)

    // MARK: - Lifecycle

    override fun onContentViewCreated(rootView: View) {
        // Sets the peek height to the measured content so the sheet opens fully, and clears the
        // container background behind it.
        setPeekToMeasuredHeight(rootView, findBottomSheetBehavior(rootView))
        (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        adapter = RuleRowAdapter()
        binding.messageList.adapter = adapter
        // The rule rows are fixed: the two requirement strings, regardless of caller input.
        adapter?.setItems(mutableListOf(
            RuleRow(getString(R.string.claim_series_req1)),
            RuleRow(getString(R.string.claim_series_req2))))

        // The message is applied only here, so setMessage must be called before the view is
        // created to take effect.
        message?.run { binding.messageTv.text = this }
        // Replays a loading state set before the view existed.
        setLoading(loading)

        binding.actionButton.setOnClickListener { invokeConfirmListener() }
        binding.cancelButton.setOnClickListener { invokeCancelListener() }
    }

    // MARK: - Setup

    fun setLoading(loading: Boolean) {
        this.loading = loading
        // The binding is only usable while the view exists, so earlier calls just store the flag
        // for onContentViewCreated.
        if (view == null) return
        setProgressVisible(loading)
        setDismissable(enabled = !loading)
        setConfirmEnabled(enabled = !loading)
        binding.cancelButton.invisibleIf(loading)
    }

    fun setCancelListener(listener: () -> Unit) = apply {
        cancelListener = listener
    }

    fun setConfirmListener(listener: () -> Unit) = apply {
        confirmListener = listener
    }

    fun setMessage(text: String) = apply {
        message = text
    }

    // MARK: - UI Handlers

    private fun invokeConfirmListener() {
        // Confirm does not dismiss; the caller decides, for example by calling setLoading(true)
        // and dismissing when its work ends.
        confirmListener?.invoke()
    }

    private fun invokeCancelListener() {
        cancelListener?.invoke()
        dismiss()
    }

    // MARK: - Public interface

    fun setProgressVisible(visible: Boolean) {
        binding.progressBar.showIf(visible)
    }

    fun setDismissable(enabled: Boolean) {
        isCancelable = enabled
    }

    fun setConfirmEnabled(enabled: Boolean) {
        binding.actionButton.isEnabled = enabled
    }
}
