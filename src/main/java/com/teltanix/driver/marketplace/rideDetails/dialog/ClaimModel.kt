/*
 * Carries a claim dialog's content inside a Bundle through a hand-written Parcelable. The parcel
 * holds no field names, so writeToParcel and ParcelCreator must read and write the fields in the
 * same order. Nullable ints and the boolean are stored as ints.
 */
package com.teltanix.driver.marketplace.rideDetails.dialog

import android.os.Parcel
import android.os.Parcelable
import claims2.ClaimState

internal class ClaimModel(
    val header: String,
    val details: String?,
    val buttonText: String,
    val type: ClaimState,
    val iconRes: Int,
    val iconColor: Int? = null,
    val iconBackgroundColor: Int? = null,
    val cancelable: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(header)
        out.writeString(details)
        out.writeString(buttonText)
        // The enum is stored by its name, and valueOf on read throws IllegalArgumentException for
        // a name that ClaimState no longer has.
        out.writeString(type.name)
        out.writeInt(iconRes)
        // Each nullable int is written as a presence flag followed by its value only when present;
        // a null writes just 0, while 5 writes 1 and then 5.
        if (iconColor == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(iconColor)
        }
        if (iconBackgroundColor == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(iconBackgroundColor)
        }
        out.writeInt(if (cancelable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ClaimModel> {
        /**
         * The reads mirror the write order; the !! on header and buttonText hold because those
         * properties are non-null when written.
         */
        override fun createFromParcel(parcel: Parcel) = ClaimModel(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            ClaimState.valueOf(parcel.readString()!!),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ClaimModel?> = arrayOfNulls(size)
    }
}
