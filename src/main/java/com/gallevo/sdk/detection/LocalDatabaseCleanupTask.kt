package com.gallevo.sdk.detection

import android.content.Context
import com.gallevo.sdk.cdetectorlib.SdkHelpers
import com.gallevo.sdk.data.AccidentSummary
import com.gallevo.sdk.data.ClientSnapshot
import com.gallevo.sdk.data.DataPoint
import com.gallevo.sdk.data.Driver
import com.gallevo.sdk.data.PartialTrip
import com.gallevo.sdk.data.SdkHealth
import com.gallevo.sdk.data.TimestampedPayload
import com.gallevo.sdk.data.Trip
import com.gallevo.sdk.data.TripSummary
import com.gallevo.sdk.data.TripTimestampPoint
import com.gallevo.sdk.data.TripUploadRequest
import com.gallevo.sdk.services.GallevoWorker
import com.gallevo.sdk.utilities.ClockUtil
import com.gallevo.sdk.utilities.DataClassRegistry
import com.gallevo.sdk.utilities.TimeRange
import com.gallevo.sdk.utilities.GallevoLogger
import kotlinx.coroutines.Job
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * LocalDatabaseCleanupTask is responsible for cleaning up the
 * saved datapoints from the local database.
 *
 * Data points are removed based on the upload watermarks of the latest ClientSnapshot
 * and on the retention, expiration and driving duration limits of the datastore config.
 * Trips that haven't reached the ANALYZED state are not removed.
 */
class LocalDatabaseCleanupTask(private val context: Context, private val dataStore: DataStore) {

