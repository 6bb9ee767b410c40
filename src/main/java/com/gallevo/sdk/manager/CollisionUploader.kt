/*
 * Keeps per-trip collision upload requests in a data store, one per event type, and later works
 * through them by sending accident summaries and sensor data points through SQS uploaders.
 * saveCollisionRequests queues the requests for a trip. upload splits the queued requests into two
 * groups. The first group belongs to the trip named by the first returned request when a
 * PartialTrip exists at that timestamp. The rest are treated as ended trips. TripRequestUploader
 * handles one trip, moving each request's watermark as data goes out and deleting requests that
 * are finished. ActiveTripUploader is a scheduled task that sends one accident summary while a
 * trip is still active.
 */
package com.gallevo.sdk.manager

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import com.gallevo.sdk.data.ClientSnapshot
import com.gallevo.sdk.data.DataPoint
import com.gallevo.sdk.data.Event
import com.gallevo.sdk.data.PartialTrip
import com.gallevo.sdk.data.Trip
import com.gallevo.sdk.data.TripUploadRequest
import com.gallevo.sdk.detection.AccidentSummaryUploadTask
import com.gallevo.sdk.detection.CollisionStage
import com.gallevo.sdk.detection.DataStore
import com.gallevo.sdk.detection.EventType
import com.gallevo.sdk.detection.DriveEventType
import com.gallevo.sdk.detection.SchedulerTask
import com.gallevo.sdk.detection.SqsUploader
import com.gallevo.sdk.services.GallevoWorker
import com.gallevo.sdk.utilities.ClockUtil
import com.gallevo.sdk.utilities.GallevoLogger
import com.gallevo.sdk.utilities.DataClassRegistry
import com.gallevo.sdk.utilities.EventUtils
import com.gallevo.sdk.utilities.TimeRange
import kotlinx.coroutines.Job
import kotlin.math.max

/**
 * Instances come from the companion. getInstance creates and stores one on first use, and
 * setInstance can replace it or clear it with null, so the next getInstance builds a fresh one.
 */
class CollisionUploader private constructor() {

  companion object {
    @JvmStatic
    fun getUploadTypes(): List<EventType> {
      return CollisionUploader.uploadTypes
    }

    private var _instance: CollisionUploader? = null

    @JvmStatic
    fun peekInstance(): CollisionUploader? {
      return _instance
    }

    @JvmStatic
    fun getInstance(): CollisionUploader {
      return peekInstance() ?: CollisionUploader().also { setInstance(it) }
    }

    @JvmStatic
    fun setInstance(collisionUploader: CollisionUploader?) {
      _instance = collisionUploader
    }

    /**
     * Both saveCollisionRequests and uploadRequests walk types in this order, so AccidentSummary
     * is always considered before the sensor types.
     */
    private val uploadTypes = listOf(
      EventType.AccidentSummary,
      EventType.AccidentMotion,
      EventType.AccidentRawAccelerometer,
      EventType.Barometer,
      EventType.GPS,
      EventType.Motion
    )
  }

  /**
   * Inserts a request with watermark 0 for each upload type the trip lacks. For example, if GPS
   * and Motion already exist, it adds four requests, or three when skipAccidentSummary is set.
   */
  fun saveCollisionRequests(
    dataStore: DataStore,
    tripTimestamp: Long,
    skipAccidentSummary: Boolean
  ) {
    GallevoLogger.logDebugTagged(
      "CollisionUploader",
      "saveNewCollisionRequests",
      "Saving collision upload request for trip: $tripTimestamp"
    )
    try {
      // A range whose start and end are both the trip timestamp selects only this trip's requests.
      val existingRequests = dataStore.collisionRequests.getAllRequests(
        TimeRange(tripTimestamp, tripTimestamp)
      )

      for (uploadType in uploadTypes) {
        if (uploadType == EventType.AccidentSummary && skipAccidentSummary) {
          continue
        }

        if (!existingRequests.any { it.dataType == uploadType }) {
          dataStore.collisionRequests.insertRequest(
            TripUploadRequest(tripTimestamp, uploadType, 0)
          )
        }
      }
    } catch (e: SQLiteConstraintException) {
      // The constraint exception ends the loop, so any types after the duplicate are not inserted
      // in this call.
      GallevoLogger.logDebugTagged(
        "CollisionUploader",
        "saveNewCollisionRequests",
        "Cannot save duplicate collision requests for a trip: $tripTimestamp"
      )
    }
    // Runs whether or not an insert failed.
    dataStore.flushDataPoints(true)
  }

