/*
 * Holds a user's account details and lets them travel through a Parcel, as in Intent extras or
 * Bundles. writeToParcel and CREATOR.createFromParcel handle the seven strings in the same fixed
 * order, and pendingEmail is the only one that may be null.
 */
package com.teltanix.driver.profile.account.details.model

import android.os.Parcel
import android.os.Parcelable

class AccountDetails(
    val profilePhotoUrl: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val email: String,
    val address: String,
    val pendingEmail: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly, because a Parcel
     * stores values by position, not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.profilePhotoUrl)
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        dest.writeString(this.phoneNumber)
        dest.writeString(this.email)
        dest.writeString(this.address)
        dest.writeString(this.pendingEmail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountDetails> = object : Parcelable.Creator<AccountDetails> {
            // The first six reads use !!, so a parcel where any of those strings is null throws
            // NullPointerException. Only the seventh, pendingEmail, may come back null.
            override fun createFromParcel(source: Parcel): AccountDetails {
                return AccountDetails(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<AccountDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
