/*
 * Gives Gson a string encoding for TimeAnchor: TimeAnchor.fromString parses incoming text and
 * toString() produces outgoing text, so both must use one spelling per value.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import us.cylevik.client.data.TimeAnchor

class TimeAnchorAdapter : JsonSerializer<TimeAnchor?>, JsonDeserializer<TimeAnchor?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TimeAnchor? {
        // Asking asString of a JSON null or object throws UnsupportedOperationException.
        return TimeAnchor.fromString(json.asString)
    }

    override fun serialize(
        src: TimeAnchor?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        return if (src == null) null else JsonPrimitive(src.toString())
    }
}
