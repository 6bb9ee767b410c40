/*
 * Names the kind of secondary action button, with its one constant tied to a string resource id,
 * and parcels the value by constant name.
 */
package com.teltanix.driver.documentUpload.commonModel

import android.os.Parcel
import android.os.Parcelable
import com.teltanix.driver.R

enum class SecondaryActionButtonType(val resId: Int): Parcelable {
    GO_BACK_TO_DOCS(R.string.go_back_to_all_docs);


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, not resId; on read, resId comes from the constant that valueOf
     * finds, and a null or unknown name throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class SecondaryActionButtonTypeCreator : Parcelable.Creator<SecondaryActionButtonType> {
        override fun createFromParcel(parcel: Parcel): SecondaryActionButtonType =
            SecondaryActionButtonType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<SecondaryActionButtonType?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryActionButtonType> = SecondaryActionButtonTypeCreator()
    }
}
