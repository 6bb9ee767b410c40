/*
 * Holds what one stacked avatar slot shows (an image URL, initials, a drawable resource, optional
 * text styling and a colour theme) and lets it travel in a Parcel. The write and read paths must
 * handle the fields in the same order, and each nullable Int or object is preceded by a 0/1
 * presence flag.
 */
package us.cylevik.common.view.garmeRexViews.adapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import us.cylevik.common.model.ColorTheme

data class StackedUserImageItem(
    val imageUrl: String? = null,
    val initials: String? = null,
    @DrawableRes val drawable: Int? = null,
    val textConfig: TextConfig? = null,
    val theme: ColorTheme = ColorTheme.LIGHT
) : Parcelable {
    /**
     * Rebuilds an item by reading fields in exactly the order writeToParcel writes them;
     * reordering either side shifts every later read.
     */
    companion object CREATOR : Parcelable.Creator<StackedUserImageItem> {
        override fun createFromParcel(parcel: Parcel): StackedUserImageItem {
            return StackedUserImageItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else TextConfig.CREATOR.createFromParcel(parcel),
                ColorTheme.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StackedUserImageItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(imageUrl)
        writeString(initials)

        // Example: drawable = null writes only 0, while drawable = 7 writes 1 then 7, matching the
        // read side.
        if (drawable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(drawable)
        }

        if (textConfig == null) {
            writeInt(0)
        } else {
            writeInt(1)
            textConfig.writeToParcel(this, flags)
        }

        // Theme is non-null, so it is written last with no flag.
        theme.writeToParcel(this, flags)
    }

    override fun describeContents() = 0
}
