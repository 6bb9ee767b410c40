/*
 * Carries a document name, its DocumentTypeUi and a confidence float across Android parcels with
 * hand-written parcel code, so writeToParcel and ParcelCreator must keep the same field order.
 */
package com.teltanix.driver.signUp.documents.documentUpload.model

import android.os.Parcel
import android.os.Parcelable

class CannotProcessModel(
  val docName: String,
  val documentType: DocumentTypeUi,
  val confidence: Float
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(docName)
    // The enum is stored by name, so renaming a DocumentTypeUi constant makes valueOf throw when
    // reading.
    out.writeString(documentType.name)
    out.writeFloat(confidence)
  }

  class ParcelCreator : Parcelable.Creator<CannotProcessModel> {
    override fun createFromParcel(parcel: Parcel): CannotProcessModel {
      val docName = parcel.readString()!!
      val documentType = parcel.readString()!!
      val confidence = parcel.readFloat()
      return CannotProcessModel(
        docName = docName,
        documentType = DocumentTypeUi.valueOf(documentType),
        confidence = confidence
      )
    }

    override fun newArray(size: Int): Array<CannotProcessModel?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CannotProcessModel> = ParcelCreator()
  }
}
