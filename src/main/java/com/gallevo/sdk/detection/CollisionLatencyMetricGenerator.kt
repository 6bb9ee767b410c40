/*
 * Records timing for collision callback events and keeps a running record as a JSON object
 * mirrored to a file in the SDK directory. handleIntent reads each event, sorts it by collision
 * stage, appends its delays to paired arrays in memory, and rewrites the whole file. toJson
 * returns the file contents and then resets both file and memory to an empty object, so each
 * report covers only the events since the previous one.
 */
package com.gallevo.sdk.detection

import android.content.Context
import android.content.Intent
import com.gallevo.sdk.utilities.GallevoLogger
import com.gallevo.sdk.utilities.GallevoSdkUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Track stats for delay in collision callbacks published by the SDK.
 * This data source responds to collision latency callback events.
 * After receiving these events, the data source may write some debugging related information to
 * a "gallevo_collision_callback_delay" file in the SDK directory.
 */
internal class CollisionLatencyMetricGenerator(private val context: Context) : TripDataSource() {
  companion object {
    private const val TAG = "CollisionCallbackLatencyMetricGenerator"
    private const val METRIC_FILE = "gallevo_collision_callback_delay"
    private const val BLOB_DATA = "collision_latency_callback_event"
    private const val EXTRA_COLLISION_TYPE = "callback_type"
    private const val EXTRA_CALLBACK_START = "callback_start_timestamp"
    private const val EXTRA_CALLBACK_END = "callback_end_timestamp"
    private const val EXTRA_EVENT_TIMESTAMP = "event_timestamp"

    private const val FINAL_CALLBACK_DELAY = "final_callback_delay"
    private const val APP_PROCESSING_DELAY_INTERMEDIATE = "final_callback_app_processing_delay"
    private const val APP_PROCESSING_DELAY_FINAL = "intermediate_callback_app_processing_delay"
    private const val INTERMEDIATE_CALLBACK_DELAY = "intermediate_callback_delay"
  }

  private lateinit var dataJson: JSONObject

  /**
   * Starts from an empty object written to disk when no file exists; otherwise it resumes from the
   * stored file, or from an empty object if reading yields null.
   */
  init {
    val sdkDirectory = GallevoSdkUtils.getSdkDirectory(context)
    val metricFile = File(sdkDirectory, METRIC_FILE)
    if (!metricFile.exists()) {
      writeToFile()
    } else {
      dataJson = GallevoSdkUtils.readJsonFromFile(context, METRIC_FILE) ?: JSONObject()
    }
  }

  /**
   * Replaces the in-memory object with an empty one before writing, so any call discards the data
   * gathered so far; write errors are only logged.
   */
  private fun writeToFile() {
    dataJson = JSONObject()
    try {
      val outputStream = dataJson.toString().toByteArray()
      GallevoSdkUtils.writeBytesToSdkFile(context, METRIC_FILE, outputStream)
    } catch (e: FileNotFoundException) {
      GallevoLogger.logDebugTagged(
          TAG, "writeToFile", "Error opening metric file: ${e.message}")
    } catch (e: IOException) {
      GallevoLogger.logDebugTagged(
          TAG, "writeToFile", "Unable to close metric output stream: ${e.message}")
    }
  }

  /**
   * Reads from the file rather than dataJson, and the reset afterwards clears both.
   */
  override fun toJson(): JSONObject? {
    val returnVal = GallevoSdkUtils.readJsonFromFile(context, METRIC_FILE)
    // Reset file for next set of data
    writeToFile()
    return returnVal
  }

  override fun getBlobIds(): List<String> = listOf(BLOB_DATA)

  override fun getSnapshot(): InstrumentedComponent = InstrumentedComponent.CollisionCallbackLatency

  /**
   * File.delete also returns false when no file exists, so this warning also appears when nothing
   * was stored; dataJson is not touched here.
   */
  override fun open() {
    val sdkDirectory = GallevoSdkUtils.getSdkDirectory(context)
    val metricFile = File(sdkDirectory, METRIC_FILE)
    if (!metricFile.delete()) {
      GallevoLogger.logWarn(TAG,
          "deleteMetricFile", "Unable to delete file: ${metricFile.name}")
    }
  }

  override fun handleIntent(intent: Intent) {
    if (!intent.action.equals(BLOB_DATA)) return
    // A missing extra reads as -1, and a missing type maps to UNKNOWN, so the event is dropped.
    // Example: event at 1000, callback start at 1500 and end at 1700 give a delay of 500 and an
    // app time of 200.
    val callbackType = getCollisionStageFromValue(intent.getIntExtra(EXTRA_COLLISION_TYPE, -1))
    val callbackDelay = intent.getLongExtra(EXTRA_CALLBACK_START, -1) -
        intent.getLongExtra(EXTRA_EVENT_TIMESTAMP, -1)
    val callbackAppTimeSpent = intent.getLongExtra(EXTRA_CALLBACK_END, -1) -
        intent.getLongExtra(EXTRA_CALLBACK_START, -1)

    when(callbackType) {
      CollisionStage.FIRST -> {
        appendDelays(INTERMEDIATE_CALLBACK_DELAY, APP_PROCESSING_DELAY_FINAL,
            callbackDelay, callbackAppTimeSpent)
      }
      CollisionStage.SECOND, CollisionStage.THIRD -> {
        appendDelays(FINAL_CALLBACK_DELAY, APP_PROCESSING_DELAY_INTERMEDIATE,
            callbackDelay, callbackAppTimeSpent)
      }
      else -> return /*Currently not supported*/
    }

    // Persists after every accepted event so that toJson, which reads the file, sees it.
    GallevoSdkUtils.writeBytesToSdkFile(context, METRIC_FILE, dataJson.toString().toByteArray())
  }

  /**
   * Keeps the two arrays index-aligned, so entry n of each comes from the same callback. Only key
   * is checked, so processingTimeKey must already exist whenever key does. JSONArray.put returns
   * the same array, so putting it back into dataJson changes nothing.
   */
  private fun appendDelays(key: String,
                          processingTimeKey: String,
                          metricValue: Long,
                          appTimeSpent: Long) {
    if (dataJson.has(key)) {
      dataJson.put(key, dataJson.getJSONArray(key).put(metricValue));
      dataJson.put(processingTimeKey,
          dataJson.getJSONArray(processingTimeKey).put(appTimeSpent))
    } else {
      dataJson.put(key, JSONArray().put(metricValue))
      dataJson.put(processingTimeKey, JSONArray().put(appTimeSpent))
    }
  }

  private fun getCollisionStageFromValue(value: Int): CollisionStage {
    return when (value) {
      1 -> CollisionStage.FIRST
      2 -> CollisionStage.SECOND
      3 -> CollisionStage.THIRD
      else -> CollisionStage.UNKNOWN
    }
  }
}
