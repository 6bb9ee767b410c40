package com.teltanix.driver.profile.settings.model

import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The map display setting shown in profile settings: each option maps to its own label.
 */
class NightModeOptionTest {

    @Test
    fun eachOptionMapsToItsLabel() {
        assertEquals(R.string.map_settings_automatic, NightModeOption.AUTOMATIC.size)
        assertEquals(R.string.map_settings_day, NightModeOption.ALWAYS_DAY.size)
        assertEquals(R.string.map_settings_night, NightModeOption.ALWAYS_NIGHT.size)
    }

    @Test
    fun labelsAreDistinct() {
        val labels = NightModeOption.values().map { it.size }
        assertEquals(labels.size, labels.toSet().size)
    }
}
