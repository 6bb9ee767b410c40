/*
 * Contact record for a rider that can be passed through an Android Parcel. writeToParcel and
 * CREATOR handle the fields in one fixed order, and each nullable Int is preceded by a 0 or 1
 * presence flag. The two sides must stay in step, or every later field is read from the wrong
 * position.
 */
package us.cylevik.client.data

import android.os.Parcel
import android.os.Parcelable

class RiderContact(
    val uuid: String?,
    val firstName: String?,
    val lastName: String?,
    val organizerId: Int?,
    val passengerId: Int?,
    val phoneNumber: String?,
    val role: String? = null,
    val relationship: String? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<RiderContact> {
            override fun createFromParcel(parcel: Parcel): RiderContact {
                // Named arguments are evaluated in the order written, so the reads follow
                // writeToParcel's sequence; for each id the flag is read first, and the value is
                // read only when the flag is nonzero.
                return RiderContact(
                    uuid = parcel.readString(),
                    firstName = parcel.readString(),
                    lastName = parcel.readString(),
                    organizerId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    passengerId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    phoneNumber = parcel.readString(),
                    role = parcel.readString(),
                    relationship = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RiderContact?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(this.uuid)
        out.writeString(this.firstName)
        out.writeString(this.lastName)
        // A null id writes a lone 0, a present one writes 1 then the value, e.g. organizerId 42
        // writes 1, 42.
        if (this.organizerId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(this.organizerId)
        }
        if (this.passengerId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(this.passengerId)
        }
        out.writeString(this.phoneNumber)
        out.writeString(this.role)
        out.writeString(this.relationship)
    }
}
