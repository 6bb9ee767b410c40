/*
 * Base screen for uploading a sign-up document. It turns view-model LiveData events into
 * navigation to the cannot-process, manual document info, support contact, reauthorization and
 * per-type upload screens. It also drives three ways of picking a file: camera, photo gallery and
 * file browser. Each way is gated by a runtime permission request whose callback re-enters the
 * same open method once the permission is granted. Picked content goes back to the view model,
 * which answers through the observed streams. Subclasses supply the document label, the error
 * display and cannot-process handling, while a delayed post after onCreate calls the view model's
 * onSubmit.
 */
package com.teltanix.driver.signUp.documents.documentUpload

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.assets.FileTypeUtils
import app.assets.PermissionUtils
import app.extensions2.lazyColor
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import app.signup.documents4.ContactSupportUploadState
import app.signup.documents4.UploadDocumentModel
import app.signup.documents4.UploadEvent
import app.extensions2.lazyDimen
import app.extensions2.lazyString
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.contact.ContactDocumentSupportActivity
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportModel
import com.teltanix.driver.signUp.documents.documentUpload.activity.CannotProcessActivity
import com.teltanix.driver.signUp.documents.documentUpload.activity.UploadDriversLicenseActivity
import com.teltanix.driver.signUp.documents.documentUpload.activity.UploadSingleFileDocumentActivity
import com.teltanix.driver.signUp.documents.documentUpload.dialog.ChooseUploadTypeDialog
import com.teltanix.driver.signUp.documents.documentUpload.dialog.UploadHelpDialog
import com.teltanix.driver.signUp.documents.documentUpload.model.CannotProcessModel
import com.teltanix.driver.signUp.documents.documentUpload.model.ContactSupportContainer
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.documents.documentUpload.model.SingleFileDocument
import com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo.SingleDocumentInfoActivity
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivity
import extensions.getDriverApp
import signup.documents.viewmodel.DocumentUploadBaseViewModel
import us.cylevik.common.mvvm.BaseMvvmActivity

/**
 * VM is fixed by the subclass, so every viewModel call here goes to the shared
 * DocumentUploadBaseViewModel API.
 */
