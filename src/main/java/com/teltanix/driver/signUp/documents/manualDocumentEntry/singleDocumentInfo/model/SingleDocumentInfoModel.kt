/*
 * Holds one document's type, name resource and the models of its text fields, and carries them
 * across a Parcel by hand. writeToParcel writes the type name, the name int, the list size and
 * then each field model, and CREATOR reads them back in exactly that order, so both sides must
 * change together.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo.model

import android.os.Parcel
import android.os.Parcelable
import app.extensions2.isBlankText
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model.DocumentInfoEditTextModel

data class SingleDocumentInfoModel(
    val docType: DocumentTypeUi,
    val documentName: Int,
    val editTextModels: List<DocumentInfoEditTextModel>,
) : Parcelable {

    /**
     * True when at least one field has non-blank text; an empty list gives false.
     */
    fun hasFilledText() = editTextModels.any { !it.text.isBlankText() }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SingleDocumentInfoModel> {
            override fun createFromParcel(parcel: Parcel) = SingleDocumentInfoModel(
                docType = parcel.readString()!!.run { DocumentTypeUi.valueOf(this) },
                documentName = parcel.readInt(),
                editTextModels = List(parcel.readInt()) { DocumentInfoEditTextModel.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int) = arrayOfNulls<SingleDocumentInfoModel?>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(docType.name)
        out.writeInt(documentName)
        out.writeInt(editTextModels.size)
        editTextModels.forEach { it.writeToParcel(out, flags) }
    }
}
