/*
 * Holds one rider's profile and ride-note details and lets Android pass them between components as
 * a Parcelable. writeToParcel and createFromParcel must keep the same field order, because a
 * Parcel is read back in the order it was written.
 */
package com.teltanix.driver.rideFlow.dorvaNex.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import us.cylevik.client.data.UserGender

class RiderInfoNoteModel(
    val imageUrl: String?,
    val gender: UserGender,
    val birthday: DateTime?,
    val needsBooster: Boolean,
    val frontSeatAuthorized: Boolean,
    val mustBeMet: Boolean,
    val notes: String?,
    val uuid: String,
    private val id: Int,
    val fullName: String,
    val truncatedName: String
) : Parcelable {
    /**
     * Reads the eleven fields in exactly the order writeToParcel writes them, so adding or moving
     * a field means changing both places.
     */
    class RiderInfoNoteModelCreator : Parcelable.Creator<RiderInfoNoteModel> {
        /**
         * Each !! throws if that string was written as null; gender is rebuilt from its enum name,
         * so an unknown name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): RiderInfoNoteModel =
            RiderInfoNoteModel(
                imageUrl = parcel.readString(),
                gender = UserGender.valueOf(parcel.readString()!!),
                birthday = parcel.readSerializable() as DateTime?,
                needsBooster = parcel.readInt() != 0,  // Reading Boolean as Int
                frontSeatAuthorized = parcel.readInt() != 0,  // Reading Boolean as Int
                mustBeMet = parcel.readInt() != 0,  // Reading Boolean as Int
                notes = parcel.readString(),
                uuid = parcel.readString()!!,
                id = parcel.readInt(),
                fullName = parcel.readString()!!,
                truncatedName = parcel.readString()!!
            )

        /**
         * The array holds only nulls for Android to fill.
         */
        override fun newArray(size: Int): Array<RiderInfoNoteModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        // Written by name so that UserGender.valueOf can rebuild it when read.
        out.writeString(gender.name)
        // A null birthday is written and read back as null.
        out.writeSerializable(birthday)
        out.writeInt(if (needsBooster) 1 else 0)  // Writing Boolean as Int
        out.writeInt(if (frontSeatAuthorized) 1 else 0)  // Writing Boolean as Int
        out.writeInt(if (mustBeMet) 1 else 0)  // Writing Boolean as Int
        out.writeString(notes)
        out.writeString(uuid)
        out.writeInt(id)
        out.writeString(fullName)
        out.writeString(truncatedName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RiderInfoNoteModel> = RiderInfoNoteModelCreator()
    }
}
