/*
 * Lets an activity or fragment ask the user for an image or file through a chooser dialog, then
 * delivers the picked content through LiveData. show opens FileSelectionDialogFragment, and its
 * fragment result comes back to onDialogResult, which records the chosen SelectionType and starts
 * the camera, gallery or browse path. Each path first checks the runtime permission it needs; if
 * that is missing, it requests it and retries from the permission callback, and a denial opens a
 * dialog that points to app settings. Camera and gallery images go through an optional crop step
 * and are decoded to a Bitmap, while browse results are posted with only their Uri. pendingKey,
 * pendingUri and lastSelectionType carry state between these asynchronous steps.
 */
package us.cylevik.common.helper

import com.teltanix.driver.R

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.assets.PermissionUtils
import app.assets.PhotoUriProvider
import app.extensions2.getColorCompat
import app.resources.StringIds
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.photoSelection.FileSelectionDialogFragment

/**
 * When both an activity and a fragment are passed, the activity takes precedence in every launcher
 * and getter below.
 */
class FileSelectionHelper
    constructor(
        private var fragment: Fragment? = null,
        private var activity: AppCompatActivity? = null,
        private val properties: SelectionOptions = SelectionOptions(),
        ) : LifecycleObserver {

    // Caller-supplied tag set by show and returned in the next SelectionResult, then cleared.
    private var pendingKey: Parcelable? = null
    // Set in onDialogResult before any launcher starts, and read by postResult, so a result can
    // only be posted after a dialog choice.
    private lateinit var lastSelectionType: SelectionType
    // Target Uri the camera writes into, kept so onCameraCaptured knows which file to crop or
    // decode. The gallery and browse paths reset it to null.
    private var pendingUri: Uri? = null
    // Written with postValue in postResult, so observers receive it on the main thread.
    private val resultData = MutableLiveData<SelectionResult>()
    val result: LiveData<SelectionResult> = resultData
    private val selectionTypeData = MutableLiveData<SelectionType>()
    val selectionType: LiveData<SelectionType> = selectionTypeData
    // Becomes true when the chooser dialog reports that it was dismissed without a choice.
    private val dismissedData = MutableLiveData<Boolean>()
    val dismissed: LiveData<Boolean> = dismissedData

    // All launchers are registered as property initializers because the Activity Result API only
    // accepts registration before the host reaches STARTED, so the helper has to be constructed
    // early in the host's life. Each launcher is null when no host was supplied.
    private val cameraLauncher = activity?.registerForActivityResult(
        ActivityResultContracts.TakePicture()) { success: Boolean ->
        onCameraCaptured(success)
    } ?: fragment?.registerForActivityResult(
        ActivityResultContracts.TakePicture()) { success: Boolean ->
        onCameraCaptured(success)
    }

    // Gallery and browse use the same GetContent contract but need separate launchers, so that
    // each result reaches its own handler.
    private val galleryLauncher = activity?.registerForActivityResult(
        ActivityResultContracts.GetContent()) { uri: Uri? ->
        onGalleryPicked(uri)
    } ?: fragment?.registerForActivityResult(
        ActivityResultContracts.GetContent()) { uri: Uri? ->
        onGalleryPicked(uri)
    }

    private val browseLauncher = activity?.registerForActivityResult(
        ActivityResultContracts.GetContent()) { uri: Uri? ->
        onBrowsePicked(uri)
    } ?: fragment?.registerForActivityResult(
        ActivityResultContracts.GetContent()) { uri: Uri? ->
        onBrowsePicked(uri)
    }

    // Each permission launcher routes its answer back to the matching launch method, which then
    // checks the permission again and proceeds.
    private val cameraPermissionLauncher = activity?.registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        onCameraPermission(isGranted)
    } ?: fragment?.registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        onCameraPermission(isGranted)
    }

    private val galleryPermissionLauncher = activity?.registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        onGalleryPermission(isGranted)
    } ?: fragment?.registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        onGalleryPermission(isGranted)
    }

    private val browsePermissionLauncher = activity?.registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        onBrowsePermission(isGranted)
    } ?: fragment?.registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        onBrowsePermission(isGranted)
    }

    // The cropper reports either a content Uri or an error.
    private val cropLauncher = activity?.registerForActivityResult(
        CropImageContract()) { cropResult ->
        onCropResult(cropResult)
    } ?: fragment?.registerForActivityResult(
        CropImageContract()) { cropResult ->
        onCropResult(cropResult)
    }

    // Runs after the launcher properties above, which are initialized in declaration order. With
    // no host those launchers are null, and this check throws before anything else uses them.
    init {
        if (activity == null && fragment == null) {
            throw NullPointerException(
                    "Must supply either one Fragment or one Activity in PhotoHelper2.")
        }
        // The !! cannot fail, because the check above guarantees that one host exists.
        val lifecycle: Lifecycle = (activity?.lifecycle ?: fragment?.lifecycle)!!
        lifecycle.addObserver(this)
        // Registered once at construction. The listener is bound to the host's lifecycle, so it
        // stops when the host does.
        registerDialogListener()
    }

    // Without CAMERA permission, the request is made and this method is called again from
    // onCameraPermission if the permission is granted.
    private fun launchCamera() {
        if (!PermissionUtils.hasPermissions(getContextOrNull(),
                        Manifest.permission.CAMERA)) {
            cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
            return
        }
        // TakePicture writes the photo into this Uri and reports only a Boolean, so the Uri has to
        // be remembered.
        val uri = PhotoUriProvider.createImageUri(getContextOrNull())
        pendingUri = uri
        cameraLauncher?.launch(uri)
    }

    // A false result, as when the user backs out of the camera, is reported as CANCEL on
    // selectionType.
    private fun onCameraCaptured(success: Boolean) {
        if (success) {
            if (properties.allowImageCrop) {
                startCrop(pendingUri)
            } else {
                handleDataSelected(pendingUri)
            }
        } else {
            selectionTypeData.value = SelectionType.CANCEL
        }
    }

    // Follows the same permission-then-retry flow as launchCamera, with the permission chosen by
    // API level.
    private fun launchGallery() {
        val permission = getReadImagesPermission(Build.VERSION.SDK_INT)
        if (!PermissionUtils.hasPermissions(getContextOrNull(), permission)) {
            galleryPermissionLauncher?.launch(permission)
            return
        }
        pendingUri = null
        galleryLauncher?.launch("image/*")
    }

    // A null Uri means the picker was closed without a choice.
    private fun onGalleryPicked(uri: Uri?) {
        if (uri == null) {
            selectionTypeData.value = SelectionType.CANCEL
            return
        }
        if (properties.allowImageCrop) {
            startCrop(uri)
        } else {
            handleDataSelected(uri)
        }
    }

    // Crop settings come from properties. When both ratio values are set, the crop box is locked
    // to them (for example, 16 and 9 give a 16:9 box); when either is null, the user may crop
    // freely.
    private fun startCrop(uri: Uri?) {
        val toolbarColor = getMineShaftColor()
        val cropOptions = CropImageOptions()
        cropOptions.toolbarColor = toolbarColor!!
        if (properties.cropAspectRatioX != null && properties.cropAspectRatioY != null) {
            cropOptions.aspectRatioX = properties.cropAspectRatioX
            cropOptions.aspectRatioY = properties.cropAspectRatioY
            cropOptions.fixAspectRatio = true
        }
        cropLauncher?.launch(CropImageContractOptions(uri, cropOptions))
    }

    // A missing error object is replaced by a generic exception, so the log line always has a
    // message.
    private fun onCropResult(cropResult: CropImageView.CropResult) {
        if (cropResult.isSuccessful) {
            handleDataSelected(cropResult.uriContent)
        } else {
            val e = cropResult.error ?: Exception("An error occurred")
            TaggedLogger.logFormatted("PhotoHelper.cropImage.cropError = " + e.message)
            selectionTypeData.value = SelectionType.CANCEL
        }
    }

    // From API 33 (TIRAMISU) on, reading images needs READ_MEDIA_IMAGES, while earlier levels use
    // READ_EXTERNAL_STORAGE; for example, 34 yields READ_MEDIA_IMAGES and 30 yields
    // READ_EXTERNAL_STORAGE.
    private fun getReadImagesPermission(apiLevel: Int): String {
        return if (apiLevel >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    }

    private fun onCameraPermission(isGranted: Boolean) {
        if (isGranted) {
            launchCamera()
        } else {
            showPermissionDenied()
        }
    }

    private fun onGalleryPermission(isGranted: Boolean) {
        if (isGranted) {
            launchGallery()
        } else {
            showPermissionDenied()
        }
    }

    private fun onBrowsePermission(isGranted: Boolean) {
        if (isGranted) {
            launchBrowse()
        } else {
            showPermissionDenied()
        }
    }

    // Does nothing once no host activity is reachable.
    private fun showPermissionDenied() {
        val activity: FragmentActivity = getActivityOrNull() ?: return
        val model = DialogModel(
                headerText = getStringOrEmpty(StringIds.photo_permissions),
                actionButtonText = getStringOrEmpty(StringIds.open_settings),
                bodyText = getStringOrEmpty(StringIds.photo_permissions_body),
                secondaryButtonText = getStringOrEmpty(StringIds.cancel),
                )
        // The action button sends the user to the app's system settings, where the permission can
        // be granted by hand.
        GenericDialog(activity)
                .withModel(model)
                .withListener(object : DialogListener {
                    override fun onActionClick() {
                        PermissionUtils.openAppSettings(getContextOrNull())
                    }
                }).show()
    }

    // A null Uri is ignored without any CANCEL update.
    private fun handleDataSelected(uri: Uri?) {
        if (uri == null) {
            return
        }
        // handle selected photo
        try {
            val context = getActivityOrNull()
            val contentResolver = context?.contentResolver
            val inputStream = contentResolver?.openInputStream(uri)
            // The full image is decoded on the calling thread with no sampling. decodeStream
            // yields null for data it cannot decode, and that null Bitmap is still posted with the
            // Uri; with no reachable activity, the safe calls also end in a null image.
            val image = inputStream?.use { BitmapFactory.decodeStream(it) }
            postResult(image, uri)
        } catch (ex: Exception) {
            TaggedLogger.logFormatted("PhotoHelper.handlePhotoDataSelected.error = " + ex.message)
            TaggedLogger.logException(ex, ex.message ?: "")
            selectionTypeData.value = SelectionType.CANCEL
        }
    }

    // Each result carries the key from show and the type from the last dialog choice. Clearing
    // pendingKey stops the key from carrying over into a later selection made without one.
    private fun postResult(image: Bitmap?, output: Uri?) {
        resultData.postValue(SelectionResult(image, output, pendingKey, lastSelectionType))
        pendingKey = null
    }

    private fun launchBrowse() {
        val permission = getReadImagesPermission(Build.VERSION.SDK_INT)
        if (!PermissionUtils.hasPermissions(getContextOrNull(),
                        permission)) {
            browsePermissionLauncher?.launch(permission)
            return
        }
        pendingUri = null
        browseLauncher?.launch("*/*")
    }

    private fun onBrowsePicked(uri: Uri?) {
        if (uri == null) {
            selectionTypeData.value = SelectionType.CANCEL
            return
        }
        postResult(null, uri)
    }

    private fun registerDialogListener() {
        val fragmentManager = getFragmentManager() ?: return
        val lifecycleOwner = getLifecycleOwner() ?: return
        // The request key must equal the one FileSelectionDialogFragment sets, and the listener
        // must sit on the same FragmentManager that show uses, or dialog results are never
        // delivered.
        fragmentManager.setFragmentResultListener(
                "PhotoSelectionDialogFragment_request",
                lifecycleOwner) { requestKey, result ->
            onDialogResult(requestKey, result)
        }
    }

    // The bundle carries either the dismissed flag or a parcelable selection type.
    private fun onDialogResult(requestKey: String, result: Bundle) {
        val dismissed = result.getBoolean("dialog_dismissed", false)
        if (dismissed) {
            dismissedData.setValue(true)
            return
        }
        // API 33 added the typed getParcelable overload. Older levels use the untyped call with a
        // safe cast, which yields null for a value of another type.
        val selectionType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("selection_type",
                    FileSelectionDialogFragment.SelectionType::class.java)
        } else {
            result.getParcelable<Parcelable>("selection_type") as? FileSelectionDialogFragment.SelectionType
        }
        // A missing or unreadable type is ignored without any LiveData update.
        if (selectionType == null) {
            return
        }
        // Each branch publishes the type, stores it for postResult and starts the matching flow.
        // Any other type falls through with no effect.
        when (selectionType) {
            FileSelectionDialogFragment.SelectionType.TAKE_PHOTO -> {
                selectionTypeData.value = selectionType.toSelectionOption()
                lastSelectionType = selectionType.toSelectionOption()
                launchCamera()
            }

            FileSelectionDialogFragment.SelectionType.OPEN_GALLERY -> {
                selectionTypeData.value = selectionType.toSelectionOption()
                lastSelectionType = selectionType.toSelectionOption()
                launchGallery()
            }

            FileSelectionDialogFragment.SelectionType.BROWSE -> {
                selectionTypeData.value = selectionType.toSelectionOption()
                lastSelectionType = selectionType.toSelectionOption()
                launchBrowse()
            }

            else -> {}
        }
    }

    // Builds one dialog entry per properties.fileTypes value, labelled by its descriptionResId
    // string. When no fragment manager is reachable, it returns without showing anything, and the
    // key is not stored either.
    fun show(key: Parcelable? = null) {
        val fragmentManager = getFragmentManager() ?: return
        val fileTypes = properties.fileTypes
        val selections = ArrayList<FileSelectionDialogFragment.Selection>(fileTypes.size)
        for (fileType in fileTypes) {
            selections.add(FileSelectionDialogFragment.Selection(
                    getStringOrEmpty(fileType.descriptionResId),
                    fileType.toSelectionType()))
        }
        FileSelectionDialogFragment.newInstance(selections).show(fragmentManager, "FileSelectionDialogFragment")
        // Stored after the dialog is shown, which is still before any answer can arrive, because
        // that answer only comes later through the fragment result listener.
        pendingKey = key
    }

    // Removing the observer and nulling the hosts keeps the helper from holding a destroyed
    // activity or fragment. Afterwards every getter returns null, and show returns at once.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed() {
        fragment?.lifecycle?.removeObserver(this)
        activity?.lifecycle?.removeObserver(this)
        fragment = null
        activity = null
    }

    // The fragment itself, not its view lifecycle owner, scopes the dialog result listener.
    private fun getLifecycleOwner(): LifecycleOwner? {
        if (activity != null) {
            return activity as LifecycleOwner
        }
        return if (fragment != null) {
            fragment as LifecycleOwner
        } else null
    }

    private fun getStringOrEmpty(resId: Int): String {
        val context: Context = getContextOrNull() ?: return ""
        return context.getString(resId)
    }

    // For a fragment host, this returns the hosting activity, which is null while the fragment is
    // detached.
    private fun getActivityOrNull(): FragmentActivity? {
        if (activity != null) {
            return activity
        }
        return if (fragment != null) {
            fragment!!.activity
        } else null
    }

    private fun getContextOrNull(): Context? {
        if (activity != null) {
            return activity
        }
        return if (fragment != null) {
            fragment!!.context
        } else null
    }

    // A fragment host uses its child fragment manager, so the dialog belongs to that fragment.
    private fun getFragmentManager(): FragmentManager? {
        return if (activity != null) {
            activity!!.supportFragmentManager
        } else if (fragment != null) {
            fragment!!.childFragmentManager
        } else {
            null
        }
    }

    // Returns null when no context is reachable.
    private fun getMineShaftColor(): Int? {
        val context = getContextOrNull() ?: return null
        return context.getColorCompat(R.color.mine_shaft)
    }

    // As an inner class, each result keeps a reference to the helper that created it. image is
    // null for browse results.
    inner class SelectionResult(val image: Bitmap?,
                                val output: Uri?,
                                val key: Parcelable?,
                                val type: SelectionType)
    // The default cropAspectRatioX and cropAspectRatioY of 1 give a fixed square crop. The default
    // fileTypes list includes CANCEL, so show builds it as a dialog entry.
    class SelectionOptions
        // allowImageCrop only affects the camera and gallery paths, since browse results are never
        // cropped.
        constructor(val cropAspectRatioX: Int? = 1,
                                  val cropAspectRatioY: Int? = 1,
                                  val allowImageCrop: Boolean = true,
                                  val fileTypes: Array<SelectionType> = arrayOf(
                                      SelectionType.TAKE_PHOTO,
                                      SelectionType.OPEN_GALLERY,
                                      SelectionType.CANCEL),
                                  )

    // descriptionResId is the string resource that show uses as each option's label in the dialog.
    enum class SelectionType(val descriptionResId: Int) {
        TAKE_PHOTO(StringIds.take_photo),
        OPEN_GALLERY(StringIds.photo_library),
        BROWSE(StringIds.browse),
        CANCEL(StringIds.cancel)
    }
}
