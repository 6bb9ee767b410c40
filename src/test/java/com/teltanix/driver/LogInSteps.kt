package com.teltanix.driver

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.loginFlow.login.view.LoginFlowActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Lets the app run until [done] holds: the main looper, with the server answering on its own threads. */
fun runUntil(done: () -> Boolean) {
    for (round in 1..100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        if (done()) return
        Thread.sleep(100)
    }
}

/**
 * Logs in on the log-in screen as a user would and opens the main screen that the log-in starts. Location was
 * allowed and is on, so home does not hand over to the permission screen.
 */
fun logInToMain(email: String, password: String): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(locationManager).setLocationEnabled(true)
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

    val login = Robolectric.buildActivity(LoginFlowActivity::class.java).setup().get()
    val emailField = login.findViewById<EditText>(R.id.emailEt)!!
    emailField.setText(email)
    login.findViewById<View>(R.id.continueButton)!!.performClick()
    // The e-mail is known: its field locks and the password is asked.
    runUntil { !emailField.isEnabled }
    login.findViewById<EditText>(R.id.passwordEt)!!.setText(password)
    login.findViewById<View>(R.id.continueButton)!!.performClick()
    runUntil { login.isFinishing }

    val next = shadowOf(app).nextStartedActivity
    assertEquals(MainActivity::class.java.name, next?.component?.className)
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
}
