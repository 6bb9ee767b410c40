/*
 * Runs SsnCollectionActivity for an APPROVED_CARE_DRIVER against a MockServer on port 8080. Before
 * the screen is built, testDriverApi is run with a driver's email and password against that
 * server. The test types nine digits, presses save, idles the main looper, and then checks that
 * the activity is finishing with RESULT_OK. tearDown stops the server if one was started and
 * clears the environment property.
 */
package com.teltanix.driver.profile.ssn

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.rest.testDriverApi
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.MockServer
import us.cylevik.client.util.EnvManager

/** A signed-in driver's SSN goes through the vault stand-in to the server replacement, and the screen closes with OK. */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class SsnCollectionActivityTest {

    /**
     * Nullable so tearDown still works when the test fails before the server starts.
     */
    private var server: MockServer? = null

    @After
    fun tearDown() {
        server?.stop()
        // System properties last for the whole JVM, so the value is removed to keep it out of
        // later tests.
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    @Test
    fun aValidSsnIsSavedAndTheScreenClosesWithOk() {
        // Set before the server, the API and the activity are created.
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        // The port is fixed, so the test cannot start if another process holds 8080.
        server = MockServer(8080).start()
        val app = RuntimeEnvironment.getApplication()
        // Run for its effect before the screen opens; the returned API is not kept.
        testDriverApi(server!!, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        val ssn = Robolectric.buildActivity(SsnCollectionActivity::class.java, SsnCollectionActivity.createIntent(
            app, SsnCollectionActivity.UiModel(AccountStage.APPROVED_CARE_DRIVER))).setup().get()

        // The SSN field has the id android.R.id.edit in this screen's layout.
        ssn.findViewById<EditText>(android.R.id.edit)!!.setText("123456789")
        ssn.findViewById<View>(R.id.saveButton)!!.performClick()
        // Lets the save's posted work finish before the checks run.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ssn.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(ssn).resultCode)
    }
}