  fun upload(
    context: Context,
    dataStore: DataStore,
    coroutineJob: Job,
    uploader: SqsUploader
  ): GallevoWorker.JobResult {
    GallevoLogger.logDebugTagged("CollisionUploader", "upload", "Collision uploader running")
    // A null range returns every queued request across all trips.
    val allRequests = dataStore.collisionRequests.getAllRequests(null)

    if (allRequests.isEmpty()) return GallevoWorker.JobResult.SUCCESS
    val firstTimestamp = allRequests.first().tripTimestamp

    // A stored PartialTrip at this timestamp marks the trip as still in progress.
    val inProgressTrip: PartialTrip? = dataStore.getDataPoint(PartialTrip::class.java, firstTimestamp)

    return if (inProgressTrip == null) {
      uploadDataForEndedTrips(allRequests, dataStore, uploader, coroutineJob, context)
    } else {
      // Only requests older than the in-progress trip go through the ended-trip path here.
      val endedTripRequests = allRequests.filter { it.tripTimestamp < firstTimestamp }
      val result = uploadDataForEndedTrips(
        endedTripRequests,
        dataStore,
        uploader,
        coroutineJob,
        context
      )

      // The in-progress trip is touched only after the older trips fully succeed and the job is
      // still live.
      if (!result.isSuccess() || coroutineJob.isCancelled) {
        result
      } else {
        val requestsToUpload = allRequests.filter { it.tripTimestamp == firstTimestamp }
        // endedTrip = true makes the end bound the current clock, skips AccidentSummary requests
        // and only advances watermarks, never deleting these requests.
        TripRequestUploader(
          context = context,
          dataStore = dataStore,
          trip = inProgressTrip,
          requests = requestsToUpload,
          coroutineJob = coroutineJob,
          clientSnapshot = dataStore.orCreateClientSnapshot,
          endedTrip = true,
        )
          .uploadRequests(uploader)
      }// else upload data for in progress trip
    }
  }

  private fun uploadDataForEndedTrips(
    requests: List<TripUploadRequest>,
    dataStore: DataStore,
    uploader: SqsUploader,
    coroutineJob: Job,
    context: Context
  ): GallevoWorker.JobResult {
    // nothing to do
    if (requests.isEmpty()) return GallevoWorker.JobResult.SUCCESS
    val startTimestamp = requests.minBy { it.tripTimestamp }.tripTimestamp
    val endTimestamp = requests.maxBy { it.tripTimestamp }.tripTimestamp
    // Trips are fetched across the span from the oldest to the newest requested trip timestamp.
    val trips: List<Trip> = dataStore.getDataPointsAscending(Trip::class.java, startTimestamp, endTimestamp, -1)
    val clientSnapshot = dataStore.orCreateClientSnapshot

    // upload accident summary if available
    for (trip in trips) {
      // This summary pass runs for every trip before any data is sent, and its outcome does not
      // change the returned result.
      val request = requests.firstOrNull {
        it.tripTimestamp == trip.timestamp &&
          it.dataType == EventType.AccidentSummary
      }
      if (request != null) {
        GallevoLogger.logDebugTagged("CollisionUploader", "uploadDataForEndedTrips", "Uploading Accident Summary for $request")
        // This local shadows the uploader parameter. The empty request list is fine because only
        // the summary path is used.
        val uploader = TripRequestUploader(
          context = context,
          dataStore = dataStore,
          trip = trip,
          requests = emptyList(),
          coroutineJob = coroutineJob,
          clientSnapshot = clientSnapshot,
          endedTrip = false
        )
        uploader.uploadAccidentSummary(request)
      }
    }
    // Summary requests are removed so the data pass does not process them a second time.
    val dataRequests = requests.filter { it.dataType != EventType.AccidentSummary }
    // upload collision requests for trips, stopping at the first failed trip
    var result = GallevoWorker.JobResult.SUCCESS
    for (trip in trips) {
      result = TripRequestUploader(
        context = context,
        dataStore = dataStore,
        trip = trip,
        requests = dataRequests.filter { it.tripTimestamp == trip.timestamp },
        coroutineJob = coroutineJob,
        clientSnapshot = clientSnapshot,
        endedTrip = false,
      )
        .uploadRequests(uploader)
      // Stopping on the first non-success leaves later trips' requests queued for the next run. A
      // trip with no matching requests returns SUCCESS.
      if (!result.isSuccess()) break
    }
    return result
  }

