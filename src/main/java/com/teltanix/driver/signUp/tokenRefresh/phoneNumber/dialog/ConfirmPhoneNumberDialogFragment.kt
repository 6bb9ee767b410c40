/*
 * Shows a dialog that asks the user to confirm a phone number and reports the choice to a
 * ScreenCallbacks listener. newInstance stores the number in the arguments, and onViewCreated
 * reads it back and renders it under a localized label. The two buttons call the listener's
 * primary or secondary action, then close the dialog. The listener lives only in a field set by
 * setListener. If that was never called, the buttons just dismiss.
 */
package com.teltanix.driver.signUp.tokenRefresh.phoneNumber.dialog

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.DialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.callbacks4.ScreenCallbacks
import com.teltanix.driver.R
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate
import app.binding.FragmentConfirmPhoneNumberDialogBinding
import kotlin.math.roundToInt
import app.assets.TextHelper
import app.extensions2.setWidthFraction
import app.extensions2.sizeSubstring

class ConfirmPhoneNumberDialogFragment : DialogFragment(R.layout.fragment_confirm_phone_number_dialog) {

    private val bindingDelegate: FragmentViewBindingDelegate<FragmentConfirmPhoneNumberDialogBinding> =
        viewBinding(FragmentConfirmPhoneNumberDialogBinding::bind)

    /**
     * Reads through the delegate on each access, so it is only valid between view creation and
     * view destruction.
     */
    private val binding: FragmentConfirmPhoneNumberDialogBinding
        get() = bindingDelegate.getValue(this, ::binding)

    private var listener: ScreenCallbacks? = null

    companion object {
        fun newInstance(phoneNumber: String): ConfirmPhoneNumberDialogFragment {
            return ConfirmPhoneNumberDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("phone_number", phoneNumber)
                }
            }
        }
    }

    private fun confirm() {
        // The safe call skips the callback when no listener was set, but the dialog still closes.
        listener?.onPrimaryAction()
        dismiss()
    }

    private fun cancel() {
        listener?.onSecondaryAction()
        dismiss()
    }

    private fun showPhoneNumber(phoneNumber: String) {
        val msg = getString(R.string.you_entered_colon)
        // The label and the number are joined with a newline, and each part gets its own text
        // appearance, in order.
        val text = TextHelper.formatWithTextAppearance(
            context, "%1\n%2", arrayOf(msg, phoneNumber), intArrayOf(
                R.style.Body_TundoraGreyDark70_Bold_Centra2,
                R.style.Body_MineShaftBlue_Centra2_Bold
            )
        ).sizeSubstring(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).roundToInt(),
            msg
        )
        binding.numberMessage.text = text
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setListener(listener: ScreenCallbacks): ConfirmPhoneNumberDialogFragment {
        this.listener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            // Makes the window background transparent, so the layout's own background shapes the
            // dialog.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        setWidthFraction(0.8f)
        binding.run {
            // The edit-number button reports the primary action, and the new-application button
            // reports the secondary action.
            editNumberButton.setOnClickListener {
                confirm()
            }
            newApplicationButton.setOnClickListener {
                cancel()
            }
        }
        // A missing argument falls back to an empty string, so the dialog shows the label with a
        // blank number.
        val phoneNumber = arguments?.getString("phone_number") ?: ""
        showPhoneNumber(phoneNumber)
    }
}
