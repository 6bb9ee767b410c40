/*
 * Lists the actions a driver can take at a geofence and makes them Parcelable by writing each
 * constant's name as a string, which the nested creator turns back into a constant with valueOf.
 */
package com.teltanix.driver.rideFlow.navContainer.model

import android.os.Parcel
import android.os.Parcelable.Creator
import android.os.Parcelable

enum class GeofenceAction : Parcelable {
    ARRIVE,
    PICK_UP,
    DROP_OFF,
    CANCEL
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class GeofenceActionCreator : Creator<GeofenceAction> {
        override fun createFromParcel(parcel: Parcel): GeofenceAction {
            // A null string fails at the !! check, and a name that is not a constant makes valueOf
            // throw.
            return GeofenceAction.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GeofenceAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<GeofenceAction> = GeofenceActionCreator()
    }
}
