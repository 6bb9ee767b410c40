package com.gallevo.sdk.manager

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.work.WorkManager
import app.gallevo.GallevoResultListener
import com.gallevo.sdk.Gallevo
import com.gallevo.sdk.GallevoOperationResult
import com.gallevo.sdk.data.GPS
import com.gallevo.sdk.data.Trip
import com.gallevo.sdk.detection.DataMessage
import com.gallevo.sdk.detection.DataStore
import com.gallevo.sdk.detection.GallevoPreferences
import com.gallevo.sdk.detection.HandlerHolder
import com.gallevo.sdk.detection.LocationUpdateManager
import com.gallevo.sdk.detection.SqsUploader
import com.gallevo.sdk.detection.TrackerCore
import com.gallevo.sdk.detection.TravelMode
import com.gallevo.sdk.services.PreferentialJobScheduler
import com.gallevo.sdk.services.TripService
import com.gallevo.sdk.utilities.ClockUtil
import com.gallevo.sdk.utilities.GallevoSdkUtils
import com.microsoft.thrifty.protocol.BinaryProtocol
import com.microsoft.thrifty.transport.BufferTransport
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.GallevoUtility
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.Job
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import server.MockServer
import server.SdkBackend
import us.cylevik.client.data.Driver
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.util.EnvManager

