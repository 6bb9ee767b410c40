package dialog

import android.app.Activity
import androidx.annotation.StringRes
import app.callbacks3.Callback

/**
 * Builds and shows a [GenericDialog] with a title, a body and two buttons; the listener gets true for
 * the positive button, false for the negative one and null when the dialog is dismissed otherwise.
 */
class ConfirmDialogBuilder(activity: Activity) {

    private val dialog = GenericDialog(activity)

    fun setTitle(@StringRes titleRes: Int, @StringRes bodyRes: Int): ConfirmDialogBuilder = apply {
        dialog.setTitleAndBodyRes(titleRes, bodyRes)
    }

    fun setButtons(
        @StringRes leftButtonRes: Int,
        @StringRes rightButtonRes: Int,
        positiveOnRight: Boolean
    ): ConfirmDialogBuilder = apply {
        dialog.setButtons(leftButtonRes, rightButtonRes, positiveOnRight)
    }

    fun setCancelable(cancelable: Boolean): ConfirmDialogBuilder = apply {
        dialog.setCancelable(cancelable)
    }

    fun setResultListener(listener: Callback<Boolean?>): ConfirmDialogBuilder = apply {
        dialog.setResultListener(listener)
    }

    fun show() {
        dialog.show()
    }
}
