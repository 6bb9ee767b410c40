// Stand-in for Android-Image-Cropper's CropImage (com.canhub.cropper, not served). The crop is made
// without a crop screen: the image is cut to the largest centred rectangle of the fixed aspect ratio
// (the whole image when the ratio is free) and written as a JPEG to the app's cache.
package com.canhub.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

object CropImage {
    const val CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT"
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204

    @JvmStatic
    fun activity(uri: Uri?): ActivityBuilder = ActivityBuilder(uri)

    @JvmStatic
    fun getActivityResult(data: Intent?): ActivityResult? =
        data?.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT)

    internal fun crop(context: Context, uri: Uri?, options: CropImageOptions): ActivityResult {
        return try {
            requireNotNull(uri) { "No image to crop" }
            val source = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalStateException("Failed to load the image: $uri")
            var left = 0
            var top = 0
            var width = source.width
            var height = source.height
            if (options.fixAspectRatio && options.aspectRatioX > 0 && options.aspectRatioY > 0) {
                val ratio = options.aspectRatioX.toDouble() / options.aspectRatioY
                if (width.toDouble() / height > ratio) {
                    width = Math.round(height * ratio).toInt().coerceIn(1, source.width)
                    left = (source.width - width) / 2
                } else {
                    height = Math.round(width / ratio).toInt().coerceIn(1, source.height)
                    top = (source.height - height) / 2
                }
            }
            val cropped = Bitmap.createBitmap(source, left, top, width, height)
            val file = File(context.cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            ActivityResult(uri, Uri.fromFile(file), null)
        } catch (e: Exception) {
            ActivityResult(uri, null, e)
        }
    }

    class ActivityBuilder internal constructor(private val uri: Uri?) {
        private val options = CropImageOptions()

        fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int): ActivityBuilder {
            options.aspectRatioX = aspectRatioX
            options.aspectRatioY = aspectRatioY
            options.fixAspectRatio = true
            return this
        }

        fun start(activity: Activity) {
            activity.startActivityForResult(CropImageActivity.intent(activity, uri, options), CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        }

        fun start(context: Context, fragment: Fragment) {
            fragment.startActivityForResult(CropImageActivity.intent(context, uri, options), CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        }
    }

    class ActivityResult(
        originalUri: Uri?,
        uriContent: Uri?,
        error: Exception?
    ) : CropImageView.CropResult(originalUri, uriContent, error), Parcelable {

        /**
         * Only the source URI, the cropped image's URI and the error are written to the parcel,
         * unlike the library's ActivityResult, which also carries the crop points, crop
         * rectangles, rotation and sample size.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(originalUri, flags)
            dest.writeParcelable(uriContent, flags)
            dest.writeSerializable(error)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(source: Parcel): ActivityResult = ActivityResult(
                source.readParcelable(Uri::class.java.classLoader),
                source.readParcelable(Uri::class.java.classLoader),
                source.readSerializable() as Exception?
            )

            override fun newArray(size: Int): Array<ActivityResult?> = arrayOfNulls(size)
        }
    }
}
