/*
 * Lists the choices offered on a navigation warning and makes them Parcelable by writing the
 * constant's name. The nested creator reverses this with valueOf, and the CREATOR field is marked
 * @JvmField so it is a static field that Android's Parcelable lookup can find.
 */
package com.teltanix.driver.rideFlow.navContainer.model

import android.os.Parcel
import android.os.Parcelable.Creator
import android.os.Parcelable

enum class NavWarningAction : Parcelable {
    STOP_NAVIGATION,
    USE_GOOGLE_MAPS,
    CONTACT_SUPPORT,
    CANCEL
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class NavWarningActionCreator : Creator<NavWarningAction> {
        override fun createFromParcel(parcel: Parcel): NavWarningAction {
            // A null string or a name that no longer matches a constant throws here instead of
            // returning a default.
            return NavWarningAction.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NavWarningAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<NavWarningAction> = NavWarningActionCreator()


    }
}
