/*
 * Carries an incentive promotion's data and lets it pass through an Android Parcel. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order. Nullable ints, nested
 * objects and the boolean are each preceded by an int flag, 1 when present and 0 when null.
 * Strings and DateTimes use writeString and writeSerializable, which carry null on their own.
 * Adding or reordering a field means changing both methods together.
 */
package us.cylevik.client.response.promotions

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

class IncentiveResponse(
    val uuid: String?,
    val searchAction: SearchAction?,
    val metroSlug: String?,
    val displayStartsAt: DateTime?,
    val displayEndsAt: DateTime?,
    val promotionStartsAt: DateTime?,
    val promotionEndsAt: DateTime?,
    val title: String?,
    val description: String?,
    val bonusCents: Int?,
    val advancedClaimDays: Int?,
    val advancedClaimHours: Int?,
    val requiredRidesCount: Int?,
    val completedRidesCount: Int?,
    val upcomingRidesCount: Int?,
    val terms: PromoTerms?,
    val primaryDriverTripsOnly: Boolean?,
    val timingTag: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncentiveResponse> = Creator()
    }

    class Creator : Parcelable.Creator<IncentiveResponse> {
        /**
         * Reads in exactly the order writeToParcel writes. Each readInt() == 0 consumes a presence
         * flag before its value, so any mismatch shifts every later field. For example, a
         * bonusCents of 500 is read as flag 1 and then 500, while a null is read as flag 0 alone.
         */
        override fun createFromParcel(parcel: Parcel) =
            IncentiveResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else SearchAction.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else PromoTerms.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable contract
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<IncentiveResponse>(size)
    }

    /**
     * Returns 0 because none of the contents are file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        // Writes flag 1 before the nested SearchAction data so the reader knows to call
        // SearchAction.CREATOR. A null writes only 0.
        searchAction?.let {
            parcel.writeInt(1)
            searchAction.writeToParcel(parcel, flags)
        } ?: run{
            parcel.writeInt(0)
        }

        parcel.writeString(metroSlug)
        // These are written with writeSerializable, so the reader casts readSerializable back to
        // DateTime?.
        parcel.writeSerializable(displayStartsAt)
        parcel.writeSerializable(displayEndsAt)
        parcel.writeSerializable(promotionStartsAt)
        parcel.writeSerializable(promotionEndsAt)
        parcel.writeString(title)
        parcel.writeString(description)
        // Every Int? field uses the same flag-then-value layout. For example, a null writes [0]
        // and 250 writes [1, 250].
        bonusCents?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run{
            parcel.writeInt(0)
        }

        advancedClaimDays?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run{
            parcel.writeInt(0)
        }

        advancedClaimHours?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run{
            parcel.writeInt(0)
        }

        requiredRidesCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run{
            parcel.writeInt(0)
        }

        completedRidesCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run{
            parcel.writeInt(0)
        }
        upcomingRidesCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run{
            parcel.writeInt(0)
        }
        // The nested PromoTerms is written inline after flag 1, and the reader rebuilds it with
        // PromoTerms.CREATOR.
        terms?.let {
            parcel.writeInt(1)
            terms.writeToParcel(parcel, flags)
        } ?: run{
            parcel.writeInt(0)
        }
        // When present, the Boolean? takes two ints: flag 1, then 1 for true or 0 for false. The
        // reader maps any nonzero value back to true, so null, false and true become [0], [1, 0]
        // and [1, 1].
        primaryDriverTripsOnly?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (primaryDriverTripsOnly) 1 else 0)
        } ?: run{
            parcel.writeInt(0)
        }
        // timingTag is written last, matching the last readString in createFromParcel.
        parcel.writeString(timingTag)
    }
}
