/*
 * Enum of reset choices, with a single constant, that is passed in a Parcel by writing its name
 * and rebuilding it with valueOf.
 */
package com.teltanix.driver.signUp.commonModel

import android.os.Parcel
import android.os.Parcelable

enum class DataResetOption: Parcelable {
    GO_BACK;

    companion object CREATOR: Parcelable.Creator<DataResetOption> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<DataResetOption>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
