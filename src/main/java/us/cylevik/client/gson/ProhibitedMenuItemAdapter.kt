/*
 * Serializes ProhibitedMenuItem as its toString() text and reads it back through
 * ProhibitedMenuItem.fromString, giving Gson one string per value. All parameters are nullable, so
 * null input passes through instead of failing Kotlin's parameter null checks.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import us.cylevik.client.response.ProhibitedMenuItem

class ProhibitedMenuItemAdapter : JsonSerializer<ProhibitedMenuItem?>, JsonDeserializer<ProhibitedMenuItem?> {
    override fun serialize(
        src: ProhibitedMenuItem?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null src or null text yields null, not a primitive.
        if (src?.toString() == null) {
            return null
        }
        return JsonPrimitive(src.toString())
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ProhibitedMenuItem? {
        return ProhibitedMenuItem.fromString(json?.asString)
    }
}
