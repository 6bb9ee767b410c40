/*
 * Defines a single-value action enum that can travel in a Parcel, where it is written and read
 * back by its constant name.
 */
package com.teltanix.driver.tripInProgress.nav.model

import android.os.Parcel
import android.os.Parcelable

enum class RideChangedAction : Parcelable {
    EXIT_NAV;

    class RideChangedActionCreator : Parcelable.Creator<RideChangedAction> {
        override fun createFromParcel(parcel: Parcel): RideChangedAction {
            // Reverses writeToParcel by reading the stored name back. A missing name makes the
            // non-null assertion throw, and an unknown name makes valueOf throw.
            return RideChangedAction.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RideChangedAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RideChangedAction> = RideChangedActionCreator()
    }
}
