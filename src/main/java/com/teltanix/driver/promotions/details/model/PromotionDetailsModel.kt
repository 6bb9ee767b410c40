/*
 * Carries a promotion's display data between Android components as a Parcelable. The nested
 * progress and terms models are written inline through their own parcel code.
 */
package com.teltanix.driver.promotions.details.model

import android.os.Parcel
import android.os.Parcelable
import app.marketplace.MarketplaceType
import com.teltanix.driver.promotions.common.promotionProgress.PromotionProgressModel

data class PromotionDetailsModel(
    val uuid: String,
    val title: String,
    val description: String,
    val progressModel: PromotionProgressModel,
    val terms: PromotionTermsModel,
    val claimByText: String,
    val isRideSeries: Boolean,
    val buttonText: String,
    val buttonType: MarketplaceType,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so moving a field on one side
     * shifts every later read. The nested models come back through their CREATOR, matching their
     * inline, header-less writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        PromotionProgressModel.CREATOR.createFromParcel(parcel),
        PromotionTermsModel.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        MarketplaceType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(title)
        parcel.writeString(description)
        progressModel.writeToParcel(parcel, flags)
        terms.writeToParcel(parcel, flags)
        parcel.writeString(claimByText)
        // Stored as an int, 1 or 0, and the reader takes any non-zero value as true.
        parcel.writeInt(if (isRideSeries) 1 else 0)
        parcel.writeString(buttonText)
        // Written by constant name, so valueOf on read throws IllegalArgumentException for a name
        // with no matching constant.
        parcel.writeString(buttonType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionDetailsModel> {
        override fun createFromParcel(parcel: Parcel): PromotionDetailsModel {
            return PromotionDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<PromotionDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
