package com.gallevo.sdk.utilities

import android.content.Context
import android.os.Handler
import com.gallevo.sdk.GallevoConfiguration
import com.gallevo.sdk.GallevoErrorCode
import com.gallevo.sdk.GallevoNotificationContainer
import com.gallevo.sdk.GallevoOperationCallback
import com.gallevo.sdk.GallevoOperationResult
import com.gallevo.sdk.services.TripServiceManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The three upload methods are open and take context and configuration as parameters rather than
 * reading the fields, so a subclass can replace any one of them while execute still drives all
 * three.
 */
internal open class FileUploader constructor(
    context: Context,
    configuration: GallevoConfiguration,
    notificationContainer: GallevoNotificationContainer,
    callback: GallevoOperationCallback?
) {
    private val appContext: Context
    private val configuration: GallevoConfiguration
    private val callback: GallevoOperationCallback?
    private val handler: Handler = GallevoSdkUtils.createCurrentLooperHandler()
    /**
     * Each uploader owns its own scope, and nothing shown cancels jobs launched in it.
     */
    private val scope: CoroutineScope = UploadCoroutineScope(UploadExceptionHandler())
    private val notificationContainer: GallevoNotificationContainer

    /**
     * Completion is reported through invokeOnCompletion, which fires whether the launched job
     * succeeds, returns early, fails or is cancelled.
     */
    fun execute() {
        // Written inside the coroutine and read by the completion handler; it starts false so a
        // job that ends before any await reports failure.
        var complete = false
        // 1: upload started
        TripServiceManager.startFileUploaderService(
            appContext,
            1,
            notificationContainer
        )
        scope.launch {
            // When offline, no upload starts and the callback receives the error result.
            if (!NetworkUtility.isNetworkConnected(appContext)) {
                complete = false
                return@launch
            }
            // All three async blocks start immediately and run concurrently on Dispatchers.IO;
            // awaiting below only orders how their results are read.
            val sharedPreferenceUploader: Deferred<Boolean> = async {
                uploadSharedPreferences(
                    appContext,
                    configuration
                )
            }
            val logUploader: Deferred<Boolean> = async { uploadLogs(appContext, configuration) }
            val centralDatastoreUploader: Deferred<Boolean> =
                async { uploadCentralDatastore(appContext, configuration) }
            // An early return does not cancel the other async children, and the launched job
            // completes only after all its children finish. For example, if preferences return
            // false, logs and databases keep uploading and the error is reported after both end.
            complete = sharedPreferenceUploader.await()
            if (!complete) return@launch
            complete = logUploader.await()
            if (!complete) return@launch
            complete = centralDatastoreUploader.await()
        }.invokeOnCompletion {
            notifyCompletion(complete)
        }
    }

    /**
     * Any non-true outcome, including a job that failed, maps to the same debug-upload error code
     * and message.
     */
    fun notifyCompletion(complete: Boolean) {
        if (callback != null) {
            val result = if (complete) {
                GallevoOperationResult.createSuccess()
            } else {
                GallevoOperationResult.createError(
                    GallevoErrorCode.GALLEVO_DEBUG_UPLOAD_ERROR,
                    "Cannot upload GallevoData on device as network connectivity"
                            + " is unavailable or is flaky. Gallevo" + "  requires network connectivity. Try again after connecting the device to a reliable"
                            + " network."
                )
            }
            // Posting moves the callback off the IO thread onto the thread the handler dispatches
            // to.
            handler.post { callback.onCompletion(result) }
        }
        // 2: upload complete
        TripServiceManager.startFileUploaderService(
            appContext,
            2,
            notificationContainer
        )
    }

    /**
     * SupervisorJob keeps a failed launch from cancelling the scope, so later launches in the same
     * scope are still accepted.
     */
    class UploadCoroutineScope(handler: CoroutineExceptionHandler) : CoroutineScope {
        override val coroutineContext: CoroutineContext =
            SupervisorJob() + Dispatchers.IO + handler
    }

    class UploadExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Only the exception message is logged; the stack trace is not recorded.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            GallevoLogger.logDebugTagged(
                "FileUploaderTask\$\$special\$\$inlined\$CoroutineExceptionHandler\$1",
                "handleException",
                "Error in FileUploaderTask: " + exception.message
            )
        }
    }

    /**
     * Zips every entry of filesDir/com.gallevo.sdk into a sibling <name>.zip, uploads it and
     * deletes it. Returns true only if every zip was built and uploaded.
     */
    open fun uploadLogs(context: Context?, configuration: GallevoConfiguration?): Boolean {
        var uploaded = true
        // Missing context, configuration or SDK key fails the step before anything is zipped or
        // logged.
        if (context == null || configuration == null || URLEncoder.encode(
                configuration.driverId,
                StandardCharsets.UTF_8.name()
            ) == null || configuration.sdkKey == null
        ) {
            return false
        }
        GallevoLogger.logDebugTagged(
            "FileUploaderTask",
            "uploadLogAsZip",
            "Uploading Logs File"
        )

        // Upload all data types
        GallevoSdkUtils.uploadAllDataTypes()

        // Zip and upload each entry of the SDK folder.
        val folder = File(context.filesDir, "com.gallevo.sdk")
        // A missing or unreadable folder counts as nothing to upload, so the step succeeds.
        val listOfFiles = folder.listFiles() ?: return true
        // The listing is taken before zipping, so zip files created by this loop are not visited
        // again in the same run.
        for (file in listOfFiles) {
            val srcFile = file.name
            // An entry named logs becomes logs.zip in the same folder.
            val zipFile = "$srcFile.zip"
            try {
                val folderPath = folder.path
                // If zipping fails, the stream is closed and the partial zip deleted before the
                // exception reaches the outer catch.
                val fos = FileOutputStream(File(folderPath, zipFile))
                val zos = ZipOutputStream(fos)
                try {
                    addToZip(folderPath, srcFile, zos)
                    zos.flush()
                } catch (e: Exception) {
                    runCatching { zos.close() }
                    File(folderPath, zipFile).delete()
                    throw e
                }
                zos.close()
                // A driver id such as "ab c" encodes to "ab+c", giving
                // /v1/upload_file/ab+c/logs.zip.
                val uploadPath = String.format(
                    Locale.US,
                    "/v1/upload_file/%s/%s",
                    URLEncoder.encode(configuration.driverId, charsetName),
                    zipFile
                )
                val fileToUpload = File(folder.path, zipFile)
                // && short-circuits: after the first failure, later entries are still zipped and
                // deleted but no longer sent.
                uploaded =
                    uploaded && HttpFunctions.uploadFile(
                        context,
                        fileToUpload,
                        uploadPath,
                        configuration.sdkKey,
                        configuration.driverId,
                        configuration.region
                    )
                // Reached only when uploadFile returns; if it throws, the zip stays on disk.
                fileToUpload.delete()
            } catch (e: Exception) {
                // A failure on one entry marks the step failed but the loop moves on to the next
                // entry.
                uploaded = false
                GallevoLogger.logDebugTagged(
                    "FileUploaderTask",
                    "uploadLogAsZip",
                    "Error uploading log files: " + e.message
                )
            }
        }
        if (uploaded) {
            GallevoLogger.logDebugTagged(
                "FileUploaderTask",
                "uploadLogAsZip",
                "Uploaded Log Files successfully"
            )
        }
        return uploaded
    }

    /**
     * Uploads, unzipped, each file in the app's shared_prefs directory whose name contains
     * com.gallevo.sdk._prefs.
     */
    open fun uploadSharedPreferences(
        context: Context?,
        configuration: GallevoConfiguration?
    ): Boolean {
        var uploaded = true
        if (context == null || configuration == null || URLEncoder.encode(
                configuration.driverId,
                charsetName
            ) == null || configuration.sdkKey == null
        ) {
            return false
        }
        GallevoLogger.logDebugTagged(
            "FileUploaderTask",
            "uploadSharedPreferences",
            "Uploading sharedPreferences File"
        )
        // shared_prefs lives beside files in the app data directory, so its path is built from the
        // parent of filesDir.
        val filePathForPrefs = context.filesDir.parent
        if (filePathForPrefs == null) {
            GallevoLogger.logDebugTagged(
                "FileUploaderTask",
                "uploadSharedPreferences",
                "Path of the parent directory of shared_prefs is null, returning true"
            )
            // With no parent path there is nothing to upload, and the step counts as successful.
            return true
        }
        val sharedPrefs = File("$filePathForPrefs/shared_prefs")
        if (sharedPrefs.isDirectory) {
            val listOfFiles = sharedPrefs.listFiles() ?: return true
            for (file in listOfFiles) {
                val sharedPreference = file.getName()
                // A substring match, so any prefix or suffix around the marker still qualifies.
                if (sharedPreference.contains("com.gallevo.sdk._prefs")) {
                    val uploadPath = String.format(
                        Locale.US,
                        "/v1/upload_file/%s/%s",
                        URLEncoder.encode(
                            configuration.driverId,
                            charsetName
                        ),
                        file.name
                    )
                    // Same short-circuit as uploadLogs: once false, remaining matching files are
                    // skipped.
                    uploaded =
                        uploaded && HttpFunctions.uploadFile(
                            context,
                            file,
                            uploadPath,
                            configuration.sdkKey,
                            configuration.driverId,
                            configuration.region
                        )
                }
            }
        }
        if (uploaded) {
            GallevoLogger.logDebugTagged(
                "FileUploaderTask",
                "uploadSharedPreferences",
                "Uploaded sharedPreferences File successfully"
            )
        }
        return uploaded
    }

    /**
     * Uploads, unzipped, each database file whose name contains com.gallevo.sdk.db., under its own
     * name.
     */
    open fun uploadCentralDatastore(
        context: Context?,
        configuration: GallevoConfiguration?
    ): Boolean {
        var uploaded = true
        if (context == null || configuration == null || URLEncoder.encode(
                configuration.driverId,
                charsetName
            ) == null || configuration.sdkKey == null
        ) {
            return false
        }
        GallevoLogger.logDebugTagged(
            "FileUploaderTask",
            "uploadCentralDatastore",
            "Uploading CentralDatastore File"
        )
        // With no database or no match, uploaded stays true and the step succeeds.
        val dbList = context.databaseList()
        for (database in dbList) {
            if (database.contains("com.gallevo.sdk.db.")) {
                // Resolves the name from databaseList to its absolute file in the app's database
                // directory.
                val dbFile = context.getDatabasePath(database)
                val uploadPath = String.format(
                    Locale.US,
                    "/v1/upload_file/%s/%s",
                    URLEncoder.encode(configuration.driverId, charsetName),
                    database
                )
                uploaded =
                    uploaded && HttpFunctions.uploadFile(
                        context,
                        dbFile,
                        uploadPath,
                        configuration.sdkKey,
                        configuration.driverId,
                        configuration.region
                    )
            }
        }
        if (uploaded) {
            GallevoLogger.logDebugTagged(
                "FileUploaderTask",
                "uploadCentralDatastore",
                "Uploaded CentralDatastore File successfully"
            )
        }
        return uploaded
    }

    /**
     * Recursively writes a file or directory tree into the zip stream; the caller owns the stream
     * and closes it.
     */
    @Throws(IOException::class)
    private fun addToZip(path: String, srcFile: String, zip: ZipOutputStream) {
        val folder = File(path, srcFile)
        // Directories add no entry of their own; recursion extends path, so logs/a.txt is written
        // as entry <folderPath>/logs/a.txt, keeping the full path in the entry name.
        if (folder.isDirectory) {
            // A null listing is logged and skipped rather than treated as an error.
            val listOfFiles = folder.list()
            if (listOfFiles == null) {
                GallevoLogger.logDebugTagged(
                    "FileUploaderTask",
                    "addDirectoryToZip",
                    folder.name + " is empty, returning."
                )
                return
            }
            for (fileName in listOfFiles) {
                addToZip(path + File.separator + srcFile, fileName, zip)
            }
        } else {
            // Copies in 1024-byte chunks.
            val buf = ByteArray(1024)
            var num: Int

            // Create FileInputStream object.
            val fileInStream = FileInputStream(folder)
            try {
                // Create new zip entry in the stream.
                zip.putNextEntry(ZipEntry(path + File.separator + folder.name))

                // Write the data.
                num = fileInStream.read(buf)
                // read returns -1 at end of file, which ends the loop.
                while (num > 0) {
                    zip.write(buf, 0, num)
                    num = fileInStream.read(buf)
                }
            } finally {
                // The input file is closed even when writing to the zip throws.
                fileInStream.close()
            }
        }
    }

    companion object {
        /**
         * UTF-8 name shared by every URL encoding of the driver id.
         */
        private val charsetName: String = StandardCharsets.UTF_8.name()
    }

    init {
        // Keeps the application context rather than the one passed in, so a running upload holds
        // no reference to a shorter-lived context such as an Activity.
        this.appContext = context.applicationContext
        this.configuration = configuration
        this.notificationContainer = notificationContainer
        this.callback = callback
    }
}