  /**
   *  This method is responsible for running the Data Cleanup task.
   */
  fun runCleanup(coroutineJob: Job): GallevoWorker.JobResult {
    val gallevoPreferences = GallevoPreferences.getInstance(context)
    val sdkConfig = gallevoPreferences.sdkConfig
    val datastoreConfig = sdkConfig.datastoreConfig ?: DatastoreConfig.DatastoreConfigBuilder().build()
    val currentTime = ClockUtil.currentTimeMillis()

    val snapshot = dataStore.orCreateClientSnapshot
    // Loaded once before the loop. Later classes use this list even after TripTimestampPoint rows
    // are deleted in the loop.
    val tripTimestampPoints = dataStore.getDataPointsAscending(
       TripTimestampPoint::class.java,
        0,
        currentTime,
        -1)

    val baseCutOffTimeStamp = getCutOffTimestampBasedOnRetentionCriteria(currentTime)
    var tripUploadWatermark = snapshot.getUploadWatermark(DataClassRegistry.toDataType(TripSummary::class.java))
    if (tripUploadWatermark == 0L) {
      tripUploadWatermark = 0L
    } else {
      val trips = dataStore.getDataPointsOrdered(Trip::class.java, 0L, tripUploadWatermark, 1, DataStore.SortOrder.DESC)
      if (trips.isNotEmpty()) {
        // The newest trip at or before the watermark moves the watermark to just before its later
        // end or decision timestamp.
        tripUploadWatermark = max(trips[0].timestampEnd, trips[0].tripEndDecisionTimestamp) - 1L
      }
    }
    var accidentSummaryRequest: TripUploadRequest? = null
    for (request in dataStore.collisionRequests.getAllRequests(null)) {
      if (request.dataType == EventType.AccidentSummary) {
        accidentSummaryRequest = request
        break
      }
    }
    val accidentSummaryCutOffTimestamp = if (accidentSummaryRequest == null) {
      // no accident summary upload requests, select the current timestamp
      currentTime
    } else {
      // no older than 20 minutes, or no older than request creation time whichever is older
      min(accidentSummaryRequest.uploadWatermark - AccidentSummary.TWENTY_MINS_MILLIS,
        accidentSummaryRequest.tripTimestamp - 1)
    }

    for (dataClass in DataClassRegistry.getDataClasses()) {
      // Cancellation is checked between steps. Deletions already done stay in place and FAILURE is
      // returned.
      if (coroutineJob.isCancelled) {
        return GallevoWorker.JobResult.FAILURE
      }
      val cutOffTimestamp = when {
        // A cutoff of -1 is below the range start of 0, so this pass leaves TripTimestampPoint
        // rows alone. They are only removed by the config pass.
        dataClass == TripTimestampPoint::class.java -> -1L
        dataClass == ClientSnapshot::class.java ->
          snapshot.timestamp - 1
        dataClass == Driver::class.java -> {
          val dataType = DataClassRegistry.toDataType(dataClass)
          // Capped just below the newest saved Driver timestamp, so at least the latest Driver
          // record survives.
          min(snapshot.getUploadWatermark(dataType), snapshot.getMaxSavedTimestamp(dataType) - 1)
        }
        dataClass == SdkHealth::class.java -> {
          val heartbeatConfig = sdkConfig.heartbeatConfig
          val maxRetentionDays = heartbeatConfig?.max_retention_days
          val retentionMillis = if (maxRetentionDays != null) TimeUnit.DAYS.toMillis(maxRetentionDays.toLong()) else null
          if (retentionMillis != null) {
            max(snapshot.getUploadWatermark(DataClassRegistry.toDataType(dataClass)), currentTime - retentionMillis)
          } else {
            Long.MAX_VALUE
          }
        }
        else -> {
          // by default clean up including last timestamp
          var defaultCutOff = Long.MAX_VALUE
          if (TripSummary.isPartOfTripSummary(dataClass)) {
            defaultCutOff = min(defaultCutOff, tripUploadWatermark)
          }
          if (SdkHelpers.isRecordingEnabled(sdkConfig)
            && TripSummary.isPartOfTripSummarySensorJoin(dataClass)) {
            // if trips pending sensor join exist, we should not delete any data for those trips
            defaultCutOff = snapshot.tripSummarySensorJoinWatermark.let {
              // A zero sensor-join watermark replaces the cutoff with 0 instead of taking a min.
              // Any earlier limit is dropped here.
              if (it == 0L) {
                return@let 0L
              }
              min(defaultCutOff, it - 1)
            }
          }
          if (AccidentSummary.isPartOfAccidentSummary(dataClass)) {
            defaultCutOff = min(defaultCutOff, accidentSummaryCutOffTimestamp)
          }

          val dataType = DataClassRegistry.toDataType(dataClass)
          // Never deletes past what has been uploaded for this data type.
          if (dataType != null && DataClassRegistry.getDataTypes().contains(dataType)) {
            // if we have a dataType and it's a listed dataType we check that as well
            defaultCutOff = min(defaultCutOff, snapshot.getUploadWatermark(DataClassRegistry.toDataType(dataClass)))
          }
          defaultCutOff
        }
      }

      // Long.MAX_VALUE means no class-specific limit. Either way the result never passes the base
      // retention cutoff.
      val finalCutOffTimestamp = if (cutOffTimestamp != Long.MAX_VALUE) {
        min(baseCutOffTimeStamp, cutOffTimestamp)
      } else {
        baseCutOffTimeStamp
      }
      GallevoLogger.logDebugTagged(TAG,
        "cleanupDataBasedOnSnapshotWatermarks",
        "database cleanup $dataClass: $finalCutOffTimestamp: ")
      dataStore.deleteDataPoints(dataClass, 0, finalCutOffTimestamp, DATA_BATCH_SIZE)

      // Snapshots, health and driver data skip the config-based passes and are only bounded by the
      // watermark pass above.
      if (dataClass != ClientSnapshot::class.java && dataClass != SdkHealth::class.java
        && dataClass != Driver::class.java) {
        // clean up based on the datastore cleanup config
        if (coroutineJob.isCancelled) {
          return GallevoWorker.JobResult.FAILURE
        }
        val retentionCutOffTimestamp =
           cutOffByTypeAndRetention(dataClass, currentTime, datastoreConfig, baseCutOffTimeStamp)
        val expirationCutOffTimestamp = cutOffByType(dataClass, currentTime, datastoreConfig)
        var configCutOffTimestamp = cutOffForTripTimestamps(dataClass, datastoreConfig, tripTimestampPoints)
        if (dataClass != TripTimestampPoint::class.java) {
          // Config cutoff: delete up to the later of the expiration cutoff and the driving-limit
          // cutoff, but never past the retention cutoff. Example: expiration 1,000, driving 3,000,
          // retention 2,000 gives min(max(1,000, 3,000), 2,000) = 2,000.
          configCutOffTimestamp = min(max(expirationCutOffTimestamp, configCutOffTimestamp), retentionCutOffTimestamp)
        }
        GallevoLogger.logDebugTagged(TAG,
          "cleanupDataBasedDataStoreCleanupConfig",
          "database cleanup $dataClass: $configCutOffTimestamp: ")
        dataStore.deleteDataPoints(dataClass, 0, configCutOffTimestamp, DATA_BATCH_SIZE)
        // Removes data between trips older than the retention cutoff, keeping a margin around each
        // trip point.
        val dataClassRanges = generateDeleteRange(tripTimestampPoints, retentionCutOffTimestamp)
        for (range in dataClassRanges) {
          if (coroutineJob.isCancelled) {
            return GallevoWorker.JobResult.FAILURE
          }
          dataStore.deleteDataPoints(dataClass, range.start, range.end, DATA_BATCH_SIZE)
        }
      }
    }

    val preferences = GallevoPreferences.getInstance(context)
    val lastTripSummaryWithVehicleType = preferences.getLastTripWithVehicleTag()
    val lastTripSummaryWithoutVehicleType = preferences.getLastTripWithoutVehicleTag()

    // delete cached tripSummary after cut off time
    val tripSummaryCutOffTime = cutOffByType(TripSummary::class.java, currentTime, datastoreConfig)
    // Cached trip summaries are dropped once the trip ended before the TripSummary expiration
    // cutoff.
    if (lastTripSummaryWithVehicleType != null && lastTripSummaryWithVehicleType.tripEndLocationTimestamp < tripSummaryCutOffTime) {
      preferences.lastTripWithVehicleTag = null
    }

    if (lastTripSummaryWithoutVehicleType != null && lastTripSummaryWithoutVehicleType.tripEndLocationTimestamp < tripSummaryCutOffTime) {
      preferences.lastTripWithoutVehicleTag = null
    }

    if (coroutineJob.isCancelled) {
      return GallevoWorker.JobResult.FAILURE
    }


    val debugStore = dataStore.debugDataStore
    val retentionCutOffTimestampForTrips =
       cutOffByTypeAndRetention(null, currentTime, datastoreConfig, baseCutOffTimeStamp)
    val finalCutOffTimestampForTrips =
       Math.min(
          Math.max(
             cutOffByType(null, currentTime, datastoreConfig),
             cutOffForTripTimestamps(null, datastoreConfig, tripTimestampPoints)
          ),
          retentionCutOffTimestampForTrips
       )
    debugStore.deleteBefore(finalCutOffTimestampForTrips)
    val ranges = generateDeleteRange(tripTimestampPoints, retentionCutOffTimestampForTrips)
    for (range in ranges) {
      if (coroutineJob.isCancelled) {
        return GallevoWorker.JobResult.FAILURE
      }
      debugStore.deleteBetween(range.start, range.end)
    }

    return GallevoWorker.JobResult.SUCCESS
  }

