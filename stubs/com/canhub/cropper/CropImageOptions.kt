// Stand-in for Android-Image-Cropper's CropImageOptions (com.canhub.cropper, not served).
package com.canhub.cropper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CropImageOptions(
    var toolbarColor: Int? = null,
    var aspectRatioX: Int = 1,
    var aspectRatioY: Int = 1,
    var fixAspectRatio: Boolean = false
) : Parcelable
