/*
 * Holds a label and an optional kind, and is Parcelable so IncentiveResponse can nest it. The kind
 * is written by its constant name after a presence flag.
 */
package us.cylevik.client.response.promotions

import android.os.Parcel
import android.os.Parcelable

class SearchAction(
    val label: String,
    val kind: SearchActionKind?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SearchAction> = Creator()
    }

    class Creator : Parcelable.Creator<SearchAction> {
        /**
         * The label is read with !! because it is non-null. The kind is rebuilt with valueOf from
         * the stored name, which throws if that name matches no SearchActionKind constant.
         */
        override fun createFromParcel(parcel: Parcel) =
            SearchAction(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SearchActionKind.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<SearchAction>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        kind?.let {
            parcel.writeInt(1)
            // Writes the Kotlin constant name, such as SERIES_PROMOTION, rather than the Gson
            // name, because valueOf reads it back.
            parcel.writeString(kind.name)
        } ?: run{
            parcel.writeInt(0)
        }
    }
}
