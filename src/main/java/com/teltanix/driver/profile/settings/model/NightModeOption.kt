/*
 * Lists the night-mode choices, links each to its label string, and makes them parcelable by
 * constant name.
 */
package com.teltanix.driver.profile.settings.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.teltanix.driver.R
import app.edge.Measurable

enum class NightModeOption : Measurable, Parcelable {
    AUTOMATIC,
    ALWAYS_DAY,
    ALWAYS_NIGHT;

    /**
     * Despite its name, size holds a string resource id, not a count.
     */
    @get:StringRes
    override val size: Int
        get() = when (this) {
            AUTOMATIC -> R.string.map_settings_automatic
            ALWAYS_DAY -> R.string.map_settings_day
            ALWAYS_NIGHT -> R.string.map_settings_night
        }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    companion object CREATOR : Parcelable.Creator<NightModeOption> {

        // The name read back must match a current constant, or valueOf throws.
        override fun createFromParcel(parcel: Parcel) = NightModeOption.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<NightModeOption?> = arrayOfNulls(size)
    }
}
