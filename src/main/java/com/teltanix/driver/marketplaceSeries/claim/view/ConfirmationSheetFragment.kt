/*
 * A bottom sheet that asks the driver to confirm a series claim. Its chainable setters only store
 * values in fields, so the host can set it up before the view exists. setupView then applies those
 * values. setLoading saves the flag every time but touches views only once they exist. While
 * loading, the sheet cannot be cancelled, the action is disabled and cancel is hidden.
 */
package com.teltanix.driver.marketplaceSeries.claim.view

import android.graphics.Color
import android.view.View
import com.teltanix.driver.R
import app.binding.MessageListBinding as SheetConfirmationBinding
import extensions.setHidden
import app.extensions2.showIf as setVisible
import message.MessageAdapter
import message.MessageItem
import us.cylevik.common.fragment.BaseBottomSheetFragment
import viewbinding.inflateBinding

class ConfirmationSheetFragment : BaseBottomSheetFragment(){
  override val layoutResId: Int = R.layout.sheet_confirmation

  val binding: SheetConfirmationBinding by inflateBinding(SheetConfirmationBinding::bind)

  private var onCancelListener: (() -> Unit)? = null
  private var onActionListener: (() -> Unit)? = null
  private var messageText: String? = null
  private var loading: Boolean = false
  private var messageAdapter: MessageAdapter? = null
  override fun setupView(rootView: View) {

    setupBehavior(rootView, findBehavior(rootView))

    // Let the sheet's own background show through the container
    (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

    messageAdapter = MessageAdapter()
    binding.messageList.adapter = messageAdapter
    // Two fixed requirement lines, shown whatever message is set.
    messageAdapter?.submitList(listOf(
      MessageItem(getString(R.string.claim_series_req1)),
      MessageItem(getString(R.string.claim_series_req2))
    ))

    messageText?.let { binding.messageTv.text = it }
    // Applies a loading state that was set before the view existed.
    setLoading(loading)

    with(binding) {
      actionButton.setOnClickListener { invokeActionListener() }
      cancelButton.setOnClickListener { invokeCancelListener() }
    }
  }

  /**
   * Cancel tells the listener and then closes the sheet.
   */
  private fun invokeCancelListener() {
    onCancelListener?.invoke()
    dismiss()
  }

  /**
   * The action does not close the sheet; the host closes it once a result or alert arrives.
   */
  private fun invokeActionListener() {
    onActionListener?.invoke()
  }

  fun applyCancelable(cancelable: Boolean) { setCancelable(cancelable) }

  fun setLoading(loading: Boolean) {
    this.loading = loading
    // The field is saved first so that setupView can apply it later.
    if (view == null) return
    setProgressVisible(loading)
    applyCancelable(!loading)
    setActionEnabled(!loading)
    binding.cancelButton.setHidden(loading)
  }

  fun setActionEnabled(enabled: Boolean) {
    binding.actionButton.isEnabled = enabled
  }

  fun setOnCancelListener(listener: () -> Unit): ConfirmationSheetFragment {
    onCancelListener = listener
    return this
  }

  fun setOnActionListener(listener: () -> Unit): ConfirmationSheetFragment {
    onActionListener = listener
    return this
  }

  fun setMessage(text: String): ConfirmationSheetFragment {
    messageText = text
    return this
  }

  fun setProgressVisible(visible: Boolean) {
    binding.progressBar.setVisible(visible)
  }
}
