/*
 * Holds a promotion's terms as three nullable strings and is Parcelable, so IncentiveResponse can
 * nest it. The strings are written and read in the same order, header, description, url. No
 * presence flag is needed because writeString and readString carry null themselves.
 */
package us.cylevik.client.response.promotions

import android.os.Parcel
import android.os.Parcelable

class PromoTerms(
    val header: String?,
    val description: String?,
    val url: String?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PromoTerms> = Creator()
    }

    class Creator : Parcelable.Creator<PromoTerms> {
        override fun createFromParcel(parcel: Parcel) =
            PromoTerms(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<PromoTerms>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(description)
        parcel.writeString(url)
    }
}
