/*
 * Checks PlacesModel built two ways: from an autocomplete prediction, and from a typed string that
 * a geocoded Address then overwrites.
 */
package us.cylevik.common.model

import android.app.Application
import android.location.Address
import com.google.android.libraries.places.api.model.AutocompletePrediction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlacesModelTest {

    @Test
    fun predictionFillsNamesAndTheCacheKeyIgnoresCase() {
        val prediction = AutocompletePrediction.builder("place-1")
            .setPrimaryText("12 Main St")
            .setSecondaryText("Springfield, IL")
            .build()

        val model = PlacesModel(prediction)

        // The address joins primary and secondary text with a comma and a space.
        assertEquals("12 Main St, Springfield, IL", model.address)
        assertEquals("place-1", model.placeId)
        assertEquals("Springfield, IL", model.secondaryName)
        // A model with a leading space and upper-case text has the same cache key, so the key
        // ignores case and that space.
        assertEquals(PlacesModel.getCacheKey(PlacesModel(" 12 MAIN ST, Springfield, IL", null)), model.cacheKey())
        // With no address, the cache key is null.
        assertNull(PlacesModel(null, null).cacheKey())
    }

    @Test
    fun geocodedAddressReplacesTheNames() {
        val model = PlacesModel("12 main", null)
        val address = Address(Locale.US).apply {
            setAddressLine(0, "12 Main St, Springfield, IL 62701, USA")
            subThoroughfare = "12"
            thoroughfare = "Main St"
            locality = "Springfield"
            adminArea = "IL"
        }

        // The Address replaces the typed "12 main". address takes the first address line,
        // primaryName joins number and street, and secondaryName joins locality and admin area.
        model.updateFromAddress(address)

        assertEquals("12 Main St, Springfield, IL 62701, USA", model.address)
        assertEquals("12 Main St", model.primaryName)
        assertEquals("Springfield, IL", model.secondaryName)
    }
}
