/*
 * Checks how TripCancellationReasonsViewModel gets cancellation reasons. settings(...) wraps a
 * JSON reasons list in a driver settings response, and reasonsFromSettings maps it to reasons.
 * loadReasons falls back to defaultReasons when no settings are held.
 */
package com.teltanix.driver.tripCancellationWarning.viewModel

import android.app.Application
import app.resources.SettingsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.response.settings.SettingsResponseDriver

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripCancellationReasonsViewModelTest {

    private val model = TripCancellationReasonsViewModel(RuntimeEnvironment.getApplication())

    private fun settings(reasonsJson: String) = GsonHelper.gson.fromJson(
        """{"settings":{"trips":{"driver_cancellation_reasons":$reasonsJson}}}""",
        SettingsResponseDriver::class.java
    )

    @Test
    fun reasonsFromDriverSettingsKeepTheirKeys() {
        val reasons = model.reasonsFromSettings(
            settings("""[{"key":"sick","description":"I am sick"},{"description":"Other"}]""")
        )!!
        // The second entry has no key and comes back with an empty string as its key. An empty
        // list gives null, not an empty list.
        assertEquals(listOf("I am sick" to "sick", "Other" to ""), reasons.map { it.reason to it.key })
        assertNull(model.reasonsFromSettings(settings("[]")))
    }

    @Test
    fun withoutDriverSettingsTheDefaultReasonsAreOffered() {
        // clearInstance drops the held settings before loadReasons runs, so it finds none.
        SettingsManager.clearInstance()
        model.loadReasons()
        assertEquals(model.defaultReasons().map { it.key }, model.reasons.value!!.map { it.key })
    }
}
