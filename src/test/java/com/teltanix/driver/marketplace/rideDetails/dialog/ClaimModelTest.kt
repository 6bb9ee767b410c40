/*
 * Checks that a ClaimModel survives being written to a Parcel inside a Bundle and read back, as
 * happens when the claim dialog's arguments are saved and restored. One test fills every field.
 * The other leaves details and the background colour unset and sets the icon colour to 0. This
 * shows that 0 and null stay distinct after the trip.
 */
package com.teltanix.driver.marketplace.rideDetails.dialog

import android.os.Bundle
import claims2.ClaimState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClaimModelTest {

    private fun roundTrip(model: ClaimModel): ClaimModel {
        // The claim dialog receives its model through its arguments, the way newInstance puts it.
        val args = Bundle().apply { putParcelable("ui_model", model) }
        val parcel = android.os.Parcel.obtain()
        try {
            args.writeToParcel(parcel, 0)
            // Rewinds to the start so reading begins where writing began.
            parcel.setDataPosition(0)
            val read = Bundle.CREATOR.createFromParcel(parcel)
            // Without the model's class loader the Bundle cannot rebuild the ClaimModel from the
            // parcel.
            read.classLoader = ClaimModel::class.java.classLoader
            @Suppress("DEPRECATION")
            return read.getParcelable("ui_model")!!
        } finally {
            // Recycled in finally so the parcel goes back to its pool even if reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun claimResultKeepsItsTextsStateAndOptionalColours() {
        val copy = roundTrip(
            ClaimModel(
                header = "2 rides claimed",
                details = "No, take me to my rides",
                buttonText = "Claim more rides",
                type = ClaimState.CLAIMED,
                iconRes = 7,
                iconBackgroundColor = 0x11223344,
                cancelable = true
            )
        )

        assertEquals("2 rides claimed", copy.header)
        assertEquals("No, take me to my rides", copy.details)
        assertEquals("Claim more rides", copy.buttonText)
        assertEquals(ClaimState.CLAIMED, copy.type)
        assertEquals(7, copy.iconRes)
        // Not given in the constructor call above, so null must come back as null.
        assertNull(copy.iconColor)
        assertEquals(0x11223344, copy.iconBackgroundColor)
        assertTrue(copy.cancelable)
    }

    @Test
    fun errorModelWithoutDetailsOrColoursStaysEmpty() {
        val copy = roundTrip(ClaimModel("Trip no longer available", null, "OK", ClaimState.ERROR, 3, iconColor = 0))

        assertNull(copy.details)
        assertEquals(0, copy.iconColor)
        assertNull(copy.iconBackgroundColor)
        assertEquals(ClaimState.ERROR, copy.type)
        assertEquals(false, copy.cancelable)
    }
}
