package us.cylevik.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Light or dark colours for views shown over a map, following the map's night mode. Parcels as
 * its name.
 */
enum class ColorTheme : Parcelable {
    LIGHT,
    DARK;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorTheme> {
            override fun createFromParcel(parcel: Parcel): ColorTheme = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<ColorTheme?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun from(isDarkMode: Boolean): ColorTheme = if (isDarkMode) DARK else LIGHT

        @JvmStatic
        fun fromDarkMode(darkMode: Boolean): ColorTheme = from(darkMode)
    }
}
