package com.gallevo.sdk.utilities;

import android.content.Context;

import com.gallevo.sdk.data.LogHeader;
import com.gallevo.sdk.data.SdkLogEntry;
import com.gallevo.sdk.detection.GzipPayloadEncoder;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.GallevoPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Appends pending log entries for each CallbackType to a per-driver "current.txt" file. When the
 * header changes, or the size cap would be exceeded, that file becomes a gzip-encoded,
 * timestamp-named archive.
 */
public class LogFileWriter {
    /**
     * Moves the pending entries of callbackType to disk. It returns silently when there is no
     * context, the directory cannot be made, nothing is pending, or a write or archive step
     * throws. Entries already taken off the pending list are not put back in those cases.
     */
    public void flush(CallbackType callbackType) {
        // Get the context object from GallevoContentProvider. If the content provider does not
        // have a context, we resolve the context with the one from the detection module.
        Context appContext = GallevoContentProvider.getAppContext();
        if (appContext == null) {
            new RuntimeException("ContentProvider context is null");
            TrackerCore trackerCoreInstance = TrackerCore.peekInstance();
            if (trackerCoreInstance != null) {
                appContext = trackerCoreInstance.getContext();
            }
        }
        if (appContext == null) {
            return;
        }

        GallevoPreferences gallevoPreferences =
                GallevoPreferences.getInstance(appContext);
        String driverId = gallevoPreferences.getDriverId();
        File targetDir = getLogFile(appContext, driverId, callbackType);
        if (!targetDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            targetDir.mkdirs();
        }
        // The result of mkdirs is ignored above, so existence is checked again here.
        if (!targetDir.exists()) {
            // We're unable to create our directory
            return;
        }

        File currentFile = new File(targetDir, CURRENT_FILE_NAME);
        LogHeader currentHeader = new LogHeader(appContext);

        // take over the pending logs
        List<SdkLogEntry> currentLogEntries = null;
        // Copy-and-clear happens under the list's own monitor, the same one GallevoLogger holds
        // while adding. A concurrently added entry therefore lands in either this batch or the
        // next, never both.
        synchronized (callbackType.getPendingEntries()) {
            if (callbackType.getPendingEntries().size() > 0) {
                currentLogEntries = new ArrayList<>(callbackType.getPendingEntries());
                callbackType.getPendingEntries().clear();
            }
        }

        // Check if we received any pending logs or not
        if (currentLogEntries == null) {
            return;
        }
        // Acquire the lock before we start operating on the current file
        synchronized (callbackType.getLock()) {
            // The per-type lock serializes this file with other flushes and with rotateLog for the
            // same CallbackType.
            long currentFileSize = currentFile.length();

            // This check requires the use of the callbackType lock that is taken above
            if (callbackType.getContentHeader() == null
                    || !currentHeader.equals(callbackType.getContentHeader())) {
                try {
                    // If the current file exists and we're going to start writing to it with
                    // a different header, we archive the current file and start a new file
                    if (currentFileSize > 0) {
                        // Only a file whose first line holds a different header is archived. A
                        // matching header lets appending continue in the same file.
                        LogHeader prevContentHeader = readHeader(currentFile);
                        if (prevContentHeader != null && !currentHeader.equals(prevContentHeader)) {
                            archiveCurrentFile(currentFile);
                        }
                    }
                } catch (IOException e) {
                    // If we fail to validate or archive the current file, we get out early.
                    return;
                }
                // If we're here, then the current file is empty, already carries this header,
                // or was archived.
                // We set the contentHeader so that subsequent writes in this thread or any other
                // thread don't have to re-read or archive the file on disk.
                callbackType.setContentHeader(currentHeader);
            }

            // The contentHeader is now valid, and needs to be written to disk
            // before proceeding to log writes.
            int logWritesStartIdx = 0;
            // Each pass fills the current file up to the cap. If entries remain, it archives the
            // file, and the next pass starts a new one.
            while (logWritesStartIdx < currentLogEntries.size()) {
                // An empty or absent file (length() is 0 after an archive rename) gets the header
                // line first. readHeader depends on every file starting with it.
                boolean freshFile = currentFile.length() == 0;
                if (freshFile) {
                    // Let the file writer know that this is a new file. Nothing is being appended
                    LogHeader contentHeader = callbackType.getContentHeader();

                    boolean headerWriteSuccessful = true;
                    // Opened without append, so this write replaces anything in the file.
                    try (OutputStreamWriter writer =
                            new OutputStreamWriter(new FileOutputStream(currentFile), StandardCharsets.UTF_8)) {
                        GallevoSdkUtils.writeWithWriterCallback(writer,
                                new WriterAdapter(this, contentHeader));
                    } catch (IOException ex) {
                        headerWriteSuccessful = false;
                    }

                    if (!headerWriteSuccessful) {
                        // Failed to write the json header, return out early
                        return;
                    }
                }
                int nextIndex;
                try {
                    // writeEntries returns the index of the first entry it did not write.
                    nextIndex = writeEntries(currentFile, logWritesStartIdx, currentLogEntries);
                } catch (IOException ex) {
                    nextIndex = -1;
                }
                // -1 only comes from the catch above. writeEntries itself never returns it.
                if (nextIndex == -1) {
                    // Something went wrong - we exited
                    return;
                }
                // An entry too large for even a fresh file can never be written, so it is skipped.
                if (nextIndex == logWritesStartIdx && freshFile) {
                    logWritesStartIdx++;
                    continue;
                }
                // Fewer than all entries were written, which means the size cap stopped
                // writeEntries.
                if (nextIndex < currentLogEntries.size()) {
                    // We still have more log writes to flush out
                    // Archive the current file, and prepare to write the next file.
                    // A failure to archive ends the flush.
                    try {
                        archiveCurrentFile(currentFile);
                    } catch (IOException e) {
                        return;
                    }
                }
                // Advance the start index to reflect the next entry we need to write
                logWritesStartIdx = nextIndex;
            }
        }
    }

