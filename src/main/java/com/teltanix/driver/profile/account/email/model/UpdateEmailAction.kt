/*
 * Lists the two choices for the email update dialog and makes them Parcelable by writing each
 * constant's name.
 */
package com.teltanix.driver.profile.account.email.model

import android.os.Parcel
import android.os.Parcelable

enum class UpdateEmailAction: Parcelable {
    CONFIRM_UPDATE,
    CANCEL;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this name back with valueOf, so renaming a constant breaks
        // restoring it.
        out.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<UpdateEmailAction> {
        override fun createFromParcel(parcel: Parcel): UpdateEmailAction {
            // valueOf throws if the string matches no constant, and the !! throws on null.
            return UpdateEmailAction.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UpdateEmailAction?> {
            return arrayOfNulls(size)
        }
    }
}
