/*
 * Carries a background drawable and a text colour resource used to restyle initials, and moves
 * them through a Parcel as two plain ints.
 */
package us.cylevik.common.view.garmeRexViews.adapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class TextConfig(@DrawableRes val backgroundResId: Int, @ColorRes val textColor: Int) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<TextConfig> {
        /**
         * Reads the two ints in the order writeToParcel writes them. Callers must consume any
         * presence flag beforehand.
         */
        override fun createFromParcel(parcel: Parcel): TextConfig {
            return TextConfig(
                backgroundResId = parcel.readInt(),
                textColor = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TextConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes two ints with no presence flag; StackedUserImageItem writes its own flag before this.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(backgroundResId)
        writeInt(textColor)
    }

    /**
     * No file descriptors are written, so this reports 0.
     */
    override fun describeContents() = 0
}