  private class TripRequestUploader(
    private val context: Context,
    private val dataStore: DataStore,
    private val trip: Trip,
    private val requests: List<TripUploadRequest>,
    private val coroutineJob: Job,
    private val clientSnapshot: ClientSnapshot? = null,
    private val endedTrip: Boolean = false
  ) {
    /**
     * Upper bound for every fetch in this class: the current clock in the in-progress path,
     * otherwise the moment the trip end was decided.
     */
    private val endWatermark: Long = if (endedTrip) ClockUtil.currentTimeMillis() else trip.tripEndDecisionTimestamp
    private var summaryUploaded: Boolean = false

    fun uploadRequests(
      uploader: SqsUploader,
    ): GallevoWorker.JobResult {
      if (clientSnapshot == null) return GallevoWorker.JobResult.FAILURE
      for (uploadType in CollisionUploader.getUploadTypes()) {
        if (coroutineJob.isCancelled) return GallevoWorker.JobResult.FAILURE

        val request = requests.firstOrNull { request -> request.dataType == uploadType }
        if (request != null) {
          if (uploadType == EventType.AccidentSummary) {
            if (endedTrip) continue
            uploadAccidentSummary(request)
          } else {
            // Resumes from the latest of the client's per-type watermark, the trip start and the
            // request watermark. For example, 1000, 1500 and 0 give 1500, which is uploaded only
            // if 1500 < endWatermark.
            val uploadStart = max(
              max(clientSnapshot.getUploadWatermark(request.dataType), request.tripTimestamp),
              request.uploadWatermark
            )
            // When the start has reached the end bound, the request is left untouched.
            if (uploadStart < endWatermark) {
              val result = uploadRequest(request, uploadStart, uploader)
              if (!result.isSuccess()) return result
            }
          }
        }
      }
      return GallevoWorker.JobResult.SUCCESS
    }

    fun uploadAccidentSummary(request: TripUploadRequest) {
      // Events are read from the request watermark up to endWatermark. Accident events must have
      // prod set, and near accidents count only at the second collision stage or later.
      val collisions = dataStore.getEventsByType(
        request.uploadWatermark,
        endWatermark,
        DriveEventType.Accident,
        -1
      ).filter(Event::prod)
      val nearCollisions = dataStore.getEventsByType(
        request.uploadWatermark,
        endWatermark,
        DriveEventType.NearAccident,
        -1
      ).filter {
        CollisionStage.fromCollisionEvent(EventUtils.toCollisionEvent(it))
          .isSecondOrLater()
      }
      var isUploaded = true
      // Accidents go first, then near accidents. Each success moves the stored watermark to that
      // event's timestamp, so a later run resumes after it, and the first failure stops the loop.
      for (event in collisions.plus(nearCollisions)) {
        isUploaded = uploadAccidentSummary(event)
        if (!isUploaded) break
        dataStore.collisionRequests.updateWatermark(
          request.tripTimestamp,
          EventType.AccidentSummary,
          event.timestamp
        )
        summaryUploaded = true
      }

      // only delete matching record from db if none of the events failed to upload
      if (isUploaded) {
        // This also deletes the request when no events were found, because isUploaded starts true.
        dataStore.collisionRequests.deleteRequest(request.tripTimestamp, EventType.AccidentSummary)
      }
    }

    /**
     * Builds its own SqsUploader from the context for each event and returns false if that cannot
     * be created.
     */
    fun uploadAccidentSummary(event: Event): Boolean {
      val sqsUploader = SqsUploader.createInstance(context)
      val task = if (sqsUploader == null) {
        GallevoLogger.logDebugTagged(
          "AccidentSummaryUploadTask\$Companion",
          "create",
          "Cannot create uploader"
        )
        null
      } else {
        AccidentSummaryUploadTask(context, dataStore, trip, sqsUploader)
      }
      return task?.run(event, endedTrip, coroutineJob) ?: false
    }

    private fun uploadRequest(
      request: TripUploadRequest,
      fromWatermark: Long,
      uploader: SqsUploader
    ): GallevoWorker.JobResult {
      val dataType = request.dataType
      val tripTimestamp = request.tripTimestamp
      // Points come back in ascending order, so the last one carries the newest timestamp.
      val dataPoints: List<DataPoint> = dataStore.getDataPointsAscending(
        DataClassRegistry.toDataClass(dataType),
        fromWatermark,
        endWatermark,
        -1
      )
      // An empty window counts as finished, so the request is deleted.
      if (dataPoints.isEmpty()) {
        dataStore.collisionRequests.deleteRequest(request.tripTimestamp, request.dataType)
        // nothing to upload
        return GallevoWorker.JobResult.SUCCESS
      }

      // retry 3 times
      var uploadAttemptsCount = 0
      // Up to three attempts. A return of -1 marks a failed attempt, and each retry resends the
      // same list.
      while (uploadAttemptsCount < 3) {
        if (coroutineJob.isCancelled) return GallevoWorker.JobResult.FAILURE

        val uploadedTill = uploader.uploadDataPoints(dataPoints, coroutineJob)
        if (uploadedTill == -1L) {
          uploadAttemptsCount++
        } else {
          GallevoLogger.logDebugTagged(
            "CollisionUploader\$TripRequestUploader",
            "uploadRequest",
            "Uploaded collision data for: $request, till: $uploadedTill"
          )
          if (!endedTrip) {
            // A request is deleted only when the returned timestamp equals the last fetched
            // point's timestamp. Otherwise its watermark moves to uploadedTill, which becomes the
            // next uploadStart through request.uploadWatermark.
            if (uploadedTill == dataPoints.last().timestamp) {
              GallevoLogger.logDebugTagged(
                "CollisionUploader\$TripRequestUploader",
                "uploadRequest",
                "Deleting request: $request"
              )
              dataStore.collisionRequests.deleteRequest(tripTimestamp, dataType)
            } else {
              dataStore.collisionRequests.updateWatermark(
                tripTimestamp,
                dataType,
                uploadedTill
              )
            }
          } else {
            // The in-progress path only advances the watermark, so the request stays queued for
            // later runs.
            dataStore.collisionRequests.updateWatermark(tripTimestamp, dataType, uploadedTill)
          }
          return GallevoWorker.JobResult.SUCCESS
        }
      }

      if (uploadAttemptsCount == 3) {
        GallevoLogger.logDebugTagged(
          "CollisionUploader\$TripRequestUploader",
          "uploadRequest",
          "Collision upload attempts exhausted, skipping upload."
        )
        // RETRY keeps the request and its watermark unchanged for the next scheduled run.
        return GallevoWorker.JobResult.RETRY
      }

      return GallevoWorker.JobResult.SUCCESS
    }
  }

