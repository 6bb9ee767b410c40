/*
 * Holds the tokens and expiry times of a sign-up session so it can be passed between Android
 * components as a Parcelable. The two tokens are written as strings and the Joda DateTime expiries
 * as Serializable values.
 */
package com.teltanix.driver.signUp.commonModel

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

class SignUpSession(val authToken: String,
                    val refreshToken: String,
                    val authTokenExpiration: DateTime,
                    val refreshExpiration: DateTime): Parcelable {

    companion object CREATOR: Parcelable.Creator<SignUpSession> {
        override fun createFromParcel(parcel: Parcel): SignUpSession {
            // Reads fields in the exact order writeToParcel writes them; reordering either side
            // mixes up the tokens or fails the DateTime casts.
            return SignUpSession(parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as DateTime,
                parcel.readSerializable() as DateTime)
        }

        override fun newArray(size: Int): Array<SignUpSession?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authToken)
        dest.writeString(refreshToken)
        dest.writeSerializable(authTokenExpiration)
        dest.writeSerializable(refreshExpiration)
    }

}
