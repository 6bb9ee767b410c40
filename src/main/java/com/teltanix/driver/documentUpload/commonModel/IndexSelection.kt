/*
 * Wraps a single Int index in a Parcelable, writing it as one int and reading it back into a new
 * instance.
 */
package com.teltanix.driver.documentUpload.commonModel

import android.os.Parcel
import android.os.Parcelable

/**
 * No range check is made, so negative or out-of-bounds values pass through unchanged.
 */
class IndexSelection(val index: Int): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
    }

    class IndexSelectionCreator : Parcelable.Creator<IndexSelection> {
        override fun createFromParcel(parcel: Parcel): IndexSelection =
                IndexSelection(parcel.readInt())

        override fun newArray(size: Int): Array<IndexSelection?> =
                arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndexSelection> = IndexSelectionCreator()
    }
}
