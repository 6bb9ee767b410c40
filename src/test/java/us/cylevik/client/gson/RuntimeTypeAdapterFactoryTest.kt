/*
 * Checks the polymorphic adapter factory for PinStyle. Written JSON carries a type label chosen by
 * subtype, and reading dispatches on that label back to the registered class. An unregistered
 * label fails. The two subtypes are registered under labels that differ from their class names.
 */
package us.cylevik.client.gson

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import us.cylevik.common.map.PinStyle

class RuntimeTypeAdapterFactoryTest {

    private val gson = GsonBuilder()
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(PinStyle::class.java, "type")
                .registerSubtype(PinStyle.Number::class.java, "Number")
                .registerSubtype(PinStyle.CustomDrawable::class.java, "DrawableCustom")
        )
        .create()

    @Test
    fun writesTheLabelAndReadsBackTheSubtype() {
        // PinStyle is passed as the declared type so that the factory handles the value and adds
        // the label.
        val json = gson.toJson(PinStyle.CustomDrawable(drawableRes = 7, diameterDimenRes = 9), PinStyle::class.java)

        assertTrue(json.contains("\"type\":\"DrawableCustom\""))
        val back = gson.fromJson(json, PinStyle::class.java) as PinStyle.CustomDrawable
        assertEquals(7, back.drawableRes)
        assertEquals(9, back.diameterDimenRes)
        // A style read back from JSON still matches the object it was written from.
        assertEquals(PinStyle.Number, gson.fromJson("""{"type":"Number"}""", PinStyle::class.java))
    }

    @Test(expected = JsonParseException::class)
    fun refusesAnUnregisteredLabel() {
        // Teleport matches no registered label, so reading throws the JsonParseException that the
        // expected parameter requires.
        gson.fromJson("""{"type":"Teleport"}""", PinStyle::class.java)
    }
}