abstract class BaseDocumentUploadActivity<VM : DocumentUploadBaseViewModel> :
    BaseMvvmActivity<VM>() {

    companion object {
        /**
         * Only files from the file browser are checked against these extensions, in
         * handleSelectedUri; gallery and camera results skip the check.
         */
        private val supportedFileExtensions = listOf(
            "jpeg", "png", "gif", "bmp", "heic", "webmp", "tiff", "ods", "odt", "odp", "pdf"
        )
    }

    /**
     * These resource values are resolved lazily on first access, so they are read only after the
     * activity has a usable context.
     */
    protected val standardMarginValue by lazyDimen(R.dimen.standard_margin_SM)
    protected val blueColorValue by lazyColor(R.color.blue_chathams)
    protected val supportContactText by lazyString(R.string.support_contact)
    private val cameraNotFoundMessage by lazyString(R.string.error_camera_not_found)
    private val wrongFileTypeMessage by lazyString(R.string.error_wrong_file_type)

    protected abstract fun onCannotProcess(uploadDocumentModel: UploadDocumentModel)
    protected abstract fun getDocumentTypeLabel(): String
    protected abstract fun onErrorMessage(message: String)

    /**
     * Every launcher is registered as a property initializer, which runs before the activity
     * reaches STARTED, as registerForActivityResult requires. The reauthorization result is only
     * forwarded to onActivityResultReceived.
     */
    private val reauthorizeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onReauthorizeResult(result)
        }

    /**
     * Hook for subclasses; the default ignores the reauthorization result.
     */
    protected open fun onActivityResultReceived(result: ActivityResult) {}

    private fun onReauthorizeResult(result: ActivityResult) {
        onActivityResultReceived(result)
    }

    /**
     * TakePicture writes to the Uri given at launch and reports only a success flag, so
     * onTakePhotoResult calls loadBitmapFromUri with no argument.
     */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            onTakePhotoResult(success)
        }

    /**
     * Gallery and file browsing use separate GetContent launchers so that gallery picks go
     * straight to bitmap loading, while browsed files are validated first.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onGalleryImageSelected(uri)
        }

    private val browseFilesLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onBrowsedFileSelected(uri)
        }

    /**
     * When granted, each permission callback re-runs its open method; when denied, it shows a
     * dialog that links to app settings.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraPermissionResult(isGranted)
        }

    private val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onGalleryPermissionResult(isGranted)
        }

    private val filePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onFilePermissionResult(isGranted)
        }

    /**
     * Only RESULT_OK from the document info screen has an effect; see onDocumentInfoResult.
     */
    private val documentInfoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDocumentInfoResult(result)
        }

    protected open fun onLoading() {}

    /**
     * Called before leaving for the cannot-process or document info screen, so the view model is
     * reset before the next screen opens.
     */
    protected open fun clearPendingState() {
        viewModel.onReset()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Errors go to the subclass's onErrorMessage, Dismiss goes to the onLoading hook, and
        // ShowDocument goes to onCannotProcess.
        viewModel.uiState.observe(this) { event ->
            when (event) {
                is UploadEvent.ShowError -> onErrorMessage(event.message)
                UploadEvent.Dismiss -> onLoading()
                is UploadEvent.ShowDocument -> onCannotProcess(event.model)
            }
        }

        viewModel.previewState.observe(this) { model ->
            // A cleared preview (null) opens nothing.
            model ?: return@observe
            val cannotProcessModel = buildCannotProcessModel(model)
            // The view model is reset before startActivity, after the model has already been built
            // from the preview.
            clearPendingState()
            val intent = CannotProcessActivity.newIntent(this, cannotProcessModel)
            startActivity(intent)
        }

        // A null state is ignored, so clearing the state does not reopen the info screen.
        viewModel.documentState.observe(this) { state ->
            state ?: return@observe
            startActivityForDocumentInfo(state)
        }

        viewModel.contactSupport.observe(this) { supportModel ->
            startDocumentSupport(supportModel)
        }

        // finish() runs even when createUploadIntent returns null. For example, VEHICLE_INSURANCE
        // opens UploadSingleFileDocumentActivity with INSURANCE and closes this screen, while an
        // unmapped type just closes it.
        viewModel.documentType.observe(this) { type ->
            val intent = createUploadIntent(type)
            if (intent != null) {
                startActivity(intent)
            }
            finish()
        }

        viewModel.resetEvent.observe(this) {
            // The reauthorization result comes back through reauthorizeLauncher to
            // onActivityResultReceived.
            val intent = ReauthorizeContainerActivity.createIntent(this.getDriverApp())
            reauthorizeLauncher.launch(intent)
        }

        // This observer is the only place the camera is launched, using the Uri the view model
        // supplies.
        viewModel.imageUri.observe(this) { uri ->
            launchTakePhoto(uri)
        }
    }

    /**
     * The else branch covers null and every DocumentTypeUi value not listed.
     */
    private fun createUploadIntent(type: DocumentTypeUi?): Intent? = when (type) {
        DocumentTypeUi.DRIVERS_LICENSE -> UploadDriversLicenseActivity.newIntent(this)
        DocumentTypeUi.VEHICLE_REGISTRATION -> UploadSingleFileDocumentActivity.createIntent(this, SingleFileDocument.REGISTRATION)
        DocumentTypeUi.VEHICLE_INSURANCE -> UploadSingleFileDocumentActivity.createIntent(this, SingleFileDocument.INSURANCE)
        else -> null
    }

    private fun startDocumentSupport(supportModel: ContactSupportModel) {
        val intent = ContactDocumentSupportActivity.createIntent(this, supportModel)
        startActivity(intent)
    }

    private fun startActivityForDocumentInfo(state: ContactSupportUploadState) {
        clearPendingState()
        // The document data is passed as an array, and the support state is wrapped in
        // ContactSupportContainer for the intent.
        val documentArgsIntent = SingleDocumentInfoActivity.createIntent(
            this,
            state.uploadModel.documentType,
            state.uploadModel.documentData.toTypedArray(),
            state.uploadModel.confidence,
            ContactSupportContainer(state.contactSupportState)
        )
        documentInfoLauncher.launch(documentArgsIntent)
    }

    protected fun showChooseUploadTypeDialog() {
        // The dialog is looked up by tag and reused, then shown only if it is not already added,
        // so repeated taps do not stack a second copy.
        val fragment = supportFragmentManager
            .findFragmentByTag("ChooseUploadTypeDialog_BaseDocumentUploadActivity") as? ChooseUploadTypeDialog

        val dialogFragment = fragment ?: ChooseUploadTypeDialog()

        if (!dialogFragment.isAdded) {
            dialogFragment.show(
                supportFragmentManager,
                "ChooseUploadTypeDialog_BaseDocumentUploadActivity"
            )
        }
    }

    /**
     * This is a single-button error dialog with no listener, so OK only dismisses it.
     */
    protected fun showErrorDialog(message: String) {
        GenericDialog(this)
            .withModel(
                DialogModel(
                    headerText = getString(R.string.upload_document_error),
                    actionButtonText = getString(R.string.ok),
                    bodyText = message
                )
            )
            .show()
    }

    private val delayedStartHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the activity as lifecycle owner means results arrive only while the
        // activity is started, and the listener is dropped when it is destroyed.
        registerChooseUploadTypeListener()
        // Notify the view model shortly after the screen is created
        delayedStartHandler.postDelayed({
            // onSubmit runs 500 ms after onCreate, on the main looper.
            onDelayedStart()
        }, 500)
    }

    override fun onDestroy() {
        // Removing the pending callback stops onSubmit from running after the activity is
        // destroyed.
        delayedStartHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun registerChooseUploadTypeListener() {
        supportFragmentManager.setFragmentResultListener(
            "ChooseUploadTypeDialog_request",
            this
        ) { requestKey, result ->
            onChooseUploadTypeResult(requestKey, result)
        }
    }

    private fun onChooseUploadTypeResult(requestKey: String, result: Bundle) {
        if (requestKey != "ChooseUploadTypeDialog_request") return
        // A missing PHOTO_ACTION or an unknown action string is ignored.
        val action = result.getString("PHOTO_ACTION") ?: return
        when (action) {
            "ACTION_BROWSE_FILES" -> requestFileAccess()
            "ACTION_TAKE_PHOTO" -> openCamera()
            "ACTION_OPEN_PHOTO_LIBRARY" -> openGallery()
        }
    }

    private fun onDelayedStart() {
        viewModel.onSubmit()
    }

    /** Extra touch margin around small tap targets (the upload area, the help icon). */
    protected fun touchAreaSize(): Int = resources.getDimensionPixelSize(R.dimen.standard_margin)

    /** A tap on the upload area or "choose again": asks how to upload (camera, gallery, file). */
    protected open fun handleAction() = showChooseUploadTypeDialog()

    protected fun showUploadHelpDialog() {
        // The help dialog gets a new instance on each call, with no check for an existing one.
        UploadHelpDialog().show(supportFragmentManager, "ChooseUploadTypeDialog")
    }

    private fun showMemoryFilePermissionError() {
        showPermissionDeniedDialog(
            titleRes = R.string.error_need_memory_permission_title,
            bodyRes = R.string.error_need_memory_permission_file_body
        )
    }

    private fun showMemoryImagePermissionError() {
        showPermissionDeniedDialog(
            titleRes = R.string.error_need_memory_permission_title,
            bodyRes = R.string.error_need_memory_permission_image_body
        )
    }

    private fun showCameraPermissionError() {
        showPermissionDeniedDialog(
            titleRes = R.string.error_need_camera_permission_title,
            bodyRes = R.string.error_need_camera_permission_body
        )
    }

    /**
     * Shared denied-permission dialog: the action button opens the app settings, and the secondary
     * Cancel button has no handler here.
     */
    private fun showPermissionDeniedDialog(titleRes: Int, bodyRes: Int) {
        GenericDialog(this)
            .withModel(
                DialogModel(
                    headerText = getString(titleRes),
                    actionButtonText = getString(R.string.open_settings),
                    bodyText = getString(bodyRes),
                    secondaryButtonText = getString(R.string.cancel)
                )
            )
            .withListener(object : DialogListener {
                override fun onActionClick() {
                    PermissionUtils.openAppSettings(applicationContext)
                }
            })
            .show()
    }

    private fun onBrowsedFileSelected(uri: Uri?) {
        // Loading is turned off before validation, so a rejected file does not leave a loading
        // state set by this path.
        viewModel.loading = false
        handleSelectedUri(uri)
    }

    private fun onGalleryImageSelected(uri: Uri?) {
        viewModel.loading = false
        // The Uri goes to the view model unchecked, including null when the picker is cancelled.
        viewModel.loadBitmapFromUri(uri)
    }

    private fun onTakePhotoResult(success: Boolean) {
        // A cancelled or failed capture does nothing; success marks the view model as loading
        // before the bitmap loads.
        if (!success) return
        viewModel.loading = true
        viewModel.loadBitmapFromUri()
    }

    private fun launchTakePhoto(uri: Uri) {
        try {
            takePhotoLauncher.launch(uri)
        } catch (ex: ActivityNotFoundException) {
            showErrorDialog(cameraNotFoundMessage)
        }
    }

    private fun requestFileAccess() {
        // The permission depends on the API level: 33 and above uses READ_MEDIA_IMAGES, lower
        // levels use READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (PermissionUtils.hasPermissions(applicationContext, permission)) {
            // The browser accepts any MIME type; the type is filtered afterwards by
            // handleSelectedUri.
            browseFilesLauncher.launch("*/*")
        } else {
            // After a grant, onFilePermissionResult calls requestFileAccess again, which then
            // finds the permission present and opens the browser.
            filePermissionLauncher.launch(permission)
        }
    }

    private fun onGalleryPermissionResult(isGranted: Boolean) {
        if (isGranted) openGallery() else showMemoryImagePermissionError()
    }

    private fun openGallery() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (PermissionUtils.hasPermissions(applicationContext, permission)) {
            galleryLauncher.launch("image/*")
        } else {
            galleryPermissionLauncher.launch(permission)
        }
    }

    private fun onFilePermissionResult(isGranted: Boolean) {
        if (isGranted) requestFileAccess() else showMemoryFilePermissionError()
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) openCamera() else showCameraPermissionError()
    }

    private fun openCamera() {
        if (PermissionUtils.hasPermissions(applicationContext, Manifest.permission.CAMERA)) {
            // With camera permission, the view model is asked for a default image, and its
            // imageUri emission then launches the camera.
            viewModel.loadDefaultImage()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun handleSelectedUri(uri: Uri?) {
        // The checks run in order: null does nothing, then the file type, then the view model's
        // count check. For example, an unsupported file shows the wrong-type error and
        // canUploadUri is never consulted.
        if (uri == null) return
        // Check file type and PDF count before handing the uri to the view model
        if (!FileTypeUtils.isSupportedFile(applicationContext, uri, supportedFileExtensions)) {
            showErrorDialog(wrongFileTypeMessage)
            return
        }

        if (!viewModel.canUploadUri(uri)) {
            showErrorDialog(getString(R.string.too_many_pdfs_error))
            return
        }

        viewModel.onUriSelected(uri)
    }

    private fun buildCannotProcessModel(uploadDocumentModel: UploadDocumentModel): CannotProcessModel {
        // Combines the subclass's label with the type and confidence from the upload model.
        return CannotProcessModel(
            getDocumentTypeLabel(),
            uploadDocumentModel.documentType,
            uploadDocumentModel.confidence
        )
    }

    private fun onDocumentInfoResult(result: ActivityResult) {
        // On RESULT_OK, this screen also reports RESULT_OK to its caller and clears the document
        // in the view model; other result codes change nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            viewModel.onDocumentCleared()
        }
    }
}
