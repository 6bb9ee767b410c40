/*
 * Carries one rider's drop-off stop between Android components as a Parcelable: the rider, the
 * estimated arrival, the stop number, and an optional time zone and notes. The parcel holds no
 * field names. Because of this, writeToParcel and createFromParcel must keep the same order:
 * rider, time, int, then the three strings.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.model

import android.os.Parcel
import android.os.Parcelable
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import org.joda.time.DateTime

class DropOffModel(
    val rider: SimpleRider,
    val estimatedArrivesAt: DateTime,
    val stopNumber: Int,
    val timeZoneName: String?,
    val riderLocationNotes: String?,
    val waypointNotes: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The rider is written by its own writeToParcel and read back by SimpleRider.CREATOR, so
        // both sides must consume exactly the same data.
        rider.writeToParcel(parcel, flags)
        // Read back with readSerializable and cast to DateTime.
        parcel.writeSerializable(estimatedArrivesAt)
        parcel.writeInt(stopNumber)
        parcel.writeString(timeZoneName)
        parcel.writeString(riderLocationNotes)
        parcel.writeString(waypointNotes)
    }

    override fun describeContents(): Int {
        // No file descriptors are written into the parcel, so no content flags are set.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DropOffModel> {
        override fun createFromParcel(parcel: Parcel): DropOffModel {
            return DropOffModel(
                SimpleRider.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as DateTime,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DropOffModel?> {
            return arrayOfNulls(size)
        }
    }
}