    /**
     * Appends entries from logWritesStartIdx until the next one would push the running size past
     * MAX_FILE_SIZE_BYTES. The running size is the on-disk length plus sizeInBytes of each entry.
     * Example: a file of 255,900 bytes and an entry of 200 gives 256,100, so the loop stops before
     * that entry. Returns the list size when everything fits.
     */
    private int writeEntries(File currentFile, int logWritesStartIdx,
            final List<SdkLogEntry> currentLogEntries) throws IOException {
        long currentFileSize = currentFile.length();
        int nextIdx = logWritesStartIdx;
        while (nextIdx < currentLogEntries.size()) {
            final SdkLogEntry logEntry = currentLogEntries.get(nextIdx);

            long logEntrySize = logEntry.sizeInBytes();
            currentFileSize += logEntrySize;
            // 256000 bytes max allowable target file size
            if (currentFileSize > MAX_FILE_SIZE_BYTES) {
                // we will have to archive the current file
                break;
            }
            // Each entry uses its own append stream. Entries written before an IOException stay on
            // disk even though the exception propagates.
            try (OutputStreamWriter writer =
                    new OutputStreamWriter(new FileOutputStream(currentFile, true), StandardCharsets.UTF_8)) {
                GallevoSdkUtils.writeWithWriterCallback(writer, new TextExporter() {
                    @Override
                    public void write(Writer textWriter) throws IOException {
                        logEntry.writeTo(textWriter);
                    }
                });
            }
            nextIdx++;
        }
        return nextIdx;
    }

    /**
     * The header is the text before the first '\n'. The file is deleted and null returned when it
     * is empty, has no newline, or the header does not parse.
     */
    private LogHeader readHeader(File file) throws IOException {
        String contents = null;
        try (FileInputStream stream = new FileInputStream(file)) {
            contents = GallevoSdkUtils.readInputStreamAsString(stream);
        }
        if (contents.length() <= 0) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            return null;
        }
        int headerIndex = contents.indexOf('\n');
        if (headerIndex == -1) {
            // current contents do not have a valid header
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            return null;
        }
        String headerJson = contents.substring(0, headerIndex);
        LogHeader retValue = null;
        try {
            retValue = LogHeader.fromJson(headerJson);
            if (retValue == null) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        } catch (JSONException e) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        return retValue;
    }

    /**
     * Gzip-encodes the whole file in place, then renames it to "<millis>.txt" in the same
     * directory. Afterwards current.txt no longer exists, so the next flush starts a fresh file.
     */
    private static void archiveCurrentFile(File currentFile) throws IOException {
        File newFile = new File(currentFile.getParent(), ClockUtil.currentTimeMillis() + ".txt");
        try (FileInputStream stream = new FileInputStream(currentFile)) {
            String fileText = GallevoSdkUtils.readInputStreamAsString(stream);
            GzipPayloadEncoder encoder = new GzipPayloadEncoder();
            byte[] deflatedFileData = encoder.encodeString(fileText);
            // Overwrite the current file contents with the encoded data
            GallevoSdkUtils.writeFileBytes(currentFile, deflatedFileData, false);
            if (!currentFile.renameTo(newFile)) {
                // The plain text goes back, so later entries are not appended to gzip data.
                GallevoSdkUtils.writeFileBytes(currentFile, fileText.getBytes(StandardCharsets.UTF_8), false);
                throw new IOException("Unable to rename current file to " + newFile.getName());
            }
        }
    }

    /**
     * Returns a directory, not a file: <filesDir>/com.gallevo.sdk/<driverId>/log/<type name>.
     */
    public static File getLogFile(Context context, String driverId, CallbackType callbackType) {
        File sdkDir = getSdkDirectory(context, driverId);
        File logDir = new File(sdkDir, "log");
        return new File(logDir, callbackType.name());
    }

    /**
     * Archives current.txt only if it holds at least two '\n' characters. A file containing just
     * the header line is left in place.
     */
    public static void rotateLog(Context context, String driverId, CallbackType callbackType) {
        File targetDir = getLogFile(context, driverId, callbackType);
        if (!targetDir.exists()) {
            return;
        }
        // Same name as CURRENT_FILE_NAME.
        File currentFile = new File(targetDir, "current.txt");
        // Same lock as flush, so archiving never interleaves with an append to this file.
        synchronized (callbackType.getLock()) {
            if (currentFile.exists()) {
                try (FileInputStream stream = new FileInputStream(currentFile)) {
                    String sdkLogs = GallevoSdkUtils.readInputStreamAsString(stream);
                    int idx = 0;
                    int newlineCount = 0;
                    while (idx < sdkLogs.length()) {
                        if (sdkLogs.charAt(idx) == '\n') {
                            newlineCount++;
                            if (newlineCount > 1) {
                                // We have at least one actual log
                                break;
                            }
                        }
                        idx++;
                    }
                    if (newlineCount > 1) {
                        archiveCurrentFile(currentFile);
                    }
                } catch (IOException e) {
                    // pass
                }
            }
        }
    }

    private static final int MAX_FILE_SIZE_BYTES = 256000;
    private static final String CURRENT_FILE_NAME = "current.txt";

    /**
     * driverId is joined as a path segment by string concatenation. A null driverId becomes a
     * directory named "null".
     */
    public static File getSdkDirectory(Context context, String driverId) {
        File contextDir = context.getFilesDir();
        File rootDir = new File(contextDir, "com.gallevo.sdk");
        String cacheDirCanonicalPath = rootDir + File.separator + driverId;
        return new File(cacheDirCanonicalPath);
    }
}
