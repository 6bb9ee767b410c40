/*
 * Defines a two-choice action enum, retry or cancel, that crosses a Parcel as its constant name.
 */
package com.teltanix.driver.tripInProgress.nav.model

import android.os.Parcel
import android.os.Parcelable

enum class TermsAction : Parcelable {
    TRY_AGAIN,
    CANCEL;

    class TermsActionCreator : Parcelable.Creator<TermsAction> {
        override fun createFromParcel(parcel: Parcel): TermsAction {
            // Reverses writeToParcel, so a stored "CANCEL" maps back to CANCEL. A null read throws
            // before valueOf runs.
            return TermsAction.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TermsAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsAction> = TermsActionCreator()
    }
}
