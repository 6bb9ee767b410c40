/*
 * Makes a two-value enum Parcelable by writing the constant's name as a string. ParcelCreator
 * turns that name back into the constant with valueOf, and CREATOR exposes ParcelCreator as the
 * static field Android reads when unparceling.
 */
package com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.model

import android.os.Parcel
import android.os.Parcelable

enum class StateVerificationAction : Parcelable {
    FLOW_RESTART_NEEDED, NONE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<StateVerificationAction> {
        override fun createFromParcel(parcel: Parcel): StateVerificationAction {
            // Throws if the stored string is null or names no constant.
            return StateVerificationAction.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<StateVerificationAction>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StateVerificationAction> = StateVerificationAction.ParcelCreator()
    }
}
