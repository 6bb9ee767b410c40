/*
 * Shows a dialog listing the availability text given to newInstance, with two buttons. newInstance
 * stores the text in the fragment arguments, and onViewCreated reads it back, tracks an analytics
 * event, sizes the window and wires the buttons. The confirm button calls the listener's onCancel
 * and dismisses. The edit button sends an analytics screen and dismisses without calling the
 * listener.
 */
package com.teltanix.driver.signUp.availability.dialog

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.DialogFragment
import app.analytics.events3.AvailabilityPopUp
import app.analytics.events3.TappedEditAvailability
import app.assets.TextHelper
import app.binding.DialogConfirmAvailabilityBinding
import app.extensions2.setWidthFraction
import app.extensions2.sizeSubstring
import listeners.ConfirmAvailabilityListener
import com.teltanix.driver.R
import extensions.analytics
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlin.math.roundToInt

class ConfirmAvailabilityDialog : DialogFragment(R.layout.dialog_confirm_availability) {
    private val binding by viewBinding(DialogConfirmAvailabilityBinding::bind)

    /**
     * Held only in this field and null until setListener is called; dismissWithCancel then skips
     * the callback but still dismisses.
     */
    private var listener: ConfirmAvailabilityListener? = null

    private fun dismissWithCancel() {
        listener?.onCancel()
        dismiss()
    }

    private fun sendConfirmAndDismiss() {
        requireContext().analytics.sendScreen(
            TappedEditAvailability()
        )

        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the window background so only the layout's own drawing shows; skipped when there
        // is no dialog window.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        requireContext().analytics.sendTrack(AvailabilityPopUp())
        setWidthFraction(0.8f)

        binding.confirmButton.setOnClickListener(::onCancelButtonClick)
        binding.editButton.setOnClickListener(::onConfirmButtonClick)

        // A missing "availabilities" argument shows an empty second line.
        showAvailabilities(arguments?.getString("availabilities").orEmpty())
    }

    private fun onCancelButtonClick(view: View) {
        dismissWithCancel()
    }

    private fun onConfirmButtonClick(view: View) {
        sendConfirmAndDismiss()
    }

    /**
     * Builds a two-line message, the heading then the selected text, each with its own text style.
     * It passes sizeSubstring 6dp converted to pixels with the system display metrics, plus the
     * heading; at density 2.0 that is 12px, at 1.5 it is 9px.
     */
    private fun showAvailabilities(selectedAvailabilities: String) {
        binding.availabilityMessage.text = TextHelper.formatWithTextAppearance(
            context,
            "%1\n%2",
            arrayOf(
                getString(R.string.you_selected_colon),
                selectedAvailabilities
            ),
            intArrayOf(
                R.style.Body_TundoraGreyDark70_Bold_Centra2,
                R.style.Body_MineShaftLight_Bold_Centra2
            )
        ).sizeSubstring(
            // 6dp converted to pixels
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                Resources.getSystem().displayMetrics
            ).roundToInt(),
            getString(R.string.you_selected_colon)
        )
    }

    fun setListener(listener: ConfirmAvailabilityListener): ConfirmAvailabilityDialog =
        apply { this.listener = listener }

    companion object {
        fun newInstance(availabilities: String): ConfirmAvailabilityDialog =
            ConfirmAvailabilityDialog().apply {
                arguments = Bundle().apply {
                    putString("availabilities", availabilities)
                }
            }
    }
}
