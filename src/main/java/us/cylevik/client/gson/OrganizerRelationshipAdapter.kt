/*
 * Lets Gson read and write OrganizerRelationship as a plain string: deserialize feeds the
 * element's text to OrganizerRelationship.fromString, while serialize emits toString(), and a null
 * value returns null rather than a primitive.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import us.cylevik.client.data.OrganizerRelationship

class OrganizerRelationshipAdapter : JsonSerializer<OrganizerRelationship?>,
    JsonDeserializer<OrganizerRelationship?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): OrganizerRelationship? {
        // A JSON null or object element makes asString throw UnsupportedOperationException.
        return OrganizerRelationship.fromString(json.asString)
    }

    override fun serialize(
        src: OrganizerRelationship?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        return if (src == null) null else JsonPrimitive(src.toString())
    }
}
