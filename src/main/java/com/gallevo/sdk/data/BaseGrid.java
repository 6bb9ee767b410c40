/*
 * Holds the map data for one whole-degree latitude/longitude cell as a byte blob, either taken
 * from a local store or downloaded over HTTP. loadGrid asks the store first, and on a hit it
 * copies the stored blob and reports success straight away. On a miss it hands work to the
 * scheduler, which runs fetchGisData, inserts or saves the grid, and posts the result back through
 * GridCallbackRunnable. Subclasses supply the URL, cache key, headers and fallback blob, while
 * equality and hashing use only the two cell indices and the concrete class.
 */
package com.gallevo.sdk.data;

import android.content.Context;

import com.gallevo.sdk.detection.BaseGridDataStore;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.SchedulerTask;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.HttpFunctions;
import com.gallevo.sdk.utilities.HttpResponse;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;
import com.gallevo.sdk.manager.GallevoScheduler;

import okhttp3.Headers;

public abstract class BaseGrid {
    /**
     * Cell indices are the floor of the coordinates, so every point inside the same one-degree
     * square gives the same pair.
     */
    public final long latitudeIndex;
    public final long longitudeIndex;

    /**
     * downloadTimestamp is set only by a fetch that counts as successful; updateTimestamp is also
     * reset to now by the restoring constructor.
     */
    public long downloadTimestamp;
    public long updateTimestamp;
    public byte[] gisBlob;

    public BaseGrid(GPS point) {
        // floor is applied before the cast so negative coordinates fall into the cell below:
        // -122.3 gives -123, where a plain (long) cast would give -122.
        this.latitudeIndex = (long) Math.floor(point.latitude);
        this.longitudeIndex = (long) Math.floor(point.longitude);
    }

    /**
     * Used as the grid's blob when the server answers 400.
     */
    public abstract byte[] defaultBlob();

    protected abstract String getCacheKey();

    protected abstract String getGisUrl();

    protected abstract Headers getDownloadParams();

    /**
     * Performs a blocking HTTP call on the calling thread, which is why loadGrid runs it inside a
     * scheduler task. Status 200 stores the body, and 400 substitutes defaultBlob; both count as
     * success. Any other status leaves the blob and timestamps unchanged and returns false.
     */
    static boolean fetchGisData(BaseGrid grid, Context context, String driverId) {
        GallevoLogger.logDebugTagged("BaseGrid", "fetchGisData", "Downloading GisGrid");
        boolean success = false;
        HttpResponse httpresponse = HttpFunctions.get(grid.getGisUrl(), context, grid.getCacheKey(), driverId,
                grid.getDownloadParams());
        switch (httpresponse.statusCode) {
            case 200:
                grid.gisBlob = httpresponse.body;
                // Both timestamps get the same clock reading.
                grid.downloadTimestamp = grid.updateTimestamp = ClockUtil.currentTimeMillis();
                success = true;
                break;
            case 400:
                GallevoLogger.logDebugTagged("BaseGrid", "fetchGisData", "Blob download failed, using default blob");

                grid.gisBlob = grid.defaultBlob();
                grid.downloadTimestamp = grid.updateTimestamp = ClockUtil.currentTimeMillis();
                success = true;
                break;
            default:
                break;
        }
        return success;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means grids of different subclasses for the same cell are never
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        BaseGrid baseGrid = (BaseGrid) o;

        if (latitudeIndex != baseGrid.latitudeIndex) return false;
        return longitudeIndex == baseGrid.longitudeIndex;
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit index into 32 bits by XORing its high half onto its low half, then
        // mixes the two with 31, matching equals.
        int result = (int) (latitudeIndex ^ (latitudeIndex >>> 32));
        result = 31 * result + (int) (longitudeIndex ^ (longitudeIndex >>> 32));
        return result;
    }

    public interface ResultCallback {
        void onComplete(boolean success);
    }

    /**
     * Restores a stored grid: the saved downloadTimestamp is kept, but updateTimestamp becomes the
     * current time.
     */
    public BaseGrid(long latitudeIndex, long longitudeIndex, long downloadTimestamp, byte[] gisBlob) {
        this.latitudeIndex = latitudeIndex;
        this.longitudeIndex = longitudeIndex;
        this.downloadTimestamp = downloadTimestamp;

        this.updateTimestamp = ClockUtil.currentTimeMillis();
        this.gisBlob = gisBlob;
    }

    /**
     * The callback may run synchronously on the caller's thread (store hit) or later through
     * HandlerHolder (store miss), so callers must handle both.
     */
    public void loadGrid(
        final Context context,
        final BaseGridDataStore gisDataStore,
        final GallevoScheduler downloader,
        final String driverId,
        final ResultCallback callback) {
        BaseGrid gisGridDataPoint = gisDataStore.fetchGrid(this);
        if (gisGridDataPoint != null) {
            // Only the blob is copied from the stored grid; this object's timestamps keep their
            // current values.
            this.gisBlob = gisGridDataPoint.gisBlob;

            // Data found. No need to fetch gis data
            callback.onComplete(true);
        } else {
            // Make sure we're on the correct background looper!
            GallevoSdkUtils.assertOnCurrentLooper();

            final Context appContext = context.getApplicationContext();

            // The task captures the original context for the HTTP call and appContext for posting
            // the result.
            downloader.launch(new SchedulerTask() {
                @Override
                public void onValue(Object value) {
                    final boolean success = fetchGisData(BaseGrid.this, context, driverId);
                    if (success) {
                        GallevoLogger.logDebugTagged("BaseGrid$1", "run", "Data fetched for grid");
                        // If the insert fails, the blob is cleared, but the callback still
                        // receives true because success is not changed.
                        boolean saved = gisDataStore.insertGrid(BaseGrid.this);
                        if (!saved) {
                            GallevoLogger.logDebugTagged("BaseGrid$1", "run", "Error saving grid data. Ignoring");
                            BaseGrid.this.gisBlob = null;
                        }
                    } else {
                        // A failed fetch still hands the grid to saveGrid before reporting false.
                        gisDataStore.saveGrid(BaseGrid.this);
                        GallevoLogger.logDebugTagged("BaseGrid$1", "run", "Data fetch unsuccessful for grid");
                    }

                    // The result is delivered through HandlerHolder rather than by calling the
                    // callback from the scheduler task.
                    HandlerHolder.postWithContext(
                        appContext, new GridCallbackRunnable(callback, success));
                }
            });
        }
    }
}
