/*
 * Immutable description of one tag. It is Parcelable so it can be put in a Bundle, and a null icon
 * means the tag has no image.
 */
package com.teltanix.driver.view.tagDynamic

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicTagItem(val text: String, @ColorInt val textColor: Int, @ColorInt val backgroundColor: Int, @DrawableRes val icon: Int? = null): Parcelable
