/*
 * Reads SerializedTripType from a JSON string via SerializedTripType.fromString and writes it back
 * as its toString() text, returning null for a null value.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import us.cylevik.client.data.SerializedTripType

class SerializedTripTypeAdapter : JsonSerializer<SerializedTripType?>, JsonDeserializer<SerializedTripType?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SerializedTripType? {
        // Strip any quotes included in the trip type
        val jsonAsString = json.asString?.replace("\"", "")
        // Every quote character is removed first, so a string whose content is wrapped in extra
        // quotes, written as "\"x\"" in JSON, reaches fromString as x.
        return SerializedTripType.fromString(jsonAsString)
    }

    override fun serialize(
        src: SerializedTripType?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        return if (src == null) null else JsonPrimitive(src.toString())
    }
}
