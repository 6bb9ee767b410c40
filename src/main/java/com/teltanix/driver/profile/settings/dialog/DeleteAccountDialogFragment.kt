/*
 * Shows a dialog with delete, sign-out and cancel buttons and reports the choice through the
 * fragment result API. Delete and sign-out both post under the same request key and differ only in
 * the "action" value, then dismiss. Cancel dismisses without posting anything, so the listener
 * gets no result for it.
 */
package com.teltanix.driver.profile.settings.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.teltanix.driver.R
import app.binding.FragmentDeleteAccountDialogBinding
import app.extensions2.putAnyValue
import app.extensions2.setWidthFraction
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class DeleteAccountDialogFragment : DialogFragment(R.layout.fragment_delete_account_dialog) {
    private val binding: FragmentDeleteAccountDialogBinding by viewBinding(FragmentDeleteAccountDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets the layout's own background and shape show, instead
        // of the default dialog frame.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        setWidthFraction(0.8f)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.deleteButton.setOnClickListener {
            // The listener must use this same request key and read the "action" entry to tell
            // delete from sign-out.
            setFragmentResult(
                    "DeleteAccountDialogFragment_delete_account",
                    Bundle().putAnyValue("action", "action_delete_account")
            )
            dismiss()
        }
        binding.signOutButton.setOnClickListener {
            setFragmentResult(
                    "DeleteAccountDialogFragment_delete_account",
                    Bundle().putAnyValue("action", "action_sign_out")
            )
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    companion object
}
