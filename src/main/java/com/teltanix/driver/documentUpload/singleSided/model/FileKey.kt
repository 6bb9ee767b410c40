/*
 * Identifies which file slot a selection fills, and only one constant exists. It parcels itself by
 * constant name, so reading back a null or unknown name throws.
 */
package com.teltanix.driver.documentUpload.singleSided.model

import android.os.Parcel
import android.os.Parcelable

enum class FileKey : Parcelable {
    SINGLE_DOCUMENT,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FileKey> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<FileKey>(size)
    }
}
