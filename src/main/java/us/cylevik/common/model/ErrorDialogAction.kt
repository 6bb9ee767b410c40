package us.cylevik.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The click keys of the buttons of an error dialog.
 */
@Parcelize
enum class ErrorDialogAction : Parcelable {
    OK,
    TRY_AGAIN,
    EXIT
}
