/*
 * Holds one rider's tab data and lets it pass through an Android Parcel. Identity and display
 * fields are fixed, while selected and completed are mutable flags; the nested creator rebuilds an
 * item by reading the parcel in the same order writeToParcel writes it.
 */
package com.teltanix.driver.view.riderTab

import android.os.Parcel
import android.os.Parcelable

class RiderTabItem(
    val uuid: String,
    val firstName: String,
    val fullName: String,
    val initials: String,
    val profileUrl: String?,
    var selected: Boolean,
    val mustBeMet: Boolean,
    var completed: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RiderTabItem> = RiderTabItemCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(firstName)
        out.writeString(fullName)
        out.writeString(initials)
        out.writeString(profileUrl)
        // Booleans are stored as ints, 1 for true and 0 for false; the creator turns any nonzero
        // int back into true.
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(if (mustBeMet) 1 else 0)
        out.writeInt(if (completed) 1 else 0)
    }

    class RiderTabItemCreator : Parcelable.Creator<RiderTabItem> {
        override fun createFromParcel(parcel: Parcel): RiderTabItem {
            // Reads mirror the write order; the four non-null strings are asserted with !!, so a
            // null there throws, while profileUrl may come back null.
            return RiderTabItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RiderTabItem?> {
            return arrayOfNulls(size)
        }
    }
}
