/*
 * Parcelable carrier for a dialog title and its promotion list, so the list can travel in a
 * Bundle. writeToParcel and the creator must use the same order: title, then count, then each
 * item's fields.
 */
package com.teltanix.driver.marketplace.rideDetails.promotions

import android.os.Parcel
import android.os.Parcelable

class PromoDialogModel(
  val title: String,
  val promotions: List<PromoItem>
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    // The count goes before the items so the creator knows how many PromoItem records to read
    // back.
    out.writeInt(promotions.count())
    for (item in promotions) {
      item.writeToParcel(out, flags)
    }
  }

  class PromoDialogModelCreator : Parcelable.Creator<PromoDialogModel> {
    override fun createFromParcel(parcel: Parcel): PromoDialogModel {
      val title: String? = parcel.readString()
      val size = parcel.readInt()
      val promotions = ArrayList<PromoItem>(size)
      for (count in 0 until size) {
        promotions += PromoItem.CREATOR.createFromParcel(parcel)
      }
      // title!! throws if the parcel held a null string.
      return PromoDialogModel(title = title!!, promotions = promotions)
    }

    override fun newArray(size: Int): Array<PromoDialogModel?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * Android looks up the creator through this static CREATOR field.
     */
    @JvmField val CREATOR: Parcelable.Creator<PromoDialogModel> = PromoDialogModelCreator()
  }
}
