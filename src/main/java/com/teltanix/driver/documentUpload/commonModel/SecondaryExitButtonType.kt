/*
 * Lists the three secondary exit button choices, each carrying a string resource id for its label,
 * and moves them through a Parcel by constant name.
 */
package com.teltanix.driver.documentUpload.commonModel

import android.os.Parcel
import android.os.Parcelable
import com.teltanix.driver.R

enum class SecondaryExitButtonType(val resId: Int): Parcelable {
    GO_BACK_TO_DOCS(R.string.go_back_to_all_docs),
    CANCEL(R.string.cancel),
    NONE(R.string.empty_string);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Renaming a constant stops a parcel holding the old name from being read, since
     * createFromParcel resolves it with valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class SecondaryExitButtonTypeCreator : Parcelable.Creator<SecondaryExitButtonType> {
        override fun createFromParcel(parcel: Parcel): SecondaryExitButtonType =
            SecondaryExitButtonType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<SecondaryExitButtonType?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryExitButtonType> = SecondaryExitButtonTypeCreator()
    }
}
