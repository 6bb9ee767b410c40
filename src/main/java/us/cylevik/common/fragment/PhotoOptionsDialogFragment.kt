/*
 * Shows a two-item list dialog, take photo or choose photo, and reports the choice and any
 * dismissal to a PhotoOptionsListener. The listener comes from setListener or, failing that, from
 * the host in onAttach.
 */
package us.cylevik.common.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.teltanix.driver.R

/**
 * Shows a dialog of options.
 */

class PhotoOptionsDialogFragment : DialogFragment() {

    interface PhotoOptionsListener {
        fun onGalleryChosen()
        fun onCameraChosen()
        fun onDismissed()
    }

    /**
     * Not saved in the instance state, so a recreated fragment gets a listener only through
     * onAttach.
     */
    private var listener: PhotoOptionsListener? = null

    fun setListener(listener: PhotoOptionsListener?) {
        this.listener = listener
    }

    // Region: DialogFragment

    override fun dismiss() {
        // dismiss, dismissAllowingStateLoss and onDismiss each notify the listener after the
        // superclass call.
        super.dismiss()
        listener?.onDismissed()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        listener?.onDismissed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener passed to setListener wins over the host context.
        if (listener == null && context is PhotoOptionsListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val list = arrayOf(
            getString(R.string.add_passenger_add_photo_dialog_take_photo),
            getString(R.string.add_passenger_add_photo_dialog_choose_photo)
        )

        // The index follows the list order above, so 0 is the camera and 1 the gallery; any other
        // index is ignored.
        builder.setItems(list) { _, which ->
            when (which) {
                0 -> listener?.onCameraChosen()
                1 -> listener?.onGalleryChosen()
            }
        }

        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }
}
