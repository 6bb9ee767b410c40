/*
 * Sends each finished trip summary to the server together with the GPS and motion points recorded
 * during that trip. uploadTripSummarySensorJoinData checks the upload config and computes a cutoff
 * time. It then reads trips between the snapshot's watermark and that cutoff, attaches sensor
 * points to each trip, and launches a coroutine on a fresh SupervisorJob scope. Inside that
 * coroutine, uploadDataToServer works through the trips in order. For each trip it gzip-encodes
 * and trims it, wraps it in a Thrift binary DataMessage encoded as Base64, and posts it. Every
 * success advances and saves the ClientSnapshot watermark, so the next run starts after the last
 * trip that was accepted. Outcomes are reported as debug events and as local network-event
 * broadcasts.
 */
package com.gallevo.sdk.detection

import android.content.Context
import android.content.Intent
import android.util.Base64
import com.gallevo.sdk.data.ClientSnapshot
import com.gallevo.sdk.data.HighFreqGps
import com.gallevo.sdk.data.Motion
import com.gallevo.sdk.data.TripSummary
import com.gallevo.sdk.manager.SdkEventLogger
import com.gallevo.sdk.utilities.ClockUtil
import com.gallevo.sdk.utilities.HttpFunctions
import com.gallevo.sdk.utilities.NetworkUtility
import com.gallevo.sdk.utilities.GallevoLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.microsoft.thrifty.protocol.BinaryProtocol
import com.microsoft.thrifty.transport.BufferTransport
import okhttp3.Headers
import okio.Buffer
import okio.ByteString.Companion.toByteString
import org.json.JSONObject

private const val TAG = "TripSummarySensorJoinUploader"
/**
 * A limit in bytes (5 × 1024 × 1024) on the encoded trip. Above it,
 * trimTripSummaryPacketsIfNeededAndEncode drops the motion points first and then the GPS points.
 */
private const val TRIP_SUMMARY_SENSOR_JOIN_UPLOAD_THRESHOLD_SIZE_5MB = 5242880
/**
 * Passed to fetchDataPoints, so it limits how many trip summaries one run reads. The per-trip
 * sensor reads pass -1 instead.
 */
private const val MAX_MOTION_GPS_POINTS_PER_UPLOAD = 10000
private const val TRIP_SUMMARY_UPLOAD_ENDPOINT = "/sdk/v1/upload_data"
/**
 * Written as the version id of every DataMessage built in preparePayload.
 */
private const val PROTOCOL_VERSION_3_ID: Short = 3

