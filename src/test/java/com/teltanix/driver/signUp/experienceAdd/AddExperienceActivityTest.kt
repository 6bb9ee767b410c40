/*
 * Opens AddExperienceActivity on an existing entry with six years on both counts. The test checks
 * that both sliders start at six and draw without error, then confirms and reads the returned
 * entry from the result intent.
 */
package com.teltanix.driver.signUp.experienceAdd

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.material.slider.Slider
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.signUp.enums.ExperienceType
import com.teltanix.driver.signUp.experienceAdd.model.AddedExperienceItem
import com.teltanix.driver.util.GsonConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class AddExperienceActivityTest {

    @Test
    fun anEntryOfSixYearsIsEditedOnItsSlidersAndComesBackWithItsYears() {
        // As the experience list opens an entry to edit it.
        val item = AddedExperienceItem(ExperienceType.NANNY_BABYSITTER, 6, 6, "Two families", "exp-1")
        val intent = AddExperienceActivity.createIntent(RuntimeEnvironment.getApplication(), item)
        val activity = Robolectric.buildActivity(AddExperienceActivity::class.java, intent).setup().get()

        // A frame draws the sliders, which check their values against their range.
        val canvas = Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888))
        listOf(R.id.experienceSlider, R.id.childExperienceSlider).forEach {
            val slider = activity.findViewById<Slider>(it)!!
            assertEquals(6f, slider.value)
            // Material's Slider checks its value against its range and step when drawn and throws
            // on a mismatch. Drawing to a small bitmap canvas is therefore how the test proves
            // that six is a valid value for both sliders.
            slider.draw(canvas)
        }

        activity.findViewById<View>(R.id.confirmButton)!!.performClick()
        // The entry is read back through GsonConfig under the key experience_item, and !! fails if
        // confirming set no such extra.
        val result = GsonConfig.getIntentExtra(shadowOf(activity).resultIntent, "experience_item", AddedExperienceItem::class.java)!!
        assertEquals(6, result.yearsExperience)
        assertEquals(6, result.yearsChildExperience)
        assertEquals("exp-1", result.uniqueId)
    }
}
