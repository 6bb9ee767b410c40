/*
 * Drives photo capture for a host activity or fragment. It checks storage permissions, shows
 * PhotoOptionsDialogFragment, launches the camera or gallery, sends the image through a crop
 * activity, and decodes the cropped image into a PhotoResult. Every step returns through
 * onActivityResult, which the host must forward: request codes 98 and 99 start a crop, and the
 * crop library's code leads to decoding. pendingPhotoUri carries the camera target from launch to
 * result. Progress is published on three LiveData streams.
 */
package us.cylevik.common.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MutableLiveData

import logging.AppLogger

import com.canhub.cropper.CropImage

import com.teltanix.driver.R

import platform.MediaIntents
import platform.PermissionChecker

import utils.ResourceUtils

import photo.CropOptions
import photo.PhotoResult

import us.cylevik.common.fragment.PhotoOptionsDialogFragment

import java.util.Objects

/**
 * Provides the logic necessary to pick and crop a local photo.
 * Displays a dialog with options for either getting a photo from the
 * camera app or from a photo gallery app.
 * Then, uses an activity result to get a cropped bitmap.
 *
 * IMPORTANT - you must remember to forward activity
 * result callbacks to this helper.
 */
class PhotoHelper(
    private var fragment: Fragment? = null,
    private var activity: AppCompatActivity? = null,
    private val cropOptions: CropOptions? = CropOptions()) : LifecycleObserver {

    /**
     * The getters read the private holders below at call time, so declaring them first is fine;
     * callers only get read-only types.
     */
    val dismissedLiveData: LiveData<Boolean>
        get() = _dismissedLiveData

    val pickedLiveData: LiveData<Boolean>
        get() = _pickedLiveData

    val bitmapLiveData: LiveData<PhotoResult>
        get() = _bitmapLiveData

    /**
     * Dismissed is fed from the dialog's onDismissed, picked from either choice, and bitmap once a
     * cropped image is decoded.
     */
    private val _dismissedLiveData = MutableLiveData<Boolean>()
    private val _pickedLiveData = MutableLiveData<Boolean>()
    private val _bitmapLiveData = MutableLiveData<PhotoResult>()

    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * With both hosts null this throws NullPointerException with the message; with both given, the
     * activity is used throughout.
     */
    init {
        if (activity == null) {
            Objects.requireNonNull(fragment, "Must supply either one Fragment or one Activity.")
        }

        (activity?.lifecycle ?: fragment?.lifecycle)!!.a(this)
    }

    private fun getHostActivity(): FragmentActivity? =
        activity ?: fragment?.getLifecycleActivity()

    private fun getHostContext(): Context? =
        activity ?: fragment?.context

    private fun hasStoragePermissions() =
        PermissionChecker.hasPermissions(getHostActivity(), *storagePermissions)

    private fun requestStoragePermissions(requestCode: Int) =
        PermissionChecker.requestPermissions(getHostActivity(), requestCode, *storagePermissions)

    private fun showOptionsDialog() {
        val dialog = PhotoOptionsDialogFragment()
        dialog.setListener(object : PhotoOptionsDialogFragment.PhotoOptionsListener {
            override fun onGalleryChosen() {
                _pickedLiveData.n(true)
                launchGallery()
            }

            override fun onCameraChosen() {
                _pickedLiveData.n(true)
                launchCamera()
            }

            override fun onDismissed() {
                _dismissedLiveData.n(true)
            }
        })

        // Without a host activity the dialog is not shown, and nothing is reported.
        getHostActivity()?.supportFragmentManager?.let {
            dialog.show(it, PhotoOptionsDialogFragment::class.java.name)
        }
    }

    /**
     * Both storage permissions must already be granted. Otherwise this call only requests them
     * with requestCode, 97 by default, and shows no dialog, so showing it needs another pickPhoto
     * call.
     */
    fun pickPhoto(requestCode: Int = 97) {
        if (hasStoragePermissions()) {
            showOptionsDialog()
        } else {
            requestStoragePermissions(requestCode)
        }
    }

    /**
     * Kept from launchCamera until the 99 result crops it, and passed into every PhotoResult.
     */
    private var pendingPhotoUri: Uri? = null

    private fun launchCamera() {
        pendingPhotoUri = activity.let {
            if (it != null) MediaIntents.startCameraForActivity(it, 99)
            else MediaIntents.startCameraForFragment(fragment, 99)
        }
    }

    private fun launchGallery() {
        // Cleared so a gallery result never carries an earlier camera Uri.
        pendingPhotoUri = null
        val hostActivity = activity
        if (hostActivity != null) {
            MediaIntents.startGalleryForActivity("image/jpeg", hostActivity, 98)
        } else {
            MediaIntents.startGalleryForFragment("image/jpeg", fragment, 98)
        }
    }

    /**
     * The second Uri is the cropped output from loadBitmap. The third is the camera Uri, or null
     * after a gallery pick.
     */
    private fun postBitmap(bitmap: Bitmap?, originalUri: Uri?) {
        _bitmapLiveData.n(PhotoResult(bitmap, originalUri, pendingPhotoUri))
    }

    private fun startCrop(uri: Uri?) {
        getHostContext()?.let { context ->
            var builder = CropImage.activity(uri)

            // The aspect ratio is fixed only when both X and Y are set; otherwise the library's
            // default applies.
            cropOptions?.let {
                if (it.aspectRatioX != null && it.aspectRatioY != null) {
                    builder = builder.setAspectRatio(it.aspectRatioX!!, it.aspectRatioY!!)
                }
            }

            // The fragment branch relies on init having required a fragment whenever no activity
            // was given.
            val hostActivity = activity
            if (hostActivity != null) {
                builder.start(hostActivity)
            } else {
                builder.start(context, fragment!!)
            }
        }
    }

    private fun loadBitmap(uri: Uri?) {
        if (uri == null) {
            getHostContext()?.let { ResourceUtils.showMessage(it, R.string.couldnt_load_photo) }
            return
        }

        try {
            val stream = getHostActivity()?.contentResolver?.openInputStream(uri)
            // use closes the stream. decodeStream returns null for undecodable data, and a missing
            // stream also gives null, so the posted bitmap may be null.
            val bitmap = stream?.use { BitmapFactory.decodeStream(it) }
            postBitmap(bitmap, uri)
        } catch (e: Exception) {
            // Any failure while opening or decoding is logged and shown as a message; nothing is
            // posted.
            AppLogger.logException(e)
            AppLogger.logError(e, e.message ?: "")
            getHostContext()?.let { ResourceUtils.showMessage(it, R.string.couldnt_load_photo) }
        }
    }

    // region: Lifecycle

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed() {
        fragment?.lifecycle?.c(this)
        activity?.lifecycle?.c(this)
        // Clearing both hosts makes later host lookups return null, so startCrop does nothing
        // afterwards.
        activity = null
        fragment = null
    }

    /**
     * Camera flow: 99 with RESULT_OK crops pendingPhotoUri, the crop then answers with its own
     * code, and that leads to loadBitmap. Camera or gallery results that are not OK are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            // Photo was taken by camera app
            startCrop(pendingPhotoUri)
        } else if(requestCode == 98 && resultCode == Activity.RESULT_OK) {
            // Photo was chosen from gallery and we got the path as result
            startCrop(data?.data)
        }

        // Checked separately from the branches above; a crop result that is neither OK nor the
        // error code does nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // Photo was successfully processed by crop software
                loadBitmap(result?.uriContent)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The fallback means there is always an exception to log, even when the result
                // carries no error.
                val ex = result?.error ?: Exception("An error occurred")
                getHostContext()?.let {
                    ResourceUtils.showMessageText(it, ex.message ?: "")
                }
                AppLogger.logException(ex)
            }
        }
    }
}
