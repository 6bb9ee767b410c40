/*
 * Parcelable set of three trip-detail button actions, written to a parcel as the constant's name
 * and rebuilt by looking that name up, so renaming a constant breaks parcels written under the old
 * name.
 */
package com.teltanix.driver.tripDetails.model

import android.os.Parcel
import android.os.Parcelable

enum class DetailsButtonAction : Parcelable {
    RESUME,
    CHECK_IN,
    START;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsButtonAction> = DetailsButtonActionCreator()
    }

    class DetailsButtonActionCreator: Parcelable.Creator<DetailsButtonAction> {
        override fun createFromParcel(parcel: Parcel): DetailsButtonAction {
            // valueOf throws if the stored name matches no constant, and the !! throws if the
            // parcel held a null string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DetailsButtonAction?> {
            return arrayOfNulls(size)
        }
    }
}
