/*
 * Holds a promotion's terms text and link, parcelled as two strings in a fixed order that
 * PromotionDetailsModel relies on when it embeds this model inline in its own parcel.
 */
package com.teltanix.driver.promotions.details.model

import android.os.Parcel
import android.os.Parcelable

data class PromotionTermsModel(
    val description: String,
    val url: String
) : Parcelable {
    /**
     * Reads description, then url, mirroring writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionTermsModel> {
        override fun createFromParcel(parcel: Parcel): PromotionTermsModel {
            return PromotionTermsModel(parcel)
        }

        override fun newArray(size: Int): Array<PromotionTermsModel?> {
            return arrayOfNulls(size)
        }
    }
}
