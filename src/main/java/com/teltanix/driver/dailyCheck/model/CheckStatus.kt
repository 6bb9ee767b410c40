/*
 * Outcome of a single safety check, made Parcelable by hand. Each constant is written as its name
 * and read back with valueOf, so renaming a constant breaks parcels written under the old name.
 */
package com.teltanix.driver.dailyCheck.model

import android.os.Parcel
import android.os.Parcelable

enum class CheckStatus : Parcelable {
    PASSED,
    FAILED,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(name)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CheckStatus> = object : Parcelable.Creator<CheckStatus> {
            override fun createFromParcel(parcel: Parcel): CheckStatus {
                // A null string fails the !! assertion, and an unknown name makes valueOf throw.
                return CheckStatus.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CheckStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
