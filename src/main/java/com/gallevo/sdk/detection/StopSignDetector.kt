/*
 * Detects stop sign violations from high-frequency GPS points delivered through the
 * SensorEventHandler callbacks. Each point goes to SignDetectionManager if one exists, or
 * otherwise into a buffer. A point in a cell that has not been requested yet, keyed by its floored
 * latitude and longitude, starts a grid load. When a grid loads, the manager is created and
 * started once, reset, and given the decrypted stop sign data, and the buffered points are then
 * replayed into it. onTime ends the manager's trip and turns the detector off for good.
 */
package com.gallevo.sdk.detection

import android.content.Context
import android.util.Base64
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI
import com.gallevo.sdk.data.BaseGrid
import com.gallevo.sdk.data.GPS
import com.gallevo.sdk.data.HighFreqGps
import com.gallevo.sdk.data.Motion
import com.gallevo.sdk.data.StopSignsGrid
import com.gallevo.sdk.manager.SignDetectionManager
import com.gallevo.sdk.manager.GallevoScheduler
import com.gallevo.sdk.utilities.ClockUtil
import com.gallevo.sdk.utilities.SlidingPointBuffer
import com.gallevo.sdk.utilities.GallevoLogger
import org.json.JSONException
import org.json.JSONObject
import org.cryptonode.jncryptor.AES256JNCryptor
import org.cryptonode.jncryptor.CryptorException

internal class StopSignDetector(
    private val context: Context,
    private val driverId: String,
    private val scheduler: GallevoScheduler,
    dataStore: DataStore,
    timestamp: Long,
    enabled: Boolean) : SensorEventHandler(dataStore, timestamp, enabled) {

    /**
     * Holds points that arrive before any grid has loaded, so they can be replayed once stop sign
     * data is present.
     */
    private val pointBuffer = SlidingPointBuffer<HighFreqGps>(120, HighFreqGps::class.java)
    private val stopSignGrids = ArrayList<StopSignsGrid>()
    /**
     * Set to false by onTime and never set back, so after that every callback is ignored.
     */
    private var active = true
    private var signDetectionManager: SignDetectionManager? = null

    /**
     * Plain GPS and motion callbacks are ignored, and only high-frequency points are used.
     */
    override fun onGps(gps: GPS) {}

    override fun onMotion(point: Motion) {}

    override fun onHighFreqGps(highFreqGps: HighFreqGps) {
        if (!active) {
            return
        }
        // Points are buffered until the detector has been started
        if (signDetectionManager != null) {
            signDetectionManager!!.processHighFreqGps(highFreqGps)
        } else {
            pointBuffer.add(highFreqGps)
        }

        // Request the grid covering this point unless it was already requested
        if (!stopSignGrids.any {
                // Math.floor rounds toward negative infinity. For example, latitude 37.77 and
                // longitude -122.42 give indices 37 and -123.
                it.latitudeIndex == Math.floor(highFreqGps.latitude).toLong()
                        && it.longitudeIndex == Math.floor(highFreqGps.longitude).toLong()
            }) {
            val grid = StopSignsGrid(highFreqGps, driverId)
            // The grid is added before its load finishes, so later points in the same cell do not
            // request it again. A failed load removes it, so a later point can retry.
            stopSignGrids.add(grid)
            val gallevoConfiguration = GallevoPreferences.getInstance(context).gallevoConfiguration
            grid.loadGrid(context, store.eventTable, scheduler, gallevoConfiguration.sdkKey,
                object : BaseGrid.ResultCallback {
                    override fun onComplete(success: Boolean) {
                        if (success) {
                            onGridFetch(grid)
                        } else {
                            stopSignGrids.remove(grid)
                        }
                    }
                })
        }
    }

    /**
     * Ends the manager's trip with DriveTimeout, stops it and drops it, then disables the detector
     * and forgets all grids.
     */
    override fun onTime(time: Long) {
        signDetectionManager?.let {
            it.endTrip(time, null, TripEndReason.DriveTimeout)
            it.stop()
        }
        signDetectionManager = null
        active = false
        stopSignGrids.clear()
    }


    private fun onGridFetch(stopSignsGrid: StopSignsGrid) {
        val blob = stopSignsGrid.gisBlob
        // A missing blob, or arrival after the detector was disabled, shuts the whole detector
        // down, not just this grid.
        if (!active || blob == null) {
            logStatus("onGridFetch", "stop sign violation detector not enabled or failed to fetch blob")
            onTime(ClockUtil.currentTimeMillis())
            pointBuffer.clear()
            return;
        }

        // The manager is created and its trip started only on the first successful grid. Later
        // grids reuse it with the handler's own timestamp as the trip start.
        if (signDetectionManager == null) {
            signDetectionManager = SignDetectionManager.create(store, scheduler, context).also {
                it.initialize(cdetectorlibJNI.s7acb02f(), enabled, tag)
                it.startTrip(timestamp, TripStartTrigger.Auto, null, false, false, false);
                logStatus("onGridFetch","Stop sign detector started")
            }
        }
        // Called before each grid's data is added.
        signDetectionManager?.reset();
        val stopSignData = String(blob)
        var decryptedBlob: String;
        // Fall back to the grid's default blob when the encrypted data can't be read
        try {
            // The blob is JSON whose BLOB_DATA_KEY field is Base64 text. It is decrypted with
            // AES256JNCryptor, using the grid's cipher rounds and its driverId as the password.
            val jsonResponse = JSONObject(stopSignData)
            val encryptedData = jsonResponse.getString(stopSignsGrid.BLOB_DATA_KEY);
            val blobCipher = AES256JNCryptor(stopSignsGrid.cipherRounds);
            val decryptedData =
                blobCipher.decryptData(Base64.decode(encryptedData, Base64.DEFAULT), stopSignsGrid.driverId.toCharArray());
            decryptedBlob = String(decryptedData);
        }catch (e: JSONException) {
            GallevoLogger.logDebugTagged("StopSignsGrid", "getDecryptedBlob", "Cannot find " +
                    "'data' key in api response");
            decryptedBlob = stopSignsGrid.defaultBlobJson.getString(stopSignsGrid.BLOB_DATA_KEY);
        } catch (e: CryptorException) {
            GallevoLogger.logDebugTagged("StopSignsGrid", "getDecryptedBlob", "Error in decrypting stop sign " +
                    "blob");
            decryptedBlob = stopSignsGrid.defaultBlobJson.getString(stopSignsGrid.BLOB_DATA_KEY);
        }


        // The length passed is the string's character count.
        signDetectionManager?.addStopSignData(decryptedBlob, decryptedBlob.length);
        logStatus("onGridFetch", "Stop sign data added for grid");
        // Buffered points are replayed only after the data is added, so they are checked against
        // these stop signs. Once the manager exists, new points bypass the buffer entirely.
        pointBuffer.getPoints().forEach {
            signDetectionManager?.processHighFreqGps(it);
        }
        pointBuffer.clear()
    }

    companion object {
        private const val TAG = "StopSignViolationDetector"
    }

    private fun logStatus(functionName: String, status: String) {
        GallevoLogger.logDebugTagged(TAG, functionName, status)
    }
}
