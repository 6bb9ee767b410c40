/*
 * Bundles a document's three names into one Parcelable so it can pass through a Parcel as three
 * strings: one shown in the UI, one for analytics and one as a backend key.
 */
package com.teltanix.driver.documentUpload.commonModel

import android.os.Parcel
import android.os.Parcelable

class DocumentIdentifier(val displayName: String, // UI string
                                   val analyticsName: String, // analytics string
                                   val backendKey: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the constructor arguments in this same write order, so changing one
     * order without the other swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(analyticsName)
        dest.writeString(backendKey)
    }

    class DocumentIdentifierCreator : Parcelable.Creator<DocumentIdentifier> {
        override fun createFromParcel(parcel: Parcel): DocumentIdentifier =
            DocumentIdentifier(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<DocumentIdentifier?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentIdentifier> = DocumentIdentifierCreator()
    }
}
