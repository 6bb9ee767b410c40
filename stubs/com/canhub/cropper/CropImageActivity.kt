// Stand-in for Android-Image-Cropper's CropImageActivity (com.canhub.cropper, not served): it shows no
// crop screen; it makes the crop (CropImage.crop) and finishes with the result at once.
package com.canhub.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class CropImageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val options: CropImageOptions = intent.getParcelableExtra(EXTRA_OPTIONS) ?: CropImageOptions()
        val result = CropImage.crop(this, intent.getParcelableExtra(EXTRA_SOURCE), options)
        val resultCode = if (result.isSuccessful) RESULT_OK else CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE
        setResult(resultCode, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        finish()
    }

    companion object {
        private const val EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE"
        private const val EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS"

        internal fun intent(context: Context, uri: Uri?, options: CropImageOptions): Intent =
            Intent(context, CropImageActivity::class.java)
                .putExtra(EXTRA_SOURCE, uri)
                .putExtra(EXTRA_OPTIONS, options)
    }
}