  /**
   * This function generates a list of ranges that need to be deleted while
   * maintaining a minimumTripMarginPeriod before and after every trip
   *
   * The function goes through the trip timestamp points and tries to generate ranges
   * maintaining the minimumTripMarginPeriod before and after every trip point
   *
   * @param tripTimestampPoints -  list of trip timestamp points for which ranges need to be generated
   * @param range - The range from zero to this timestamp will be broken into smaller ranges for deletion
   */
  private fun generateDeleteRange(
    tripTimestampPoints: ArrayList<TripTimestampPoint>,
    range: Long): ArrayList<TimeRange> {
    // since a trip timestamp point signifies either the start or end of a trip
    // a 10 minute margin is given to either sides of the trip timestamp point
    val minimumTripMarginPeriod = cleanupIntervalMillis
    val ranges = ArrayList<TimeRange>()
    var currentStart: Long = 0
    // Points are expected in ascending timestamp order. The break stops at the first point past
    // the range.
    for (tripTimestampPoint in tripTimestampPoints) {
      if (tripTimestampPoint.timestamp > range) {
        break
      }
      if (currentStart < tripTimestampPoint.timestamp - minimumTripMarginPeriod) {
        //in this case if you allow deletion
        // of points till tripTimestampPoint.timestamp - marginTime then there is no margin time
        // left at the start of the trip
        ranges.add(TimeRange(currentStart, tripTimestampPoint.timestamp - minimumTripMarginPeriod))
      }
      // Next deletable range starts one margin after this trip ends. Example: margin 600,000, trip
      // 1,000,000 to 2,000,000, range 5,000,000. This gives [0, 400,000] and [2,600,000,
      // 4,400,000].
      currentStart = tripTimestampPoint.timestampEnd + minimumTripMarginPeriod
    }
    // With no points, this yields the single range [0, range - margin] when range exceeds the
    // margin.
    if (currentStart < range - minimumTripMarginPeriod) {
      //in this case if you allow deletion
      // of points till range - marginTime then there is no
      // point in time between last tripTimestampPoint.timestampEnd
      // and range for which the marginTime condition
      // for points before the start of the trip is valid
      ranges.add(TimeRange(currentStart, range - minimumTripMarginPeriod))
    }
    return ranges
  }

