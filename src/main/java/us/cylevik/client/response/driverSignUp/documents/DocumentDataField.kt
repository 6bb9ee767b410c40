/*
 * A document data field that Gson fills from JSON and that can also travel in a Parcel;
 * writeToParcel and the nested Creator must handle the six fields in the same order.
 */
package us.cylevik.client.response.driverSignUp.documents

import android.os.Parcel
import android.os.Parcelable
import us.cylevik.client.response.ValidationRule

class DocumentDataField(
    val key: String?,
    val title: String?,
    val value: String?,
    val placeholder: String?,
    val type: DataFieldType?,
    val rules: List<ValidationRule>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, the order createFromParcel reads them back; a new
     * field must go at the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(title)
        out.writeString(value)
        out.writeString(placeholder)
        // The enum is stored by constant name, e.g. DATE rather than "date", because valueOf reads
        // it back; a null type stays null.
        out.writeString(type?.name)
        out.writeTypedList(rules)
    }

    class Creator : Parcelable.Creator<DocumentDataField> {
        override fun createFromParcel(parcel: Parcel): DocumentDataField {
            return DocumentDataField(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()?.let { DataFieldType.valueOf(it) },
                parcel.createTypedArrayList(ValidationRule.CREATOR)
            )
        }

        override fun newArray(size: Int): Array<DocumentDataField?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDataField> = Creator()
    }
}
