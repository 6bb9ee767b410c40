/*
 * Holds one document field and lets it pass through a Parcel. The field has a key, a label,
 * current text, an editable flag, an input type, input filters, optional validation rules and a
 * placeholder. writeToParcel and CREATOR must read and write the same fields in the same order.
 * Filters travel only as string tags through InputFilterParcelHelper, so only the three filter
 * objects declared here come back unchanged. Rules travel behind a presence flag.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model

import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import app.filter.digits.DigitInputFilter
import us.cylevik.client.response.ValidationRule

data class DocumentInfoEditTextModel(
    val key: String,
    val label: String,
    var text: String,
    var editable: Boolean,
    val inputType: Int,
    val filters: Array<InputFilter>,
    val rules: List<ValidationRule>?,
    val placeHolder: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeString(text)
        // Parcel has no Boolean write here, so 1 stands for true and 0 for false; the reader
        // treats any non-zero value as true.
        parcel.writeInt(if (editable) 1 else 0)
        parcel.writeInt(inputType)
        // The count comes before the tags so the reader can size its array. For example, two
        // filters are written as 2 followed by two tags.
        parcel.writeInt(filters.size)
        filters.forEach { filter -> InputFilterParcelHelper.writeFilter(filter, parcel, flags) }
        // The 0/1 flag keeps a null rule list apart from an empty one, which is written as 1
        // followed by 0.
        if (rules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rules.size)
            rules.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeString(placeHolder)
    }

    override fun describeContents(): Int = 0

    /**
     * rules and placeHolder are left out, so two models that differ only in those fields are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DocumentInfoEditTextModel

        if (key != other.key) return false
        if (label != other.label) return false
        if (text != other.text) return false
        if (editable != other.editable) return false
        if (inputType != other.inputType) return false
        if (!filters.contentEquals(other.filters)) return false

        return true
    }

    /**
     * filters are left out here, which is allowed because equals also compares them. text and
     * editable are vars, so changing either one changes the hash.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + editable.hashCode()
        result = 31 * result + inputType
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentInfoEditTextModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DocumentInfoEditTextModel =
                DocumentInfoEditTextModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    Array(parcel.readInt()) { InputFilterParcelHelper.readFilter(parcel) },
                    if (parcel.readInt() == 0) null else {
                        // readParcelable is given this class's loader so it can find the
                        // ValidationRule class. The list is then cast to a non-null element type.
                        val size = parcel.readInt()
                        val readRules = ArrayList<ValidationRule?>(size)
                        repeat(size) {
                            readRules.add(parcel.readParcelable(DocumentInfoEditTextModel::class.java.classLoader))
                        }
                        readRules as List<ValidationRule>
                    },
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<DocumentInfoEditTextModel?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Limits input to 63 characters.
     */
    object StringInputFilter : InputFilter.LengthFilter(63)

    /**
     * Limits input to 4 characters.
     */
    object YearInputFilter : InputFilter.LengthFilter(4)

    internal object DateInputFilter : DigitInputFilter("-")
}
