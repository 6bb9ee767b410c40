/*
 * Holds one input validation rule (its type, a value as text and an optional message) and
 * implements Parcelable by hand so it can be placed in a Parcel.
 */
package us.cylevik.client.response

import android.os.Parcel
import android.os.Parcelable

data class ValidationRule(
    val type: ValidationType,
    val value: String,
    val message: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the type as its enum name, then value, then message; createFromParcel must read them
     * back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(value)
        out.writeString(message)
    }

    class Creator : Parcelable.Creator<ValidationRule> {
        override fun createFromParcel(parcel: Parcel): ValidationRule {
            // valueOf throws if the name matches no constant, and the casts throw on null.
            return ValidationRule(
                ValidationType.valueOf(parcel.readString() as String),
                parcel.readString() as String,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ValidationRule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationRule> = Creator()
    }
}
