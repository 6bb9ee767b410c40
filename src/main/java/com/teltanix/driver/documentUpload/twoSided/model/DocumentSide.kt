/*
 * Two-value side marker that can travel in a Parcel: each constant writes only its name, and
 * CREATOR rebuilds it with valueOf on that name.
 */
package com.teltanix.driver.documentUpload.twoSided.model

import android.os.Parcel
import android.os.Parcelable

enum class DocumentSide : Parcelable {

  FRONT,
  BACK;

  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

  class DocumentSideCreator : Parcelable.Creator<DocumentSide> {

    // Throws if the stored string is null or names no constant.
    override fun createFromParcel(parcel: Parcel) = DocumentSide.valueOf(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<DocumentSide>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DocumentSide> = DocumentSideCreator()
  }
}
