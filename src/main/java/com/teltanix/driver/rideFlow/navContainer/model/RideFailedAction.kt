/*
 * Lists the retry choices offered after a failed ride step, meaning depart or complete again, and
 * makes them Parcelable by name. writeToParcel stores the constant's name, and the CREATOR field,
 * exposed statically by @JvmField, rebuilds it with valueOf.
 */
package com.teltanix.driver.rideFlow.navContainer.model

import android.os.Parcel
import android.os.Parcelable.Creator
import android.os.Parcelable

enum class RideFailedAction : Parcelable {
    TRY_DEPART_AGAIN,
    TRY_COMPLETE_AGAIN;
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
    
    class RideFailedActionCreator : Creator<RideFailedAction> {
        override fun createFromParcel(parcel: Parcel): RideFailedAction {
            // Throws if the stored string is null or names no constant.
            return RideFailedAction.valueOf(parcel.readString()!!)
        }
        
        override fun newArray(size: Int): Array<RideFailedAction?> {
            return arrayOfNulls(size)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Creator<RideFailedAction> = RideFailedActionCreator()
    }
}
