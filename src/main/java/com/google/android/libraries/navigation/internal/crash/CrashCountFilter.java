package com.google.android.libraries.navigation.internal.crash;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename filter to accept only the {@link CrashCounter} files with crash count information.
 */
public final class CrashCountFilter implements FilenameFilter
{

    /** Filter for accepting the marker files for tracking crash counts. */
    public static final CrashCountFilter CRASH_COUNT_FILTER = new CrashCountFilter(0);

    @Override
    public final boolean accept(File file, String s)
    {
        // Matches on the prefix alone, so names with any suffix pass. parseCrashCount maps a
        // non-numeric suffix to 0.
        return s.startsWith("_google_maps_sdk_crash_count_");
    }

    private CrashCountFilter()
    {
    }

    /**
     * The int argument is ignored. This builds the same filter as the private constructor.
     */
    public CrashCountFilter(int i)
    {
    }
}
