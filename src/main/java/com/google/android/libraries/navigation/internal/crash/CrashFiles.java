package com.google.android.libraries.navigation.internal.crash;

import java.io.File;
import java.io.IOException;

/**
 * Static manager for all crash and launch tracking files.
 */
public final class CrashFiles
{
    private static final String TAG = "c";

    /**
     * Deletes a file at a given name and path.
     */
    public static void deleteFile(String applicationPath, String fileName)
    {
        // The result of delete is ignored, so a missing file causes no error.
        new File(applicationPath, fileName).delete();
    }

    /**
     * Returns true if the crash marker file exists, false otherwise.
     */
    public static boolean hasCrashMarker(String applicationPath)
    {
        return new File(applicationPath, "_google_maps_sdk_crash_").exists();
    }

    /**
     * Returns true if the recovery marker file exists, false otherwise.
     */
    public static boolean hasRecoveryMarker(String applicationPath)
    {
        return new File(applicationPath, "_google_maps_sdk_recovery_needed_").exists();
    }

    /**
     * Lists all crash count files for the application.
     */
    public static String[] listCrashCountFiles(String applicationPath)
    {
        // File.list returns null when the path is not a readable directory. findMaxCrashCount
        // checks for that.
        return new File(applicationPath)
                .list(CrashCountFileFilter.CRASH_COUNT_NAME_FILTER);
    }

    /**
     * Removes the recovery marker and all crash count files from the disk.
     */
    public static void clearCrashMarkers(String applicationPath)
    {
        deleteFile(applicationPath, "_google_maps_sdk_recovery_needed_");
        // Removes every file with the crash-count prefix, whatever its suffix.
        final String[] crashCountFiles = new File(applicationPath).list(CrashCountFilter.CRASH_COUNT_FILTER);
        if (crashCountFiles == null)
        {
            return;
        }
        for (String filePath : crashCountFiles)
        {
            deleteFile(applicationPath, filePath);
        }
    }

    /**
     * Safely creates a marker file at the specified location.
     *
     * @return True if the marker file was created.
     */
    public static boolean createMarker(String applicationPath, String fileName)
    {
        final File marker = new File(applicationPath, fileName);
        try
        {
            // createNewFile returns false when the file already exists, so an existing marker also
            // reports false.
            if (marker.createNewFile())
            {
                return true;
            }
        }
        catch (IOException e)
        {
            // A marker that cannot be created is treated as not created.
        }
        // In the case of an IOException, the return value will be false due to the catch statement.
        return false;
    }

    /**
     * Safely creates a crash count marker file at the specified location with the supplied
     * crash count.
     *
     * @return True if the marker file was created.
     */
    public static boolean createCrashCountMarker(String applicationPath, int crashCount)
    {
        final String crashCountFileName = "_google_maps_sdk_crash_count_" + crashCount;
        return createMarker(applicationPath, crashCountFileName);
    }

    /**
     * Private constructor to prevent instantiation.
     */
    private CrashFiles()
    {
    }
}
