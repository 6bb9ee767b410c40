/*
 * Shows a dialog telling the user what experience is still needed, and reports their choice to a
 * FlowCallbacks listener before closing. newInstance stores the message in the arguments, and
 * onViewCreated later reads it back. onViewCreated sends an analytics event, wires both buttons
 * and renders the message. The listener lives only in a field, so setListener must be called on
 * each new instance, and a dialog without one just closes on either button.
 */
package com.teltanix.driver.signUp.experienceList.dialog

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.DialogFragment
import app.analytics.events3.CaregivingExperiencePopUp
import app.assets.TextHelper
import app.extensions2.setWidthFraction
import app.extensions2.sizeSubstring
import callbacks2.FlowCallbacks
import com.teltanix.driver.R
import app.binding.DialogConfirmExperienceBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import extensions.getAnalytics
import kotlin.math.roundToInt

class ConfirmExperienceDialog : DialogFragment(R.layout.dialog_confirm_experience) {
    private val binding by viewBinding(DialogConfirmExperienceBinding::bind)
    /**
     * Null until setListener is called; while null, both buttons only dismiss the dialog.
     */
    private var listener: FlowCallbacks? = null

    companion object {
        /**
         * The message goes into the arguments Bundle rather than a field, so the fragment manager
         * restores it if the dialog is recreated.
         */
        fun newInstance(errorMessage: String) =
            ConfirmExperienceDialog().apply {
                val args = Bundle()
                args.putString(ERROR_MESSAGE, errorMessage)
                arguments = args
            }
    }

    /**
     * Returns this so calls can chain, e.g. newInstance(msg).setListener(callbacks).
     */
    fun setListener(listener: FlowCallbacks): ConfirmExperienceDialog {
        this.listener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets only the layout's own background show around the
        // content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        requireContext().getAnalytics().sendTrack(CaregivingExperiencePopUp())
        setWidthFraction(0.8f)

        binding.addMoreButton.setOnClickListener(::onCancelButtonClick)
        binding.noMoreExperienceButton.setOnClickListener(::onConfirmButtonClick)

        // A missing argument becomes an empty string, so only the label line is styled with
        // content.
        showErrorMessage(arguments?.getString(ERROR_MESSAGE) ?: "")
    }

    private fun showErrorMessage(message: String) {
        val youStillNeedString = getString(R.string.you_still_need_colon)
        // %1 and %2 are filled in order from the array, and each piece gets the style at the same
        // index: the label in grey, the message in red-orange, on separate lines.
        val errorMessage =
            TextHelper.formatWithTextAppearance(
                context,
                "%1\n%2",
                arrayOf(
                    youStillNeedString,
                    message
                ),
                intArrayOf(
                    R.style.Body_TundoraGreyDark70_Bold_Centra2,
                    R.style.Body_RedOrange_Bold_Centra2
                )
            )
        // Converts 6dp to whole pixels using the system display metrics; at density 2.0 this gives
        // 12px.
        val margin =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                Resources.getSystem().displayMetrics
            )
                .roundToInt()
        binding.availabilityMessage.text = errorMessage.sizeSubstring(margin, youStillNeedString)
    }

    /**
     * Cancel calls listener.dismiss() while confirm calls listener.onDismiss(); both notify the
     * listener before closing the dialog.
     */
    private fun onCancelClicked() {
        listener?.dismiss()
        dismiss()
    }

    private fun onConfirmClicked() {
        listener?.onDismiss()
        dismiss()
    }

    private fun onCancelButtonClick(view: View) {
        onCancelClicked()
    }

    private fun onConfirmButtonClick(view: View) {
        onConfirmClicked()
    }
}

/**
 * Shared key for writing the message in newInstance and reading it in onViewCreated.
 */
private const val ERROR_MESSAGE = "error_message"
