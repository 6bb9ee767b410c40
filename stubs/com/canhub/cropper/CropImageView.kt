// Stand-in for Android-Image-Cropper's CropImageView (com.canhub.cropper, not served): only its
// CropResult, the outcome of a crop.
package com.canhub.cropper

import android.net.Uri

class CropImageView private constructor() {

    open class CropResult(
        val originalUri: Uri?,
        val uriContent: Uri?,
        val error: Exception?
    ) {
        val isSuccessful: Boolean
            get() = error == null
    }
}
