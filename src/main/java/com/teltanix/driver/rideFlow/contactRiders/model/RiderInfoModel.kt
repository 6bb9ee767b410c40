package com.teltanix.driver.rideFlow.contactRiders.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNoteModel
import com.teltanix.driver.view.tagDynamic.DynamicTagItem

/**
 * Holds detailed information about a rider.
 */
class RiderInfoModel(
    val uuid: String,                       // Unique Identifier of the rider
    val imageUrl: String?,                  // URL of the rider's profile image
    val initials: String,                   // Initials of the rider
    val name: String,                       // Name of the rider
    val description: String,                // Brief description of the rider
    val tags: List<DynamicTagItem>?,        // Tags associated with the rider
    val notes: List<RiderNoteModel>         // List of notes associated with the rider
) : Parcelable {

    // Constructor that accepts a Parcel object to reconstruct an instance of RiderInfoModel.
    constructor(parcel: Parcel) : this( // Unique Identifier of the rider
        uuid = parcel.readString()!!,
        imageUrl = parcel.readString(), // URL of the rider's profile image
        initials = parcel.readString()!!, // Initials of the rider
        name = parcel.readString()!! , // Name of the rider
        description = parcel.readString()!!, // Brief description of the rider
        // Read the flag for the list of tags. If it is 0, tags remain null.
        // Otherwise, read the list and initialize tags with it.
        tags = if (parcel.readInt() == 0) null else { // Tags associated with the rider
            // The presence flag is read before the count, mirroring writeToParcel. Dropping either
            // read shifts every later field.
            ArrayList<DynamicTagItem>().apply {
                repeat(parcel.readInt()) { add(parcelableCreator<DynamicTagItem>().createFromParcel(parcel)) }
            }
        },
        // Read the list of notes and initialize notes with it.
        notes = ArrayList<RiderNoteModel>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<RiderNoteModel>().createFromParcel(parcel))
            }
        },
    )

    // Writes all properties of the RiderInfoModel instance to a Parcel object.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in the Parcel constructor exactly.
        // Swapping any two writes, such as name and initials, silently swaps the values on the
        // other side.
        parcel.writeString(uuid)
        // imageUrl may be null, and readString gives the null back. This is why imageUrl alone is
        // read without !!.
        parcel.writeString(imageUrl)
        parcel.writeString(initials)
        parcel.writeString(name)
        parcel.writeString(description)
        // If tags is null, write 0. Otherwise, write 1 and then the list of tags.
        if (tags == null) {
            // 0 means tags is null, and 1 means a count and the items follow. An empty list writes
            // 1 and then 0, so it comes back empty rather than null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.count())
            tags.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // notes is never null, so it writes only a count. An empty list writes 0, and the reader
        // adds nothing.
        parcel.writeInt(notes.count())
        notes.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    // Indicates whether this class instance includes any special objects that affect the interpretation of the class.
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags apply.
        return 0
    }

    // Companion object that implements Parcelable.Creator to create instances of RiderInfoModel from Parcels.
    companion object CREATOR : Parcelable.Creator<RiderInfoModel> {
        override fun createFromParcel(parcel: Parcel): RiderInfoModel {
            return RiderInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<RiderInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