  /**
   * Runs when its scheduler delivers a Job and uploads the summary for a single event of an active
   * trip.
   */
  internal class ActiveTripUploader(
    private val context: Context,
    private val dataStore: DataStore,
    private val tripTimestamp: Long,
    private val event: Event
  ) : SchedulerTask<Job?> {
    override fun onValue(job: Job?) {
      val watermark = dataStore.collisionRequests.getUploadWatermark(
        tripTimestamp,
        EventType.AccidentSummary
      )
      // -1 means no AccidentSummary request is stored for this trip.
      if (watermark == -1L) {
        GallevoLogger.logDebugTagged(
          "CollisionUploader\$ActiveTripUploader",
          "run",
          "No accident summary request found in db, returning"
        )
      } else if (watermark < event.timestamp) {
        // The range [tripTimestamp, tripTimestamp + 1] is then narrowed to an exact timestamp
        // match.
        val trips: List<PartialTrip> = dataStore.getDataPointsAscending(
          PartialTrip::class.java,
          tripTimestamp,
          tripTimestamp + 1,
          -1
        )
        val trip = trips.firstOrNull { it.timestamp == tripTimestamp }
        if (trip == null) {
          GallevoLogger.logDebugTagged(
            "CollisionUploader\$ActiveTripUploader",
            "run",
            "No partial trip found, cannot upload accident summary for active trip"
          )
          return
        }
        // No client snapshot is passed because only the per-event summary path is used, and that
        // path never reads it.
        val tripUploader = TripRequestUploader(
          context,
          dataStore,
          trip,
          emptyList(),
          job!!,
          null,
          true
        )
        // This overload neither moves the request watermark nor deletes the request, so the queued
        // AccidentSummary request remains for the main upload pass.
        tripUploader.uploadAccidentSummary(event)
      } else {
        GallevoLogger.logDebugTagged(
          "CollisionUploader\$ActiveTripUploader",
          "run",
          "Accident summary was already uploaded for this event, returning"
        )
      }
    }
  }
}