  /**
   * The cleanup task selects a cutOffTimestamp based on which it removes older datapoints from DB.
   * The calculation of this cutOffTimestamp can be divided into 3 parts
   * 1. Get the oldest callback timestamp
   * 2. Get the timestamp of the first trip after the last analyzed trip
   * 3. Use the partial trip or the last tracker stop time if above are not found
   *
   * We then finally consider the smaller of step 1 and step 2
   */
  private fun getCutOffTimestampBasedOnRetentionCriteria(currentTimestamp: Long): Long {
    val cutOffBasedOnCallbacks = dataStore.sdkCallbackDataStore?.loadCallbacks()?.sortedWith(
       ByTimestampComparator()
    )?.let { callbacks ->
      if (callbacks.isNotEmpty()) {
        // Keeps everything from the oldest pending callback onward.
        callbacks.first().timestamp - 1
      } else {
        Long.MAX_VALUE
      }
    } ?: Long.MAX_VALUE
    val trips = dataStore.getDataPointsAscending(
       Trip::class.java,
        0,
        currentTimestamp,
        -1
    ).filter { it.isValid }

    var cutOffForTrips = Long.MAX_VALUE
    // Walks from the newest valid trip back to the newest ANALYZED one. The cutoff lands just
    // before the first trip after it, so unanalyzed trips are kept. If the newest trip is
    // analyzed, no trip limit applies. If none is analyzed, the cutoff is before the oldest trip.
    // An empty list leaves Long.MAX_VALUE.
    for (i in trips.size - 1 downTo 0) {
      val trip = trips[i]
      if (trip.state == Trip.TripState.ANALYZED) {
        if (i != trips.size - 1) {
          // there is a trip that hasn't been analyzed yet thus set the cleanup timestamp to that
          cutOffForTrips = trips[i + 1].timestamp - 1
        }
        break
      }
      if (i == 0) {
        // there is no analyzed trip, so cut off before the oldest trip
        cutOffForTrips = trips[0].timestamp - 1
      }
    }
    // The fallbacks apply only when neither callbacks nor trips gave a limit. The order is the
    // last partial trip, then the tracker stop time, then the current time.
    if (cutOffForTrips == Long.MAX_VALUE && cutOffBasedOnCallbacks == Long.MAX_VALUE) {
      val partialTrips = dataStore.getDataPointsAscending(
         PartialTrip::class.java,
          0,
          currentTimestamp,
          -1
      )
      return if (partialTrips.isNotEmpty()) {
        if (partialTrips.size > 1) {
          GallevoLogger.logDebugTagged(
             TAG, "getCutOffTimestampBasedOnRetentionCriteria",
             "${partialTrips.size} partial trips found. Expected only one"
          )
        }
        // there is atleast one partial trip without an end, so cutoff accordingly
        partialTrips.last().timestamp - 1
      } else {
        // there is no partial trip, let's look for the last recorded stop time from tracker core
        // if its present
        val lastTrackerCoreStopTime = TrackerCore.peekInstance()?.lastStopTime
        return lastTrackerCoreStopTime?.let {
          it - 1
        } ?: currentTimestamp
      }
    }
    return min(cutOffForTrips, cutOffBasedOnCallbacks)
  }

  /**
   * Return cutOffTimestamp based on minRetentionHours and configured retention per dataType
   */
  private fun cutOffByTypeAndRetention(clazz: Class<out DataPoint>?, currentTimestamp: Long,
                                       datastoreConfig: DatastoreConfig,
                                       retentionBasedCutOffTimestamp: Long): Long {
    var minRetentionHours = datastoreConfig.defaultMinRetentionHours
    if (clazz != null) {
      val dataTypeMinRetentionHours = datastoreConfig.customDataTypesCleanupConfigAndroid?.firstOrNull {
        it.minRetentionHours != null && it.dataType != null
           && it.dataType == DataClassRegistry.toDataType(clazz)
      }
      if (dataTypeMinRetentionHours != null) {
        // let's use the configured time for this dataclass if available
        minRetentionHours = dataTypeMinRetentionHours.minRetentionHours
      }
    }
    // Fails if there is neither a default nor a matching custom minRetentionHours.
    val cutOffByMinRetentionHours = currentTimestamp - TimeUnit.HOURS.toMillis(minRetentionHours!!.toLong())
    // Never deletes anything newer than minRetentionHours or past the retention-criteria cutoff.
    return min(cutOffByMinRetentionHours, retentionBasedCutOffTimestamp)
  }