/**
 * A ride's drive through the drive-detection SDK, as the app runs it (MOCK_FOR_TESTS, the SDK's backend in the server
 * replacement): the ride's start begins a drive, its location fixes go to the SDK's location listener, the ride's end
 * ends the drive in the trip processor, and the trip is saved and its summary uploaded to the backend, once. Robolectric runs
 * no Play services and no services by itself: the test connects the SDK's location client and hands it the fixes on
 * the SDK's looper, as the fused provider would, and starts the SDK's trip service when the SDK asks for it.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DriveFromLocationsTest {

    private var server: MockServer? = null

    /** The SDK's backend is the server replacement (MOCK_FOR_TESTS: localhost:8080), with no uploads counted yet. */
    @Before
    fun setUp() {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        SdkBackend.uploads.clear()
        server = MockServer(8080).start()
    }

    /** The SDK is torn down as at sign-out, so its store and its drives don't reach the next test, whose clock starts over. */
    @After
    fun tearDown() {
        var tornDown = false
        GallevoUtility.teardownGallevo(RuntimeEnvironment.getApplication()) { tornDown = true }
        settle { tornDown }
        server?.stop()
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    /** Runs the loopers and the trip service starts until [until]; a start with command [held] is kept, and returned. */
    private fun settle(held: Int? = null, until: () -> Boolean = { false }): Intent? {
        var kept: Intent? = null
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
                .filter { it.component?.className == TripService::class.java.name }
                .forEach {
                    if (it.getIntExtra("calledFrom", 0) == held) kept = it
                    else Robolectric.buildService(TripService::class.java, it).create().startCommand(0, 1)
                }
            if (until() || kept != null) return kept
            Thread.sleep(50)
        }
        return kept
    }

    /** Sets the SDK up and runs until the app has its result (which ends the set-up in progress) and [until]. */
    private fun setUpSdk(app: Context, until: () -> Boolean) {
        var succeeded: Boolean? = null
        GallevoUtility.setupGallevoWithCallback(app, false, object : GallevoResultListener {
            override fun onResult(success: Boolean, result: GallevoOperationResult) { succeeded = success }
        })
        settle { succeeded != null && until() }
        assertEquals(true, succeeded)
    }

    /** Nothing runs or waits on the SDK's scheduler (upload rounds, catch-up jobs). */
    private fun schedulerIdle() = TrackerCore.getInstance(RuntimeEnvironment.getApplication())?.sessionManager?.coroutineContext2?.get(Job)?.children?.none() == true

    @Test
    fun anUploadRoundStartsNoOther() {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.setDriver(GsonHelper.gson.fromJson("""{"id": 101, "slug": "dana-rivera"}""", Driver::class.java), app)
        // Each upload requested re-registers the required UPLOAD work, under a new id.
        val requiredUpload = { WorkManager.getInstance(app).getWorkInfosByTag(PreferentialJobScheduler.JobType.UPLOAD.requiredTag).get().map { it.id } }
        setUpSdk(app) { Gallevo.isSDKSetup(app) && requiredUpload().isNotEmpty() && schedulerIdle() }
        val registered = requiredUpload()
        Thread.sleep(2000)
        assertEquals(registered, requiredUpload())
    }

    @Test
    fun aDataPointSentToTheQueueCarriesTheUserIdAsItsUserId() {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.setDriver(GsonHelper.gson.fromJson("""{"id": 101, "slug": "dana-rivera"}""", Driver::class.java), app)
        setUpSdk(app) { Gallevo.isSDKSetup(app) }
        val gps = GPS.Builder().setTimestamp(1000L).setLatitude(37.7).setLongitude(-122.4).build()
        SqsUploader.createInstance(app).uploadDataPoints(listOf(gps), Job())
        val sent = Buffer().write(Base64.getDecoder().decode(SdkBackend.queues.values.flatten().last()))
        val message = DataMessage.ADAPTER.read(BinaryProtocol(BufferTransport(sent)))
        assertEquals(GallevoPreferences.getInstance(app).gallevoConfiguration.driverId, message.userId)
    }

    @Test
    fun aRideDrivenAsLocationsIsATripOfTheTripProcessorAndItsSummaryIsUploadedOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { shadowOf(locationManager).setProviderEnabled(it, true) }
        AppPreferences.setDriver(GsonHelper.gson.fromJson(
            """{"id": 101, "slug": "dana-rivera", "first_name": "Dana", "last_name": "Rivera", "email": "dana.rivera@example.com"}""",
            Driver::class.java), app)
        setUpSdk(app) { Gallevo.isSDKSetup(app) }

        val ride = GsonHelper.gson.fromJson("""{"slug": "ride-7f3a"}""", us.cylevik.client.data.Trip::class.java)
        GallevoUtility.performGallevoOperationOnce(1, ride, app)
        val tracker = TripManager::class.java.getDeclaredField("activityTracker").apply { isAccessible = true }
        settle { TrackerCore.getInstance(app)?.vehicleManager?.let { tracker.get(it) } != null }
        val manager = TrackerCore.getInstance(app).vehicleManager
        val processor = manager.driveEngine.tripManager
        assertTrue(processor.isTripInProgress)
        val listener = tracker.get(manager) as LocationUpdateManager
        val sdkLooper = Handler(HandlerHolder.getLooper())
        driveNorth(listener, sdkLooper)

        // The phone is offline when the ride ends: the trip is analysed, and its summary waits for the network.
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setDefaultNetworkActive(false)
        GallevoUtility.performGallevoOperationOnce(3, ride, app)
        var trips = emptyList<Trip>()
        settle {
            sdkLooper.post { trips = DataStore.getInstance().getDataPointsAscending(Trip::class.java, 0, ClockUtil.currentTimeMillis(), -1) }
            shadowOf(HandlerHolder.getLooper()).idle()
            trips.singleOrNull()?.state == Trip.TripState.ANALYZED && schedulerIdle()
        }
        assertFalse(processor.isTripInProgress)
        val trip = trips.single()
        assertEquals(TravelMode.Drive, trip.tripTypeV2)
        assertEquals(1040.0, trip.distance, 30.0)
        assertTrue(SdkBackend.uploads.isEmpty())
        // Back online while the SDK's looper is busy (as while it waits for its trip service): the summary is uploaded,
        // and the upload runs that follow don't send it again.
        shadowOf(HandlerHolder.getLooper()).pause()
        connectivity.setDefaultNetworkActive(true)
        GallevoSdkUtils.uploadAllDataTypes()
        settle { SdkBackend.uploads.values.sum() > 1 }
        shadowOf(HandlerHolder.getLooper()).unPause()
        assertEquals(1, SdkBackend.uploads.values.sum())
    }

    @Test
    fun aRidesTwoDrivesUploadTwoSummariesEachOnce() {
        val app = RuntimeEnvironment.getApplication()
        // As on a phone, the app's process is named and its network validated, so WorkManager runs the SDK's work.
        app.applicationInfo.processName = app.packageName
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { shadowOf(locationManager).setProviderEnabled(it, true) }
        AppPreferences.setDriver(GsonHelper.gson.fromJson("""{"id": 101, "slug": "dana-rivera"}""", Driver::class.java), app)
        setUpSdk(app) { Gallevo.isSDKSetup(app) }
        val ride = GsonHelper.gson.fromJson("""{"slug": "ride-7f3a"}""", us.cylevik.client.data.Trip::class.java)
        val tracker = TripManager::class.java.getDeclaredField("activityTracker").apply { isAccessible = true }
        val sdkLooper = Handler(HandlerHolder.getLooper())
        // The ride's start (period 2) drives to the pick-up, its departure (period 3) to the drop-off; the arrival and
        // the ride's end stop each drive, whose summary is uploaded, and no later upload run sends one again.
        for ((drive, period) in listOf(1, 2).withIndex()) {
            GallevoUtility.performGallevoOperationOnce(period, ride, app)
            settle { TrackerCore.getInstance(app)?.vehicleManager?.let { it.driveEngine.tripManager.isTripInProgress && tracker.get(it) != null } == true }
            val listener = tracker.get(TrackerCore.getInstance(app).vehicleManager) as LocationUpdateManager
            driveNorth(listener, sdkLooper)
            GallevoUtility.performGallevoOperationOnce(3, ride, app)
            settle { SdkBackend.uploads.values.sum() > drive + 1 }
            assertEquals(drive + 1, SdkBackend.uploads.values.sum())
        }
        // A minute on, another leg whose trip service start that begins the drive (command 1) comes after the stop: the
        // drive ends in the millisecond it starts, and its summary too is uploaded once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        GallevoUtility.performGallevoOperationOnce(2, ride, app)
        val driveStart = settle(held = 1)
        GallevoUtility.performGallevoOperationOnce(3, ride, app)
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildService(TripService::class.java, driveStart).create().startCommand(0, 1)
        settle { SdkBackend.uploads.values.sum() > 3 }
        assertEquals(3, SdkBackend.uploads.values.sum())
    }

    /** North at 13 m/s for 80 s, then standing, a fix a second. */
    private fun driveNorth(listener: LocationUpdateManager, sdkLooper: Handler) {
        for (second in 0 until 90) {
            val fix = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 37.7749 + minOf(second, 80) * 0.000117; longitude = -122.4194; accuracy = 5f
                speed = if (second < 80) 13f else 0f; time = ClockUtil.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            }
            // Connected as Play services would report it (here the client's connection fails and is retried each minute).
            sdkLooper.post { listener.connected = true; listener.onLocationChanged(fix) }
            shadowOf(HandlerHolder.getLooper()).idle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }
}
