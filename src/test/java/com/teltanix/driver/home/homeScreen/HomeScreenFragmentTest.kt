package com.teltanix.driver.home.homeScreen

import androidx.recyclerview.widget.RecyclerView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.MockServerRule
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.logInToMain
import com.teltanix.driver.runUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Log in, then home: its list shows the home cards the server sends (the app talks to the REST server replacement
 * at the MOCK_FOR_TESTS address).
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class HomeScreenFragmentTest {

    @get:Rule
    val serverRule = MockServerRule()

    @Test
    fun afterLogInHomeShowsItsCards() {
        val main = logInToMain("dana.rivera@example.com", "ride-safe-1")
        var list: RecyclerView? = null
        runUntil {
            list = main.findViewById(R.id.homeRv)
            (list?.childCount ?: 0) > 0
        }

        assertTrue("home shows no rows", (list?.childCount ?: 0) > 0)
    }
}