  /**
   * Return cutOffTimestamp based on default or configured values of expirationHours per dataType
   */
  private fun cutOffByType(clazz: Class<out DataPoint>?,
                           currentTimestamp: Long,
                           datastoreConfig: DatastoreConfig): Long {
    var expirationHours = datastoreConfig.defaultExpirationHours
    if (clazz != null) {
      val dataTypeExpirationHours = datastoreConfig.customDataTypesCleanupConfigAndroid?.firstOrNull {
        it.expirationHours != null && it.dataType != null
           && it.dataType == DataClassRegistry.toDataType(clazz)
      }

      if (dataTypeExpirationHours != null) {
        // let's use the configured time for this dataclass if available
        expirationHours = dataTypeExpirationHours.expirationHours
      }
    }
    // Example: 24 expiration hours gives now - 86,400,000 - 1.
    return currentTimestamp - TimeUnit.HOURS.toMillis(expirationHours!!.toLong()) - 1L
  }

  /*
   * This function returns the cut off timestamp before which the most recent trips
   * go over the driving duration limit
   */
  private fun cutOffForTripTimestamps(clazz: Class<out DataPoint>?,
                                      datastoreConfig: DatastoreConfig,
                                      tripTimestampPoints: ArrayList<TripTimestampPoint>): Long {
    // TripTimestampPoint uses the largest limit among the default and all custom entries. This
    // keeps trip timestamps at least as long as any class's trace data.
    val limitHours = if (clazz == TripTimestampPoint::class.java) {
      val defaultDrivingDurationLimitHours = datastoreConfig.defaultDrivingDurationLimitHours!!
       datastoreConfig.customDataTypesCleanupConfigAndroid?.fold(
          defaultDrivingDurationLimitHours) {acc, v ->
        val dataTypeLimitHours = v.drivingDurationLimitHours
        if (dataTypeLimitHours != null && v.dataType != null && dataTypeLimitHours > acc) {
            dataTypeLimitHours
          } else {
            acc }
       } ?: defaultDrivingDurationLimitHours
    } else {
      // by default, use the defaultLimitHours
      var defaultLimitHours = datastoreConfig.defaultDrivingDurationLimitHours
      if (clazz != null) {
        val dataTypeLimitHours = datastoreConfig.customDataTypesCleanupConfigAndroid?.firstOrNull {
          it.drivingDurationLimitHours != null && it.dataType != null
             && it.dataType == DataClassRegistry.toDataType(clazz)
        }

        if (dataTypeLimitHours != null) {
          // let's use the configured time for this dataclass if available
          defaultLimitHours = dataTypeLimitHours.drivingDurationLimitHours
        }
      }
      defaultLimitHours
    }
    val limitSeconds = TimeUnit.HOURS.toSeconds(limitHours!!.toLong())

    // sum up the driving durations starting from the most recent trip
    var drivingDurationSeconds = 0
    for (point in tripTimestampPoints.reversed()) {
      // Adds this trip's length in whole seconds. The points are walked newest first, so the sum
      // is the most recent driving time.
      drivingDurationSeconds += point.timestampEnd
         .minus(point.timestamp)
         .toInt() / 1000
      val totalDrivingDurationSeconds = drivingDurationSeconds.toLong()
      if (totalDrivingDurationSeconds > limitSeconds) {
        // just before the driving duration was going over the limit
        return if (clazz != TripTimestampPoint::class.java) { // we try to remove most of the trip except trip timestamps
          // so that they can still be uploaded
          // this would remove the traces, but the timestamp will still remain
          (point.timestamp
             + (totalDrivingDurationSeconds - limitSeconds) * 1000L)
                     .minus(1)
        } else {
          point.timestamp - 1
        }
      }
    }
    // 0 means the recent trips stay within the limit, so nothing is cut for driving duration.
    return 0L
  }

  private class ByTimestampComparator : Comparator<TimestampedPayload> {
    override fun compare(o1: TimestampedPayload, o2: TimestampedPayload): Int {
      return o1.timestamp.compareTo(o2.timestamp)
    }
  }

  companion object {
    private const val TAG = "LocalDatabaseCleanupTask"
    private const val DATA_BATCH_SIZE = 2000
    @JvmField
    val cleanupIntervalMillis = TimeUnit.MINUTES.toMillis(10)
  }
}
