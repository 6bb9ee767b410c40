/*
 * Asks a server whether a finished trip was taken by public transport and delivers exactly one
 * result to the upload callback. onUploadResult starts a one-second watchdog timer, then either
 * answers from the stored classification row, resumes polling with a stored request id, or POSTs
 * the trip's gzipped GPS points. A 202 reply schedules a GET poll, and each poll reply may
 * schedule another, until a 200, an error, cancellation or the 25-second timeout ends it. All
 * paths end in emitResult, which uses the lock and resultEmitted so only the first outcome reaches
 * the callback and both timers stop.
 */
package com.gallevo.sdk.detection

import android.content.Context
import android.util.Base64
import com.gallevo.sdk.data.DetectorInfo
import com.gallevo.sdk.data.GPS
import com.gallevo.sdk.data.Trip
import com.gallevo.sdk.utilities.ClockUtil
import com.gallevo.sdk.utilities.HttpResponse
import com.gallevo.sdk.utilities.GallevoLogger
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Timer
import java.util.TimerTask
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Job
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves one trip per instance: trip, callback, startTime and resultEmitted are set by
 * onUploadResult and are never reset, so after a result has been emitted, later emits and polls on
 * the same instance do nothing.
 */
internal class PublicTransportClassifier(
    private val context: Context,
    private val driverId: String,
    private val sdckDataStore: SdkMarker,
    private val tripClassificationDataStore: TripClassificationStore
) : UploadCallback {

    private var trip: Trip? = null
    private var callback: UploadCallback.UploadResultListener? = null

    /**
     * Guarded by lock; once true, emitResult, schedulePoll and pending poll tasks all return
     * without acting.
     */
    private var resultEmitted = false
    private var startTime: Long = 0L
    private var pollTimer: Timer? = null
    private var timeoutTimer: Timer? = null
    private var detectorInfo: DetectorInfo? = null

    private val moduleTag = "MdfPublicTransport"
    private val lock = Object()

    /**
     * Must be called before any other method, because the private helpers dereference trip and
     * callback with !!.
     */
    override fun onUploadResult(
        trip: Trip,
        coroutineJob: Job,
        callback: UploadCallback.UploadResultListener
    ) {
        this.trip = trip
        this.callback = callback

        startTime = ClockUtil.currentTimeMillis()

        // The task fires at once and then every 1000 ms on a daemon thread. Cancellation of the
        // caller's job is checked before elapsed time, so a cancelled job reports CANCELLED even
        // past the deadline. For example, with startTime 10000, a tick at 35001 gives elapsed
        // 25001 and emits TIMEOUT.
        timeoutTimer = Timer("${this.moduleTag}_TimeoutTimer", true).also {
            it.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (coroutineJob.isCancelled) {
                        finishWithStatus(UploadCallback.UploadResult.UploadStatus.CANCELLED)
                        return
                    }
                    val elapsed = ClockUtil.currentTimeMillis() - startTime
                    if (elapsed > 25000L) {
                        finishWithStatus(UploadCallback.UploadResult.UploadStatus.TIMEOUT)
                        return
                    }
                }
            }, 0L, 1000L)
        }

        // Look up the stored classification for the trip
        // - If the stored ptcTripType != -2: emit OK with ptcTripType.
        // - Else if ptcRequestId != "": poll with GET using the request id
        // - Else send POST to request a classification
        val existingTrip = tripClassificationDataStore.findTrip(
            MdfTripClassificationRow.create(driverId, trip.timestamp)
        )
        // The value -2 marks a row with no classification yet, matching the default tripType in
        // ApiResponse.
        if (existingTrip.ptcTripType != -2) {
            emitResult(UploadCallback.UploadResult.UploadStatus.OK, existingTrip.ptcTripType)
            return
        } else if (existingTrip.ptcRequestId != "") {
            // An interval of 0.0 schedules the resumed GET immediately, without sending a new
            // POST.
            schedulePoll(existingTrip.ptcRequestId, 0.0)
            return
        }
        createClassificationRequest()
    }

    private fun createClassificationRequest() {
        // A null payload means no GPS points were found or encoding failed, and leads to
        // CLIENT_ERROR.
        val payload = buildPayload(trip!!.timestamp, trip!!.timestampEnd)
        if (payload != null) {
            // detectorInfo is assigned only on this POST path, so results reached from a stored
            // trip type or a resumed poll carry a null detectorInfo.
            detectorInfo = DetectorInfo(
                "public_transport_v1",
                startTime,
                true
            )
            detectorInfo!!.modelEnvironment = Endpoint.Server
            var attemptCount = 0
            var response: HttpResponse
            // Only a status of -1 is retried, and at most two requests are sent in total; for
            // example, -1 followed by 202 stops after the second attempt.
            do {
                response = HttpUtils.httpPost(
                    context,
                    moduleTag,
                    "/modefi/v1/trip_classifications",
                    payload,
                    20000
                )
                attemptCount++
            } while (response.statusCode == -1 && attemptCount < 2)
            val apiResponse = createApiResponse(response)
            if (apiResponse != null) {
                // Both 200 and 202 are persisted, so a later call for the same trip can reuse the
                // final type or resume polling with the saved request id.
                if (apiResponse.statusCode == 200 || apiResponse.statusCode == 202) {
                    val newTrip = tripClassificationDataStore.findTrip(
                        MdfTripClassificationRow.create(driverId, trip!!.timestamp)
                    )
                    newTrip.ptcRequestId = apiResponse.requestId
                    newTrip.ptcTripType = apiResponse.tripType
                    tripClassificationDataStore.saveTrip(newTrip)
                }
                handleApiResponse(apiResponse)
            } else {
                emitResult(UploadCallback.UploadResult.UploadStatus.SERVER_ERROR, 0)
            }
        } else {
            GallevoLogger.logDebugTagged(
                "MdfPublicTransportClassifierImpl",
                "createClassificationRequest",
                "${moduleTag}: Unable to create HTTP post payload"
            )
            emitResult(UploadCallback.UploadResult.UploadStatus.CLIENT_ERROR, 0)
        }
    }

    /**
     * Replaces any pending poll timer with a new one-shot task, so at most one poll is scheduled
     * at a time. resultEmitted is checked both here and when the task fires, because a timeout can
     * end the flow while the poll is waiting.
     */
    private fun schedulePoll(requestId: String, pollInterval: Double) {
        synchronized(lock) {
            if (resultEmitted) {
                return
            }
        }
        GallevoLogger.logDebugTagged(
            "MdfPublicTransportClassifierImpl",
            "getPublicTransportClassification",
            "${moduleTag}: start timer task, pollInterval: $pollInterval"
        )
        pollTimer?.cancel()
        pollTimer = Timer("${moduleTag}_PollTimer", true).also {
            // pollInterval is in seconds; for example, a poll_in of 5.0 becomes a delay of 5000
            // ms.
            it.schedule(object : TimerTask() {
                override fun run() {
                    synchronized(lock) {
                        if (resultEmitted) {
                            return
                        }
                    }
                    fetchClassification(requestId)
                }
            }, (pollInterval * 1000).toLong())
        }
    }

    private fun finishWithStatus(status: UploadCallback.UploadResult.UploadStatus) {
        emitResult(status, 0) // Trip type would be 0 in case of error
    }

    /**
     * Sends the result to the callback and cancels the scheduled timers.
     */
    private fun emitResult(status: UploadCallback.UploadResult.UploadStatus, tripTypeValue: Int) {
        // A trip type that TravelMode cannot map falls back to Drive, so the callback never
        // receives a null mode.
        var tripType: TravelMode? = TravelMode.fromValue(tripTypeValue)
        if (tripType == null) {
            tripType = TravelMode.Drive
        }
        // Logging, the callback, setting the flag and cancelling the timers all happen inside the
        // lock. Without it, the timeout timer and a poll thread could both pass the check and
        // deliver two results.
        synchronized(lock) {
            if (!resultEmitted) {
                GallevoLogger.logInfo(
                    "MdfPublicTransportClassifierImpl",
                    "emitResult",
                    "$moduleTag: " +
                        "driverId:${this.driverId} " +
                        "timestamp:${trip!!.timestamp} " +
                        "timestampEnd:${trip!!.timestampEnd} " +
                        "tripType:${tripType.name}"
                )
                val result =
                    UploadCallback.UploadResult(status, tripType, detectorInfo)
                callback!!.onResult(result)
                resultEmitted = true
                pollTimer?.cancel()
                timeoutTimer?.cancel()
            }
        }
    }

    /**
     * A null body still yields a response holding only the status code, with the data class
     * defaults (tripType -2, pollInterval 0.0). Only a body that fails to parse as JSON returns
     * null, and callers map that to SERVER_ERROR.
     */
    private fun createApiResponse(response: HttpResponse): ApiResponse? {
        val apiResponse = ApiResponse(statusCode = response.statusCode)
        if (response.body != null) {
            try {
                val responseJsonObject = JSONObject(String(response.body!!, Charsets.UTF_8))
                apiResponse.requestId = responseJsonObject.optString("request_id")
                apiResponse.status = responseJsonObject.optString("status", "no description available")
                // When a body is present but has no poll_in field, polling waits 5.0 seconds.
                apiResponse.pollInterval = responseJsonObject.optDouble("poll_in", 5.0)
                apiResponse.tripType = responseJsonObject.optInt("trip_type", -2)
                apiResponse.error = responseJsonObject.optString("error", "no description available")
            } catch (e: JSONException) {
                GallevoLogger.logDebugTagged(
                    "MdfPublicTransportClassifierImpl",
                    "createApiResponse",
                    "$moduleTag: Not able to parse Http Response, ${e.message}"
                )
                return null
            }
        }
        return apiResponse
    }

    private fun handleApiResponse(response: ApiResponse) {
        GallevoLogger.logDebugTagged(
            "MdfPublicTransportClassifierImpl",
            "handleApiResponse",
            "$moduleTag: HTTP status code - ${response.statusCode}"
        )
        // Branch order matters. 200 and 202 are handled first, and 99 is reported as
        // NETWORK_DISABLED. Any other code outside 400..499, such as 500 or -1 after the retries,
        // becomes SERVER_ERROR, and only 4xx codes become CLIENT_ERROR.
        when (response.statusCode) {
            200 -> emitResult(UploadCallback.UploadResult.UploadStatus.OK, response.tripType)
            // A 202 from a GET poll loops back here and schedules the next poll, using the
            // server's poll_in each time.
            202 -> schedulePoll(response.requestId, response.pollInterval)
            99 -> {
                GallevoLogger.logDebugTagged(
                    "MdfPublicTransportClassifierImpl",
                    "handleApiResponse",
                    "$moduleTag: Network disabled"
                )
                emitResult(UploadCallback.UploadResult.UploadStatus.NETWORK_DISABLED, 0)
            }
            !in 400..499 -> {
                GallevoLogger.logDebugTagged(
                    "MdfPublicTransportClassifierImpl",
                    "handleApiResponse",
                    "$moduleTag: error description - ${response.error}"
                )
                emitResult(UploadCallback.UploadResult.UploadStatus.SERVER_ERROR, 0)
            }
            else -> {
                GallevoLogger.logDebugTagged(
                    "MdfPublicTransportClassifierImpl",
                    "handleApiResponse",
                    "$moduleTag: Client Error"
                )
                emitResult(UploadCallback.UploadResult.UploadStatus.CLIENT_ERROR, 0)
            }
        }
    }

    /**
     * Runs on the poll timer's thread. Like the POST, it retries once when the status is -1, and
     * it persists only a 200, since the request id is already stored.
     */
    private fun fetchClassification(tripId: String) {
        val endpoint = "/modefi/v1/trip_classifications/$tripId?driver_id=$driverId"
        var attemptCount = 0
        var response: HttpResponse
        do {
            response = HttpUtils.httpGet(context, moduleTag, endpoint, null)
            attemptCount++
        } while (response.statusCode == -1 && attemptCount < 2)
        val apiResponse = createApiResponse(response)
        if (apiResponse != null) {
            if (apiResponse.statusCode == 200) {
                val existingTrip = tripClassificationDataStore.findTrip(
                    MdfTripClassificationRow.create(driverId, trip!!.timestamp)
                )
                existingTrip.ptcRequestId = apiResponse.requestId
                existingTrip.ptcTripType = apiResponse.tripType
                tripClassificationDataStore.saveTrip(existingTrip)
            }
            handleApiResponse(apiResponse)
        } else {
            emitResult(UploadCallback.UploadResult.UploadStatus.SERVER_ERROR, 0)
        }
    }

    /**
     * GPS points are read for the stored trip's start and end timestamps. The parameters are used
     * only for the timestamp fields of the JSON body.
     */
    private fun buildPayload(timestamp: Long, timestampEnd: Long): String? {
        val tripGpsPoints = (sdckDataStore as DataStore).getGpsPoints(
            trip!!.timestamp,
            trip!!.timestampEnd,
            3600,
            false
        )
        if (tripGpsPoints.isEmpty()) {
            return null
        }
        // Sorts the list in place by ascending timestamp before it is encoded.
        tripGpsPoints.sortBy { it.timestamp }
        val encodedGps = GpsPayloadEncoder().encode(tripGpsPoints)
        if (encodedGps != null) {
            // The request body holds driver_id, timestamp, timestamp_end and gps_points, where
            // gps_points is the Base64 string and not a nested array.
            val payload = JSONObject()
            payload.put("driver_id", driverId)
            payload.put("timestamp", timestamp)
            payload.put("timestamp_end", timestampEnd)
            payload.put("gps_points", encodedGps)
            return payload.toString()
        }
        return null
    }

    /**
     * Stateless and creates its own streams on each call, so a new instance per payload is enough.
     */
    class GpsPayloadEncoder {

        /**
         * Encodes a list of GPS points into a base64-encoded gzip-compressed JSON array.
         *
         * @param gpsPoints the list of GPS data points; must not be `null`
         * @return a base64-encoded string of the gzipped JSON array, or `null` if encoding fails
         */
        fun encode(gpsPoints: ArrayList<GPS>): String? {
            return try {
                val jsonArrayString = toJsonArray(gpsPoints)
                val jsonBytes = jsonArrayString.toByteArray(Charsets.UTF_8)
                val byteArrayOutputStream = ByteArrayOutputStream()
                val gzipOutputStream: OutputStream = GZIPOutputStream(byteArrayOutputStream)
                gzipOutputStream.write(jsonBytes)
                // The gzip stream must be closed before its bytes are read, because closing writes
                // the remaining compressed data and the gzip trailer. NO_WRAP keeps the Base64
                // output on a single line with no newline characters.
                gzipOutputStream.close()
                Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
            } catch (e: IOException) {
                null
            }
        }

        /**
         * Converts the list of GPS objects into a JSON array string.
         *
         * @param gps the list of GPS data points; must not be `null`
         * @return a JSON array representation of the given GPS data
         */
        private fun toJsonArray(gps: ArrayList<GPS>): String {
            val jsonArray = JSONArray()
            // Each point becomes one object with nine fields; the array keeps the list's order,
            // which the caller has already sorted by timestamp.
            gps.forEach { point ->
                val jsonObject = JSONObject().apply {
                    try {
                        put("timestamp", point.timestamp)
                        put("latitude", point.latitude)
                        put("longitude", point.longitude)
                        put("altitude", point.altitude)
                        put("horizontalAccuracy", point.horizontalAccuracy)
                        put("verticalAccuracy", point.verticalAccuracy)
                        put("rawSpeed", point.rawSpeed)
                        put("heading", point.course)
                        put("course", point.course)
                    } catch (_: JSONException) {
                        return@forEach
                    }
                }
                jsonArray.put(jsonObject)
            }
            return jsonArray.toString()
        }
    }

    /**
     * Fields other than statusCode are mutable so that createApiResponse can fill them after
     * parsing. The defaults describe a reply with no body.
     */
    data class ApiResponse(
        val statusCode: Int = 0,
        var requestId: String = "",
        var status: String = "",
        var tripType: Int = -2,
        var pollInterval: Double = 0.0,
        var error: String = ""
    )
}
