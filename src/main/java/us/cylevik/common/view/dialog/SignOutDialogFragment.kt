package us.cylevik.common.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.extensions2.putAnyValue
import com.teltanix.driver.R

/**
 * Asks the driver to confirm signing out. Confirming posts "action_sign_out" under the
 * "action" key of the "SignOutDialogFragment_sign_out" result; cancelling posts nothing.
 */
class SignOutDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.are_you_sure)
            .setPositiveButton(R.string.sign_out) { _, _ ->
                setFragmentResult(
                    "SignOutDialogFragment_sign_out",
                    Bundle().putAnyValue("action", "action_sign_out")
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
