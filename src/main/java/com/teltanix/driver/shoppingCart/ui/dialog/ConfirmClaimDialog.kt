/*
 * Asks the user to confirm claiming a trip, as a dialog fragment sized to 80% width on a
 * transparent window. Factory.create stores the trip id in the arguments. The action button hands
 * that id to the listener and dismisses, while cancel only dismisses. The listener comes from
 * setListener or, failing that, the parent fragment.
 */
package com.teltanix.driver.shoppingCart.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.teltanix.driver.R
import app.binding.ActionDialogBinding as DialogConfirmClaimBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions2.setWidthFraction

class ConfirmClaimDialog : DialogFragment(R.layout.dialog_confirm_claim) {

  private var listener: ConfirmListener? = null

  private val binding: DialogConfirmClaimBinding by viewBinding(DialogConfirmClaimBinding::bind)

  companion object Factory {
    // The trip id lives in the arguments so it survives recreation. The listener is a plain field
    // and is lost then, so a recreated dialog reports to its parent fragment.
    fun create(tripId: Int) =
        ConfirmClaimDialog().apply {
          arguments = Bundle().apply {
            putInt("trip_id", tripId)
          }
        }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

    setWidthFraction(0.8f)

    // The parent fragment is used only when no listener was set through setListener.
    if (listener == null) listener = parentFragment as? ConfirmListener
    binding.cancelButton.setOnClickListener { dismissDialog() }
    binding.actionButton.setOnClickListener { confirmClaim() }
  }

  private fun confirmClaim() {
    // This throws if the dialog was built without arguments, so build it through Factory.create.
    val tripId = arguments!!.getInt("trip_id")
    listener?.onClaimConfirmed(tripId)

    dismiss()
  }

  private fun dismissDialog() {
    dismiss()
  }

  /**
   * Returns this so it can be chained after Factory.create.
   */
  fun setListener(listener: ConfirmListener): ConfirmClaimDialog {
    this.listener = listener
    return this
  }

  interface ConfirmListener {
    fun onClaimConfirmed(tripId: Int)
  }
}
