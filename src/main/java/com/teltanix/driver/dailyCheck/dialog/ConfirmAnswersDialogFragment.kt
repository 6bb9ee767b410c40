/*
 * Asks the driver to confirm their answers and reports the choice through the fragment result API
 * under REQUEST_KEY. Confirming sets a result with confirmed=true and then dismisses. Going back
 * only dismisses, so no result is delivered. The result reaches listeners on the fragment manager
 * that showed the dialog, which for ReasonResponseFragment is its child fragment manager.
 */
package com.teltanix.driver.dailyCheck.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.teltanix.driver.R
import app.binding.FragmentConfirmAnswersDialogBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import androidx.core.os.bundleOf
import app.extensions2.setWidthFraction

class ConfirmAnswersDialogFragment : DialogFragment(R.layout.fragment_confirm_answers_dialog) {
    private val binding by viewBinding(FragmentConfirmAnswersDialogBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // The transparent window background leaves only the layout's own drawing visible.
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            setWidthFraction(0.8f)
            backButton.setOnClickListener(::onCancelClicked)
            confirmButton.setOnClickListener(::onConfirmClicked)
        }
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // The result is set before dismissing, and the "confirmed" key must match the one the
        // listener reads.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf("confirmed" to true),
        )
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "ConfirmAnswersDialogFragment_request"
    }
}
