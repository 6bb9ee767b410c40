/*
 * Turns a file selection into a base64 upload, caches it by selection key and reports outcomes on
 * two shared flows. processSelection checks the extension, then sends images to bitmap loading and
 * documents to byte reading, size checking and encoding. Each success is stored in processedFiles
 * and emitted on files, and each rejection or load failure emits an error snackbar on messages
 * instead. Emissions run in coroutines launched on the caller's scope, so they can happen after
 * processSelection returns.
 */
package documentupload

import android.content.Context
import android.os.Parcelable
import android.util.Base64
import app.assets.ErrorDialogs
import app.assets.encodeToBase64
import app.repository.CommonRepository
import app.ui.dialog.DialogModel
import app.upload.fileTypes.SupportedFileTypes
import app.upload.image.EncodedUpload
import app.upload.image.ImageSize
import app.validation.FileAndFieldValidator
import app.validation.ValidationResult
import com.teltanix.driver.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.cylevik.common.helper.FileSelectionHelper

/**
 * Validates, encodes, and caches selected files.
 */
class FileSelectionProcessor(
    private val commonRepository: CommonRepository,
    private val validation: FileAndFieldValidator,
    private val context: Context,
) {
    /**
     * Neither flow replays, so anything emitted while no collector is active is dropped, though
     * the cache below still keeps successful files.
     */
    private val mutableMessages = MutableSharedFlow<DialogModel>()
    val messages: SharedFlow<DialogModel> = mutableMessages

    private val mutableFiles = MutableSharedFlow<ProcessedFile>()
    val files: SharedFlow<ProcessedFile> = mutableFiles

    /**
     * Keyed by selection key, so a repeated key overwrites the earlier file; it is emptied only by
     * clearProcessedFiles.
     */
    private val processedFiles = mutableMapOf<Parcelable, ProcessedFile>()

    val encodedFiles: Map<Parcelable, String>
        get() = processedFiles.mapValues { it.value.encodedFile.fileExtension }

    /**
     * A live view of the cache values, so later additions or clearing show through it.
     */
    val processedFileList: Collection<ProcessedFile>
        get() = processedFiles.values

    fun clearProcessedFiles() {
        processedFiles.clear()
    }

    fun processSelection(
        selection: FileSelectionHelper.SelectionResult,
        scope: CoroutineScope,
        scaleType: ImageSize,
    ) {
        // Throws IllegalArgumentException on a null key before any work, which lets the later
        // key!! calls hold.
        requireNotNull(selection.key) { "FileSelection.key must not be null" }
        val extension = commonRepository.getFileExtension(selection.output)
        if (!validate(scope) { validation.validateFileExtension(extension) }) return

        // The image path needs both a base image extension and a non-null output URI; a null
        // output with any passing extension ends in the generic error.
        if (
            SupportedFileTypes.baseExtensions.contains(extension) &&
                selection.output != null
        ) {
            processImageFile(selection, scope, scaleType)
        } else if (selection.output != null) {
            processDocumentFile(selection, fileExtension = extension!!, scope = scope)
        } else {
            emitProcessingError(scope)
        }
    }

    private fun processDocumentFile(
        selection: FileSelectionHelper.SelectionResult,
        fileExtension: String,
        scope: CoroutineScope,
    ) {
        val uri = selection.output!!
        val fileName = commonRepository.getFileName(uri)
        val bytes = commonRepository.readBytes(uri)
        // A failed size check posts its message and stops before encoding, so nothing is cached or
        // emitted.
        if (!validate(scope) { validation.validateFileSize(bytes) }) return

        val encodedFile = EncodedUpload(
            base64Encoding = Base64.encodeToString(bytes!!, Base64.NO_WRAP),
            fileExtension = fileExtension,
        )
        val processedFile = ProcessedFile(
            selection = selection,
            encodedFile = encodedFile,
            fileName = fileName,
        )
        processedFiles[selection.key!!] = processedFile
        scope.launch { mutableFiles.emit(processedFile) }
    }

    private fun processImageFile(
        selection: FileSelectionHelper.SelectionResult,
        scope: CoroutineScope,
        scaleType: ImageSize,
    ) {
        // Tries the cached bitmap first and loads from the output URI only on a miss; if both give
        // null, the generic error is emitted.
        var bitmap = commonRepository.getCachedBitmap(selection.image, selection.output, scaleType)
        if (bitmap == null) {
            bitmap = commonRepository.loadBitmap(selection.output!!, scaleType)
            if (bitmap == null) {
                emitProcessingError(scope)
                return
            }
        }

        // Images are always tagged jpeg, whatever the source extension was.
        val encodedFile = EncodedUpload(
            base64Encoding = bitmap.encodeToBase64(Base64.NO_WRAP),
            fileExtension = "jpeg",
        )
        val processedFile = ProcessedFile(
            selection = selection,
            encodedFile = encodedFile,
            resultImage = bitmap,
        )
        processedFiles[selection.key!!] = processedFile
        scope.launch { mutableFiles.emit(processedFile) }
    }

    /**
     * Runs the check once; only ValidationResult.Error fails, launching its snackbar and returning
     * false, and every other result passes.
     */
    private fun validate(scope: CoroutineScope, check: () -> ValidationResult): Boolean {
        return when (val result = check()) {
            is ValidationResult.Error -> {
                scope.launch {
                    mutableMessages.emit(ErrorDialogs.createErrorSnackbar(result.message, context))
                }
                false
            }
            else -> true
        }
    }

    private fun emitProcessingError(scope: CoroutineScope) {
        scope.launch {
            mutableMessages.emit(
                ErrorDialogs.createErrorSnackbarFromResource(R.string.cannot_process_file, context),
            )
        }
    }
}
