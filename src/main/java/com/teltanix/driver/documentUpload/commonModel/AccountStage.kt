/*
 * Marks which of two account stages applies, and passes the value through a Parcel by writing the
 * constant's name and looking it up again with valueOf.
 */
package com.teltanix.driver.documentUpload.commonModel

import android.os.Parcel
import android.os.Parcelable

enum class AccountStage : Parcelable {
    APPLICATION_IN_PROGRESS,
    APPROVED_CARE_DRIVER;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class AccountStageCreator : Parcelable.Creator<AccountStage> {
        /**
         * Throws if the string read is null or names no constant.
         */
        override fun createFromParcel(parcel: Parcel): AccountStage =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AccountStage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountStage> = AccountStageCreator()
    }
}
