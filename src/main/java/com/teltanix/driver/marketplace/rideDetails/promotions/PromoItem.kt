/*
 * Parcelable data for one promotion row: text, a progress percentage, two color values and a
 * styled claim message. writeToParcel writes the fields in a fixed order, and PromoItemCreator
 * reads them back in that same order. PromoDialogModel reuses both methods to embed items in its
 * own parcel, so any field change must be made in both places.
 */
package com.teltanix.driver.marketplace.rideDetails.promotions

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class PromoItem(
    val title: String,
    val description: String,
    val progressPercent: Int,
    val progressColor: Int,
    val progressTrackColor: Int,
    val claimInfoMsg: CharSequence
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeString(description)
    out.writeInt(progressPercent)
    out.writeInt(progressColor)
    out.writeInt(progressTrackColor)
    // TextUtils writes the CharSequence with its parcelable spans, which writeString would drop.
    TextUtils.writeToParcel(claimInfoMsg, out, flags)
  }

  class PromoItemCreator: Parcelable.Creator<PromoItem> {
    override fun createFromParcel(parcel: Parcel): PromoItem {
      val title = parcel.readString()
      val description = parcel.readString()
      val progressPercent = parcel.readInt()
      val progressColor = parcel.readInt()
      val progressTrackColor = parcel.readInt()
      // Read with the matching TextUtils creator so the styled message comes back with its spans.
      val msg = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
      // The !! calls throw if title or description came back null.
      return PromoItem(title!!, description!!, progressPercent, progressColor,
        progressTrackColor, msg)
    }

    override fun newArray(size: Int): Array<PromoItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PromoItem> = PromoItemCreator()
  }

}
