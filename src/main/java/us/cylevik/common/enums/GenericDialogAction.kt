/*
 * Makes the three dialog actions Parcelable by writing each constant's name and reading it back
 * through valueOf. CREATOR is exposed as a static field so Android's parcel lookup can find it.
 */
package us.cylevik.common.enums

import android.os.Parcel
import android.os.Parcelable

enum class GenericDialogAction : Parcelable {
    OK,
    CANCEL,
    NONE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class ActionCreator : Parcelable.Creator<GenericDialogAction> {
        override fun createFromParcel(parcel: Parcel): GenericDialogAction {
            // A name that matches no constant makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GenericDialogAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GenericDialogAction> = ActionCreator()
    }
}
