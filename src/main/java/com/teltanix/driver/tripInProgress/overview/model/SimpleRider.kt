/*
 * Carries one rider's identity, profile and seating flags between Android components by flattening
 * them into a Parcel and rebuilding them through CREATOR. writeToParcel and SimpleRiderCreator
 * must handle the same fields in the same order with matching types. Booleans travel as ints and
 * gender travels as its enum name. Sorting uses firstName alone, while equality and hashing use id
 * alone.
 */
package com.teltanix.driver.tripInProgress.overview.model

import android.os.Parcel
import android.os.Parcelable
import us.cylevik.client.data.UserGender

class SimpleRider(
    val id: Int,
    val uuid: String,
    val slug : String,
    val firstName: String,
    val lastName: String,
    val gender: UserGender,
    val birthday: org.joda.time.DateTime?,
    val notes : String?,
    val imageUrl : String?,
    val isNeedsBooster: Boolean,
    val codeWord : String,
    val displayName: String,
    val isMaySitInFrontSeat: Boolean,
    val isMustBeMet: Boolean

) : Comparable<SimpleRider>, Parcelable{
    /**
     * The when has no else branch, so a new UserGender constant needs its own branch here before
     * this compiles.
     */
    val genderLabel : String
        get(){
            return gender.let{
                when(it){
                    UserGender.MALE -> "Male"
                    UserGender.FEMALE -> "Female"
                    UserGender.NON_BINARY -> "Non-binary"
                }
            }
        }

    /**
     * Joins the two names with one space: "Ana" and "Lee" give "Ana Lee", and an empty lastName
     * leaves a trailing space.
     */
    val fullName : String
        get(){
            return "$firstName $lastName"
        }

    override fun describeContents(): Int {
        return 0
    }

    class SimpleRiderCreator : Parcelable.Creator<SimpleRider> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. Each !! throws if a
         * non-null field comes back null, while birthday, notes and imageUrl may be null. valueOf
         * throws if the stored name matches no UserGender constant.
         */
        override fun createFromParcel(parcel: Parcel) = SimpleRider(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,parcel.readString()!!, parcel.readString()!!,
                UserGender.valueOf(parcel.readString()!!),parcel.readSerializable() as org.joda.time.DateTime?, parcel.readString(),
                parcel.readString(),parcel.readInt() != 0,parcel.readString()!!, parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0)

        override fun newArray(size: Int): Array<SimpleRider?> = arrayOfNulls(size)
    }
    /**
     * Any change to field order or types here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(uuid)
        out.writeString(slug)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(gender.name)
        out.writeSerializable(birthday)
        out.writeString(notes)
        out.writeString(imageUrl)
        // A true flag is written as 1 and a false one as 0; the reader treats any non-zero value
        // as true.
        out.writeInt(if (isNeedsBooster) 1 else 0)
        out.writeString(codeWord)
        out.writeString(displayName)
        out.writeInt(if (isMaySitInFrontSeat) 1 else 0)
        out.writeInt(if (isMustBeMet) 1 else 0)
    }

    /**
     * Two riders with different ids but the same first name compare as 0, even though equals
     * returns false for them.
     */
    override fun compareTo(other: SimpleRider): Int {
        return firstName.compareTo(other.firstName)
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // SimpleRider.
        if (other?.javaClass != javaClass) return false

        other as SimpleRider

        if (id != other.id) return false
        return true
    }
    /**
     * Matches equals, which looks only at id.
     */
    override fun hashCode(): Int {
        return id
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleRider> = SimpleRiderCreator()
    }
}
