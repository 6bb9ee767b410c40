/*
 * Holds the display data for a promotion's progress block and makes it Parcelable by hand.
 * writeToParcel writes the fields in one order, and ParcelCreator.createFromParcel must read them
 * back in exactly that order. The static CREATOR field in the companion object is the entry point
 * Android uses to rebuild instances from a parcel.
 */
package com.teltanix.driver.promotions.common.promotionProgress

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import us.cylevik.client.response.promotions.IncentiveResponse

data class PromotionProgressModel(
    val title: String,
    val progressPercent: Int,
    val secondaryProgressPercent: Int,
    val description: String,
    val moreRidesText: CharSequence,
    val dateRange: String,
    val timingTag: String?,
) : Parcelable {
    // Not part of equality and not written to the parcel
    var incentiveResponse: IncentiveResponse? = null

    class ParcelCreator : Parcelable.Creator<PromotionProgressModel> {
        override fun createFromParcel(parcel: Parcel): PromotionProgressModel {
            return parcel.run {
                // The reads mirror writeToParcel field by field. A shifted order would hand the
                // wrong slot to each field. title, description and dateRange use !!, so a null in
                // those slots throws, while timingTag stays nullable.
                PromotionProgressModel(
                    title = readString()!!,
                    progressPercent = readInt(),
                    secondaryProgressPercent = readInt(),
                    description = readString()!!,
                    moreRidesText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    dateRange = readString()!!,
                    timingTag = readString(),
                )
            }
        }

        override fun newArray(size: Int): Array<PromotionProgressModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeInt(progressPercent)
            writeInt(secondaryProgressPercent)
            writeString(description)
            // moreRidesText is written through TextUtils so that spans on the CharSequence
            // survive. It must be read back with CHAR_SEQUENCE_CREATOR, not readString.
            TextUtils.writeToParcel(moreRidesText, parcel, flags)
            writeString(dateRange)
            writeString(timingTag)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionProgressModel> = ParcelCreator()
    }
}
