package com.teltanix.driver.pushNotifications

import android.Manifest
import android.os.Looper
import com.gallevo.sdk.Gallevo
import com.google.firebase.messaging.RemoteMessage
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.GallevoUtility
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
 * The push command upload_gallevo_logs, as Firebase delivers it to the app's messaging service: the drive-detection
 * SDK uploads its preferences, its database and its zipped files to the SDK's backend in the server replacement.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UploadLogsCommandTest {

    private var server: MockServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theCommandUploadsTheSdkFilesToTheBackend() {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppPreferences.setDriver(GsonHelper.gson.fromJson(
            """{"id": 101, "slug": "dana-rivera", "first_name": "Dana", "last_name": "Rivera", "email": "dana.rivera@example.com"}""",
            Driver::class.java), app)
        SdkBackend.files.clear()
        server = MockServer(8080).start()
        GallevoUtility.setupGallevo(app, false)
        settle { Gallevo.isSDKSetup(app) }

        Robolectric.buildService(FcmNotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").addData("command", "upload_gallevo_logs").build())
        val prefs = "dana-rivera/com.gallevo.sdk._prefs.xml"
        val database = { SdkBackend.files.keys.any { it.startsWith("dana-rivera/com.gallevo.sdk.db.") } }
        val zips = { SdkBackend.files.filterKeys { it.endsWith(".zip") }.values }
        settle { SdkBackend.files.containsKey(prefs) && database() && zips().isNotEmpty() }

        assertTrue(SdkBackend.files.containsKey(prefs))
        assertTrue(database())
        assertNotNull(ZipInputStream(zips().first().inputStream()).nextEntry)
    }
}
