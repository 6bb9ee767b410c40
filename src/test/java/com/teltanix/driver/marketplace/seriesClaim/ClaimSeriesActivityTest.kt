package com.teltanix.driver.marketplace.seriesClaim

import android.content.Intent
import android.widget.TextView
import app.rest.testDriverApi
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.seriesClaim.model.ClaimUiModel
import extensions.toJsonString
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.MockServer

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class ClaimSeriesActivityTest {

    private val server = MockServer(0).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theClaimStatusSaysTheSelectionQualifies() {
        val app = RuntimeEnvironment.getApplication()
        val api = testDriverApi(server, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        val series = runBlocking { api.getSeries("series-41", "410 Grand Ave, Oakland, CA 94610") }
        val intent = Intent(app, ClaimSeriesActivity::class.java).putExtra("ui_model", ClaimUiModel(series).toJsonString())

        val activity = Robolectric.buildActivity(ClaimSeriesActivity::class.java, intent).setup().get()

        assertEquals(app.getString(R.string.claim_series_qualified), activity.findViewById<TextView>(R.id.claimStatusCount)!!.text.toString())
    }
}
