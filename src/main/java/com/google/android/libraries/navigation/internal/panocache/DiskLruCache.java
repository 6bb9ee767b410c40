/*
 * Keeps byte arrays as files in one directory and tracks them in an in-memory LRU index keyed by
 * file name. When an entry leaves the index without a replacement, its file is deleted. open
 * creates the directory, builds the cache and can seed the index from files already on disk,
 * oldest first. get returns bytes only while the entry's recorded time is within the maximum age;
 * put writes the file before indexing it. Every public operation briefly allows disk reads under
 * StrictMode and restores the previous policy in a finally block, and the instance methods are
 * synchronized.
 */
package com.google.android.libraries.navigation.internal.panocache;

import android.os.StrictMode;
import android.util.LruCache;

import com.google.android.libraries.navigation.internal.file.FileUtils;
import com.google.android.libraries.navigation.internal.io.Closeables;
import com.google.android.libraries.navigation.internal.util.Clock;
import com.google.android.libraries.navigation.internal.util.Logger;
import com.google.android.libraries.navigation.internal.util.ObjectUtils;
import com.google.android.libraries.navigation.internal.util.Preconditions;
import com.google.android.libraries.navigation.internal.util.StrictModeUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class DiskLruCache {
    private static final String TAG = "a";
    private final File cacheDir;
    private final FileFactory fileFactory;
    private final IoUtils ioUtilsHelper;
    /**
     * Largest allowed gap in milliseconds between Clock.now() and an entry's recorded
     * lastModified; get treats older entries as missing and deletes them.
     */
    private final long maxAgeMillis;
    /**
     * Index from file name to entry. Its removal callback deletes files, so dropping a key here is
     * what removes the data from disk.
     */
    private final MemoryLruCache memoryCache;
    private final Clock clock;
    private final StrictModeUtil strictModeUtil;

    private DiskLruCache(File file, MemoryLruCache memoryLruCache, long j, Clock clock, StrictModeUtil strictModeUtil, FileFactory fileFactory, IoUtils ioUtils) {
        this.cacheDir = (File) Preconditions.checkNotNull(file, "cacheDirFile");
        this.memoryCache = (MemoryLruCache) Preconditions.checkNotNull(memoryLruCache, "lruCache");
        this.maxAgeMillis = j;
        this.clock = (Clock) Preconditions.checkNotNull(clock, "clock");
        this.strictModeUtil = (StrictModeUtil) Preconditions.checkNotNull(strictModeUtil, "strictModeUtil");
        this.fileFactory = (FileFactory) Preconditions.checkNotNull(fileFactory, "fileFactory");
        this.ioUtilsHelper = (IoUtils) Preconditions.checkNotNull(ioUtils, "ioUtilsHelper");
    }

    /**
     * Returns null when the path is still not a directory after mkdirs. The int is the index
     * capacity, and since MemoryLruCache keeps LruCache's default size of 1 per entry it is the
     * maximum number of indexed files. With a null filter, files already in the directory stay
     * unindexed.
     */
    public static DiskLruCache open(String str, int i, long j, FileFilter fileFilter) {
        Preconditions.checkNotNull(str, "cacheDirPath");
        StrictModeUtil strictModeUtil = StrictModeUtil.INSTANCE;
        StrictMode.ThreadPolicy threadPolicyAllowDiskReads = strictModeUtil.allowDiskReads();
        try {
            File file = new File(str);
            // mkdirs returns false when the directory already exists, so success is judged by the
            // exists and isDirectory check instead.
            file.mkdirs();
            if (file.exists() && file.isDirectory()) {
                DiskLruCache diskLruCache = new DiskLruCache(file, new MemoryLruCache(i), j, Clock.INSTANCE, strictModeUtil, FileFactory.INSTANCE, IoUtils.INSTANCE);
                if (fileFilter != null) {
                    diskLruCache.loadEntries(fileFilter);
                }
                return diskLruCache;
            }
            Logger.isLoggable(TAG, 6);
            return null;
        } finally {
            StrictModeUtil.restore(threadPolicyAllowDiskReads);
        }
    }

    /**
     * The lookup also marks the entry most recently used. Age comes from the timestamp captured
     * when the entry was indexed, not from a fresh read of the file: with a max age of 60000 ms,
     * an entry stamped 70000 ms ago is removed, its file deleted, and null returned.
     */
    public final synchronized byte[] get(String str) {
        String str2 = TAG;
        Preconditions.checkNotNull(str, "filename");
        byte[] bytes;
        Logger.isLoggable(str2, 2);
        StrictMode.ThreadPolicy threadPolicyAllowDiskReads = this.strictModeUtil.allowDiskReads();
        try {
            DiskCacheEntry diskCacheEntry = (DiskCacheEntry) this.memoryCache.get(str);
            if (diskCacheEntry == null) {
                Logger.isLoggable(str2, 2);
                return null;
            }
            // Entries older than the maximum age are dropped instead of returned.
            if (Clock.now() - diskCacheEntry.lastModified > this.maxAgeMillis) {
                Logger.isLoggable(str2, 3);
                this.memoryCache.remove(str);
                return null;
            }
            // A null read or an IOException both remove the key, which deletes the file, so a
            // broken file is not read again on the next get.
            bytes = IoUtils.readFileBytes(diskCacheEntry.file);
            if (bytes == null) {
                Logger.isLoggable(str2, 6);
                this.memoryCache.remove(str);
                return null;
            }
            Logger.isLoggable(str2, 3);
            return bytes;
        } catch (IOException unused) {
            Logger.isLoggable(str2, 6);
            this.memoryCache.remove(str);
            return null;
        } finally {
            StrictModeUtil.restore(threadPolicyAllowDiskReads);
        }
    }

    /**
     * listFiles returns null when the directory cannot be listed, and that case is handled like an
     * empty directory. If more files match than the capacity allows, the puts below evict the
     * earliest-sorted ones and delete their files.
     */
    private final synchronized void loadEntries(FileFilter fileFilter) {
        String str = TAG;
        Preconditions.checkNotNull(fileFilter, "filter");
        Logger.isLoggable(str, 4);
        StrictMode.ThreadPolicy threadPolicyAllowDiskReads = this.strictModeUtil.allowDiskReads();
        try {
            File[] fileArrListFiles = this.cacheDir.listFiles(fileFilter);
            if (fileArrListFiles == null || fileArrListFiles.length == 0) {
                return;
            }
            Logger.isLoggable(str, 4);
            DiskCacheEntry[] diskCacheEntryArr = new DiskCacheEntry[fileArrListFiles.length];
            for (int i3 = 0; i3 < fileArrListFiles.length; i3++) {
                diskCacheEntryArr[i3] = DiskCacheEntry.fromFile(fileArrListFiles[i3]);
            }
            // Oldest entries are inserted first so they are evicted first.
            Arrays.sort(diskCacheEntryArr, EntryComparator.INSTANCE);
            for (DiskCacheEntry diskCacheEntry : diskCacheEntryArr) {
                this.memoryCache.put(diskCacheEntry.name, diskCacheEntry);
            }
            if (Logger.isLoggable(TAG, 4)) {
                this.memoryCache.size();
                this.memoryCache.maxSize();
            }
        } finally {
            StrictModeUtil.restore(threadPolicyAllowDiskReads);
        }
    }

    /**
     * Opening the stream creates or truncates the file, and the entry's timestamp is read from the
     * file just written. Re-putting an existing key hands entryRemoved a non-null replacement, so
     * the shared file survives. On IOException the key is removed, which deletes its file if it
     * was indexed. The stream is closed in the finally block on both paths.
     */
    public final synchronized void put(String str, byte[] bArr) {
        String str2 = TAG;
        Preconditions.checkNotNull(str, "filename");
        Preconditions.checkNotNull(bArr, "fileBytes");
        if (Logger.isLoggable(str2, 3)) {
            int length = bArr.length;
        }
        StrictMode.ThreadPolicy threadPolicyAllowDiskReads = this.strictModeUtil.allowDiskReads();
        FileOutputStream fileOutputStreamNewOutputStream = null;
        try {
            try {
                File fileNewFile = FileFactory.newFile(this.cacheDir, str);
                fileOutputStreamNewOutputStream = FileFactory.newOutputStream(fileNewFile);
                fileOutputStreamNewOutputStream.write(bArr);
                this.memoryCache.put(str, DiskCacheEntry.fromFile(fileNewFile));
            } catch (IOException unused) {
                Logger.isLoggable(str2, 6);
                this.memoryCache.remove(str);
            }
        } finally {
            if (fileOutputStreamNewOutputStream != null) {
                IoUtils.closeQuietly(fileOutputStreamNewOutputStream);
            }
            StrictModeUtil.restore(threadPolicyAllowDiskReads);
        }
    }

    /**
     * Removing an indexed key triggers entryRemoved with no replacement, which deletes the file;
     * an unknown key changes nothing.
     */
    public final synchronized void remove(String str) {
        String str2 = TAG;
        Preconditions.checkNotNull(str, "filename");
        Logger.isLoggable(str2, 3);
        StrictMode.ThreadPolicy threadPolicyAllowDiskReads = this.strictModeUtil.allowDiskReads();
        try {
            DiskCacheEntry diskCacheEntry = (DiskCacheEntry) this.memoryCache.remove(str);
            Logger.isLoggable(str2, 3);
        } finally {
            StrictModeUtil.restore(threadPolicyAllowDiskReads);
        }
    }

    static final class MemoryLruCache extends LruCache<String, DiskCacheEntry> {
        public MemoryLruCache(int i) {
            super(i);
        }

        // Deletes the backing file when an entry leaves the cache without a replacement.
        private static void deleteEvictedFile(DiskCacheEntry diskCacheEntry, DiskCacheEntry diskCacheEntry2) {
            if (diskCacheEntry != null && diskCacheEntry2 == null) {
                diskCacheEntry.file.delete();
            }
        }

        /**
         * LruCache passes a null new value for evictions and remove, and the new entry when put
         * replaces a key; only the first two lead to deletion, since a replacement for the same
         * name points at the same file.
         */
        @Override // android.util.LruCache
        public final void entryRemoved(boolean z, String str, DiskCacheEntry diskCacheEntry, DiskCacheEntry diskCacheEntry2) {
            deleteEvictedFile(diskCacheEntry, diskCacheEntry2);
        }
    }

    /**
     * Snapshot of a cached file: the file, its name used as the index key, and its modification
     * time at creation. File.lastModified gives 0 for a missing file, so such an entry's age is
     * measured from zero.
     */
    static final class DiskCacheEntry {
        public final File file;
        public final long lastModified;
        public final String name;

        private DiskCacheEntry(File file, String str, long j) {
            this.file = (File) Preconditions.checkNotNull(file, "file");
            this.name = (String) Preconditions.checkNotNull(str, "filename");
            this.lastModified = j;
        }

        public static DiskCacheEntry fromFile(File file) {
            Preconditions.checkNotNull(file, "file");
            return new DiskCacheEntry(file, file.getName(), file.lastModified());
        }

        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DiskCacheEntry)) {
                return false;
            }
            DiskCacheEntry diskCacheEntry = (DiskCacheEntry) obj;
            return ObjectUtils.equal(this.file, diskCacheEntry.file) && ObjectUtils.equal(this.name, diskCacheEntry.name) && ObjectUtils.equal(this.lastModified, diskCacheEntry.lastModified);
        }

        /**
         * Hashes only the file; equal entries always share a file, so this stays consistent with
         * equals.
         */
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{this.file});
        }

        public final String toString() {
            return String.format("DiskCacheEntry[%s@%s]", this.name, Long.valueOf(this.lastModified));
        }
    }

    /**
     * Sorts by modification time ascending, breaking ties by name, with nulls first; times 500 and
     * 200 sort as 200, 500.
     */
    static final class EntryComparator implements Comparator<DiskCacheEntry> {
        public static final EntryComparator INSTANCE = new EntryComparator();

        private static int compareEntries(DiskCacheEntry diskCacheEntry, DiskCacheEntry diskCacheEntry2) {
            if (diskCacheEntry == null && diskCacheEntry2 == null) {
                return 0;
            }
            if (diskCacheEntry == null) {
                return -1;
            }
            if (diskCacheEntry2 == null) {
                return 1;
            }
            long j = diskCacheEntry.lastModified;
            long j2 = diskCacheEntry2.lastModified;
            if (j < j2) {
                return -1;
            }
            return j > j2 ? 1 : diskCacheEntry.name.compareTo(diskCacheEntry2.name);
        }

        @Override // java.util.Comparator
        public final int compare(DiskCacheEntry diskCacheEntry, DiskCacheEntry diskCacheEntry2) {
            return compareEntries(diskCacheEntry, diskCacheEntry2);
        }
    }

    /**
     * Static wrappers over shared I/O helpers; the INSTANCE given to the constructor holds no
     * state.
     */
    static final class IoUtils {
        public static final IoUtils INSTANCE = new IoUtils();

        private IoUtils() {
        }

        public static void closeQuietly(Closeable closeable) {
            Closeables.closeQuietly(closeable);
        }

        public static byte[] readFileBytes(File file) throws IOException {
            return FileUtils.readBytes(file);
        }
    }

    /**
     * Static wrappers for creating files and output streams; FileOutputStream throws
     * FileNotFoundException when the file cannot be opened for writing.
     */
    static final class FileFactory {
        public static final FileFactory INSTANCE = new FileFactory();

        private FileFactory() {
        }

        public static File newFile(File file, String str) {
            return new File(file, str);
        }

        public static FileOutputStream newOutputStream(File file) throws FileNotFoundException {
            return new FileOutputStream(file);
        }
    }
}