/** Uploads data related for trip summary sensor join. */
class TripSummarySensorJoinUploader(
  val context: Context,
  val dataStore: DataStore
) {

  /**
   * Used for the normal encoding, the summary-only retry encoding and the size figures in the
   * dropped-packet report.
   */
  private val encoder = GzipPayloadEncoder()
  /**
   * Replaced on every call that reaches the launch. uploadDataToServer reads this field rather
   * than a captured copy, so its cancellation checks see the job from the latest call.
   */
  private lateinit var job: Job
  private lateinit var scope: CoroutineScope

  /**
   * uploads TripSummary data along with the sensor data related to that event.
   *
   * @param snapshot the client snapshot.
   * @return the job for uploading trip summary sensor join data, or null if nothing is uploaded.
   */
  fun uploadTripSummarySensorJoinData(snapshot: ClientSnapshot): Job? {
    // The !! throws NullPointerException when no SDK config has been stored.
    val sharedPreferences = GallevoPreferences.getInstance(context)
    val sdkConfig = sharedPreferences.sdkConfig!!
    val uploadConfig = sdkConfig.upload
    val dataTypeUploadConfigs = uploadConfig?.enabledTypesUploadConfig
    // A missing upload config or an empty type list falls through to the final else and returns
    // null.
    if (uploadConfig != null && !dataTypeUploadConfigs.isNullOrEmpty()) {
      // Only the first TripSummary entry is used; any later duplicates are ignored.
      val tripSummaryDataTypeUploadConfig =
        dataTypeUploadConfigs.firstOrNull { it.dataType == EventType.TripSummary }
      if (tripSummaryDataTypeUploadConfig == null) {
        GallevoLogger.logDebugTagged(
          TAG,
          "uploadTripSummarySensorJoinData",
          "No dataTypeUploadConfig corresponding to TripSummary was found in the config.")
        return null
      }
      val deviceState = DeviceState.capture(context, uploadConfig)
      // The upper time bound for the read. A result of zero or less means nothing is due, so no
      // job is started.
      val uploadUptoTimestamp =
        TriggerTiming.computeTriggerTime(tripSummaryDataTypeUploadConfig, deviceState)
      if (uploadUptoTimestamp <= 0) {
        GallevoLogger.logDebugTagged(
          TAG,
          "uploadTripSummarySensorJoinData",
          "No trip summary sensor join data to upload, uploadUptoTimestamp: "
            + uploadUptoTimestamp
            + " ")
        return null
      }
      val tripSummaryPoints =
        DataPointFetcher(dataStore, sdkConfig)
          .fetchDataPoints(
            EventType.TripSummary,
            snapshot.tripSummarySensorJoinWatermark,
            uploadUptoTimestamp,
            MAX_MOTION_GPS_POINTS_PER_UPLOAD)
          // The read includes the watermark, as a drive may start where the last one ended; a trip
          // that ends there too (one that ends as it starts) was uploaded.
          .filter {
            // Example: with watermark 1000, a trip ending at 1000 and decided at 1000 is dropped.
            // A trip ending at 900 but decided at 1200 is kept, because the later of the two times
            // counts.
            val trip = (it as TripSummary).trip
            maxOf(trip.timestampEnd, trip.tripEndDecisionTimestamp) >
              snapshot.tripSummarySensorJoinWatermark
          }
      if (tripSummaryPoints.isEmpty()) {
        GallevoLogger.logDebugTagged(
          TAG,
          "uploadTripSummarySensorJoinData",
          "No trip summary data found. Skipping trip summary sensor join upload.")
        return null
      }
      GallevoLogger.logDebugTagged(
        TAG, "getTripSummarySensorJoinData", "Getting sensor data for join with trip summary")
      val tripSummaryList = ArrayList<TripSummary>()
      for (dataPoint in tripSummaryPoints) {
        val tripSummary = dataPoint as TripSummary
        val trip = tripSummary.trip
        val timestamp = trip.timestamp
        val timestampEnd = trip.timestampEnd
        // Set before the reads, so the flag is true even when no sensor points are found.
        tripSummary.isSensorDataIncluded = true
        val gpsPoints =
          dataStore.getDataPointsAscending(HighFreqGps::class.java, timestamp, timestampEnd, -1)
        tripSummary.gpsList = gpsPoints
        if (gpsPoints.isEmpty()) {
          GallevoLogger.logDebugTagged(
            TAG,
            "getTripSummarySensorJoinData",
            "Could not find GPS data for trip with timestamp " + timestamp)
        }
        // Starts empty, so trips that skip the motion read below are sent with an empty motion
        // list.
        tripSummary.motionList = ArrayList()
        // motion data is only joined for trips shorter than 4 hours
        if (timestampEnd - timestamp < 14400000L) {
          val motionPoints =
            dataStore.getDataPointsAscending(Motion::class.java, timestamp, timestampEnd, -1)
          tripSummary.motionList = motionPoints
          if (motionPoints.isEmpty()) {
            GallevoLogger.logDebugTagged(
              TAG,
              "getTripSummarySensorJoinData",
              "Could not find Motion data for trip with timestamp " + timestamp)
          }
        } else {
          GallevoLogger.logDebugTagged(
            TAG,
            "getTripSummarySensorJoinData",
            "Trip duration is more than 4 hours. Not adding motion data for trip: "
              + timestamp
              + ".")
        }
        tripSummaryList.add(tripSummary)
      }

      // create a new scope for uploading trip summary
      job = SupervisorJob()
      val tripSummarySensorJoinUploadSupervisorJobExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
          CoroutineExceptionHandler {
          override fun handleException(
            context: CoroutineContext,
            exception: Throwable
          ) {
            GallevoLogger.logDebugTagged(
              TAG,
              "uploadTripSummarySensorJoinData",
              " Received an exception in the trip summary sensor join uploader coroutine: "
                + exception.stackTraceToString())
          }
        }
      // The context has no dispatcher, so launch runs the body on Dispatchers.Default and the
      // blocking HTTP calls happen off the caller's thread.
      scope =
        object : CoroutineScope {
          override val coroutineContext: CoroutineContext =
            job + tripSummarySensorJoinUploadSupervisorJobExceptionHandler
        }
      // Returns at once with the launched Job. The trips were already read and joined on the
      // caller's thread.
      return scope.launch {
        GallevoLogger.logDebugTagged(
          "TripSummarySensorJoinUploader\$uploadTripSummarySensorJoinData\$1",
          "invokeSuspend",
          "Starting the coroutine to upload trip summary sensor join data to server.")
        uploadDataToServer(tripSummaryList, snapshot)
      }
    } else {
      GallevoLogger.logDebugTagged(
        TAG, "uploadTripSummarySensorJoinData", "The dataTypeUploadConfig was found to be empty.")
      return null
    }
  }

  /**
   * Runs inside the launched coroutine and blocks on each request. Trips are sent one at a time in
   * the order they were fetched, and the snapshot is updated after each success.
   */
  private fun uploadDataToServer(
    tripSummaries: List<TripSummary>,
    clientSnapshot: ClientSnapshot
  ) {
    if (job.isCancelled) {
      GallevoLogger.logDebugTagged(
        TAG, "uploadDataToServer", "The trip summary sensor join upload job was cancelled.")
      return
    }
    val sharedPreferences = GallevoPreferences.getInstance(context)
    val apiKey = sharedPreferences.gallevoConfiguration.sdkKey

    // Used only for the summary log at the end.
    var totalBytesUploaded = 0
    var totalSuccessfulUploads = 0

    outerloop@ // label for outer loop to continue on
    for (tripSummary in tripSummaries) {
      // Copies are taken before trimming and the 400 retry clear the trip's lists in place. The
      // dropped-packet report needs the counts as they were read.
      val gpsDataPoints = ArrayList(tripSummary.gpsList)
      val motionDataPoints = ArrayList(tripSummary.motionList)

      // payload holds the gzip bytes that are counted as uploaded size. message is the Base64
      // DataMessage that is actually sent.
      var payload = trimTripSummaryPacketsIfNeededAndEncode(tripSummary)
      var message = preparePayload(payload)

      // A trip that is skipped here leaves the watermark unchanged, but a later trip's success can
      // still move it past this one.
      if (message.isEmpty()) {
        GallevoLogger.logDebugTagged(
          TAG,
          "uploadDataToServer",
          "The prepared payload is empty. Skipping the trip summary packet: "
            + tripSummary.trip.timestamp)
        continue
      }

      // retry network calls twice and skip further uploading in case something goes wrong.
      var retry = 2
      // At most two attempts per trip. A 400 retries once without sensor data; other unlisted
      // codes retry the same message. After two 400s the trip is skipped; after two other failures
      // the batch stops, so the watermark is not moved past this trip.
      while (retry > 0) {
        // Checked before every request, including retries. Breaking out leaves the watermark at
        // the last success.
        if (job.isCancelled) {
          GallevoLogger.logDebugTagged(
            TAG, "uploadDataToServer", "The trip summary sensor join upload job was cancelled.")
          break@outerloop
        }

        // The duration covers only the sendLog call and is reported as network latency.
        val uploadStartTime = ClockUtil.currentTimeMillis()

        val httpResponse =
          HttpFunctions.sendLog(
            "tripSummarySensorJoin",
            context,
            TRIP_SUMMARY_UPLOAD_ENDPOINT,
            message,
            apiKey,
            Headers.headersOf("Content-Type", "application/octet-stream"))

        val uploadDuration = ClockUtil.currentTimeMillis() - uploadStartTime
        when (httpResponse.statusCode) {
          // On success, the watermark becomes the later of end time and end-decision time,
          // matching the fetch filter. Example: end 5000 and decision 5300 give a watermark of
          // 5300, so this trip is not read again.
          200,
          201,
          204 -> {
            clientSnapshot.timestamp = ClockUtil.currentTimeMillis()
            clientSnapshot.tripSummarySensorJoinWatermark =
              tripSummary.trip.timestampEnd.coerceAtLeast(
                tripSummary.trip.tripEndDecisionTimestamp)
            GallevoLogger.logDebugTagged(
              TAG,
              "uploadDataToServer",
              "Updated trip sensor join watermark: " +
                  clientSnapshot.tripSummarySensorJoinWatermark)
            // Saved at once, so the next upload run reads this watermark (a read flushes pending
            // points first); writing is posted to the handler thread.
            dataStore.saveClientSnapshot(clientSnapshot)
            // Posted to the handler thread rather than run on the coroutine's thread.
            HandlerHolder.postWithContext(context, Runnable { dataStore.flush(true) })
            // Counts the gzip payload bytes, not the longer Base64 message.
            totalBytesUploaded += payload.size
            totalSuccessfulUploads++
            val debugInfo = JSONObject()
            debugInfo.put("numGPSPoints", tripSummary.gpsList.size)
            debugInfo.put("numMotionPoints", tripSummary.motionList.size)
            debugInfo.put("dataSize", payload.size)
            debugInfo.put("tripTimestamp", tripSummary.trip.timestamp)
            reportUploadDebugData(
              tripSummary,
              debugInfo,
              "TripSummarySensorJoinUploaderSuccess")
            sendNetworkEvent(uploadDuration, payload.size.toLong(), true)
            // Leaves the retry loop and moves on to the next trip.
            break
          }
          // These codes are not retried. The whole batch stops, so this trip and all later ones
          // stay above the watermark and are read again on the next run.
          403,
          401,
          500,
          503 -> {
            GallevoLogger.logDebugTagged(
              TAG,
              "uploadDataToServer",
              "Failed to upload trip summary sensor join packet: ${tripSummary.timestamp} due to " +
                  "error code: ${httpResponse.statusCode}. Skipping upload for all packets.")
            val debugInfo = JSONObject()
            debugInfo.put("error", httpResponse.statusCode)
            debugInfo.put("numGPSPoints", tripSummary.gpsList.size)
            debugInfo.put("numMotionPoints", tripSummary.motionList.size)
            debugInfo.put("dataSize", payload.size)
            debugInfo.put("tripTimestamp", tripSummary.trip.timestamp)
            reportUploadDebugData(
              tripSummary,
              debugInfo,
              "TripSummarySensorJoinUploaderFailureWithoutError")
            sendNetworkEvent(uploadDuration, payload.size.toLong(), false)
            // skip uploading the remaining packets.
            break@outerloop
          }
          // The first 400 swaps in a summary-only message for the second attempt. The second 400
          // reports the dropped packet and moves on.
          400 -> {
            retry -= 1
            sendNetworkEvent(uploadDuration, payload.size.toLong(), false)
            if (retry == 0) {
              GallevoLogger.logDebugTagged(
                TAG,
                "uploadDataToServer",
                "Failed to upload trip summary sensor join packet: ${tripSummary.timestamp} due to " +
                    "error code: ${httpResponse.statusCode}.")
              val debugInfo = JSONObject()
              // These come from the copies, so they give the point counts and encoded sizes from
              // before any trimming or clearing.
              debugInfo.put("numOfGpsPointsTrimmed", gpsDataPoints.size)
              debugInfo.put("numOfMotionPointsTrimmed", motionDataPoints.size)
              debugInfo.put("gpsPointsSizeInBytes", encoder.encodeDataPoints(gpsDataPoints).size)
              debugInfo.put(
                "motionPointsSizeInBytes", encoder.encodeDataPoints(motionDataPoints).size)
              debugInfo.put("tripTimestamp", tripSummary.trip.timestamp)
              reportUploadDebugData(
                tripSummary,
                debugInfo,
                "DroppedTripSummarySensorJoinPacketInfo")
              // if this the last retry, skip uploading. move to the next data
              continue@outerloop
            } else {
              GallevoLogger.logDebugTagged(
                TAG,
                "uploadDataToServer",
                "Failed to upload trip summary sensor join packet: ${tripSummary.timestamp} due to " +
                    "error code: ${httpResponse.statusCode}. Retrying.")
              // retry with the trip summary alone, without sensor data.
              message = encodeTripSummaryPayload(tripSummary)
              // Re-encoded after encodeTripSummaryPayload cleared the lists, so byte counts and
              // later debug point counts (0) match the retried message.
              payload = encoder.encodeDataPoints(listOf(tripSummary))
            }
          }
          else -> {
            // unknown error or network issue. retry with the same payload.
            retry--
            if (retry == 0) {
              // stop the batch so this trip stays above the watermark for the next run.
              break@outerloop
            }
          }
        }
      }
    }

    // Non-zero only if at least one trip got a 2xx response.
    if (totalBytesUploaded > 0) {
      GallevoLogger.logDebugTagged(
        TAG,
        "uploadDataToServer",
        ("Successfully uploaded trip summary sensor data. " +
          " $totalSuccessfulUploads/${tripSummaries.size} points, $totalBytesUploaded bytes" +
          ", till ${clientSnapshot.tripSummarySensorJoinWatermark}"))
    } else {
      GallevoLogger.logDebugTagged(TAG, "uploadDataToServer", "Failed to upload trip summary sensor join data.")
    }
  }

  /**
   * Builds the event JSON on the calling thread and posts the logging to the handler thread.
   * There, the !! on TrackerCore throws if no instance exists.
   */
  private fun reportUploadDebugData(
    tripSummary: TripSummary,
    debugInfoSize: JSONObject,
    subType: String
  ) {
    val preferences = GallevoPreferences.getInstance(context)
    val json =
      SdkEventLogger.createEventJson(
        preferences, tripSummary.trip.timestamp, tripSummary.trip.timestampEnd)
    json.put("subType", subType)
    HandlerHolder.postWithContext(
      context,
      Runnable {
        val tracker = TrackerCore.getInstance(context)!!
        tracker.configManager.logEvent("PGRUploadDebugData", json, debugInfoSize)
      })
  }

  /**
   * Clears the trip's sensor lists in place, so the caller's TripSummary carries no sensor points
   * afterwards.
   */
  private fun encodeTripSummaryPayload(tripSummary: TripSummary): String {
    tripSummary.gpsList.clear()
    tripSummary.motionList.clear()
    val encodedTripSummary = encoder.encodeDataPoints(listOf(tripSummary))
    return preparePayload(encodedTripSummary)
  }

  /**
   * Example: 6 MB with motion and 3 MB without drops the motion points only. If GPS alone is still
   * over the limit, both lists are cleared and the summary-only encoding is returned without a
   * further size check.
   */
  private fun trimTripSummaryPacketsIfNeededAndEncode(tripSummary: TripSummary): ByteArray {
    var encodedData = encoder.encodeDataPoints(listOf(tripSummary))
    if (encodedData.size > TRIP_SUMMARY_SENSOR_JOIN_UPLOAD_THRESHOLD_SIZE_5MB) {
      GallevoLogger.logDebugTagged(
        TAG,
        "trimTripSummaryPacketsIfNeededAndEncode",
        "Packet size not within the threshold size of " +
            "$TRIP_SUMMARY_SENSOR_JOIN_UPLOAD_THRESHOLD_SIZE_5MB MB. Dropping motion points.")
      // Motion points are dropped first; GPS points are kept if that alone brings the size under
      // the limit.
      tripSummary.motionList.clear()
      encodedData = encoder.encodeDataPoints(listOf(tripSummary))
      if (encodedData.size > TRIP_SUMMARY_SENSOR_JOIN_UPLOAD_THRESHOLD_SIZE_5MB) {
        GallevoLogger.logDebugTagged(
          TAG,
          "trimTripSummaryPacketsIfNeededAndEncode",
          "Packet size is still not within the threshold size of " +
              "${TRIP_SUMMARY_SENSOR_JOIN_UPLOAD_THRESHOLD_SIZE_5MB} MB. Skipping upload for " +
              "trip summary: ${tripSummary.trip.timestamp}")
        // Clears GPS too, so only the summary itself is encoded.
        tripSummary.gpsList.clear()
        encodedData = encoder.encodeDataPoints(listOf(tripSummary))
      }
    }
    return encodedData
  }

  /**
   * Prepares the message payload by wrapping the encoded trip summary into a data message,
   * serializing it and encoding the result using base64.
   *
   * @param message the encoded trip summary.
   * @return the base64 encoded message.
   */
  private fun preparePayload(message: ByteArray): String {
    // The DataMessage is serialized with Thrift's binary protocol into this in-memory buffer, and
    // both are closed on exit.
    Buffer().use { buffer ->
      BufferTransport(buffer).use { transport ->
        val sharedPreferences = GallevoPreferences.getInstance(context)
        val protocol = BinaryProtocol(transport)
        val configuration = sharedPreferences.gallevoConfiguration
        // The gzip bytes become the opaque payload field of the DataMessage.
        val byteString = message.toByteString()

        DataMessage.Builder()
          .setVersionId(PROTOCOL_VERSION_3_ID)
          .setDataType(EventType.TripSummary)
          .setDriverId(sharedPreferences.driverId)
          .setPayload(byteString)
          .setClientType(PlatformType.android)
          .setApplicationId(sharedPreferences.sdkConfigVersion)
          .setUserId(configuration.driverId)
          .buildDataMessage()
          .write(protocol)

        // readByteArray takes everything written to the buffer. NO_WRAP keeps the Base64 text on
        // one line with no newline characters.
        return Base64.encodeToString(buffer.readByteArray(), Base64.NO_WRAP)
      }
    }
  }

  /**
   * Broadcasts one network-event record with the current Wi-Fi state to receivers in this process
   * through LocalBroadcastManager.
   */
  private fun sendNetworkEvent(
    networkLatency: Long,
    payloadSize: Long,
    isSuccess: Boolean
  ) {
    val networkEvent =
      ParcelableEntry(
        "tripSummarySensorJoin",
        isSuccess,
        NetworkUtility.isWifiConnected(context),
        payloadSize,
        networkLatency)
    val intent = Intent()
    intent.action = "network_event"
    intent.putExtra("network_event", networkEvent)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
  }
}
