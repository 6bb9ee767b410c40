package us.cylevik.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whether a ride's stop, or its time, is shown as a pick-up or as a drop-off.
 */
@Parcelize
enum class AnchorTypeUi : Parcelable {
    PICK_UP,
    DROP_OFF
}
