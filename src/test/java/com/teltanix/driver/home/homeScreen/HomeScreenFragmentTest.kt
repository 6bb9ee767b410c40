package com.teltanix.driver.home.homeScreen

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.loginFlow.login.view.LoginFlowActivity
import java.time.Duration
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

/**
 * Log in, then home: its list shows the home cards the server sends (the app talks to the REST server replacement
 * at the MOCK_FOR_TESTS address).
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class HomeScreenFragmentTest {

    private val server = MockServer(8080).start()

    init {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, EnvManager.EnvConfig.MOCK_FOR_TESTS.name)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    /** Lets the app run until [done] holds: the main looper, with the server answering on its own threads. */
    private fun runUntil(done: () -> Boolean) {
        for (round in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun afterLogInHomeShowsItsCards() {
        val app = RuntimeEnvironment.getApplication()
        // Location was allowed and is on, so home does not hand over to the permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val login = Robolectric.buildActivity(LoginFlowActivity::class.java).setup().get()
        val email = login.findViewById<EditText>(R.id.emailEt)!!
        email.setText("dana.rivera@example.com")
        login.findViewById<View>(R.id.continueButton)!!.performClick()
        // The e-mail is known: its field locks and the password is asked.
        runUntil { !email.isEnabled }
        login.findViewById<EditText>(R.id.passwordEt)!!.setText("ride-safe-1")
        login.findViewById<View>(R.id.continueButton)!!.performClick()
        runUntil { login.isFinishing }

        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        var list: RecyclerView? = null
        runUntil {
            list = main.findViewById(R.id.homeRv)
            (list?.childCount ?: 0) > 0
        }

        assertTrue("home shows no rows", (list?.childCount ?: 0) > 0)
    }
}
