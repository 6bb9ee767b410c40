/*
 * Handles TripInvitationState as a bare JSON string for Gson, parsing with
 * TripInvitationState.fromString and writing toString(), and a null value returns null rather than
 * a primitive.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import us.cylevik.client.data.TripInvitationState

class TripInvitationStateAdapter : JsonSerializer<TripInvitationState?>,
    JsonDeserializer<TripInvitationState?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TripInvitationState? {
        return TripInvitationState.fromString(json.asString)
    }

    override fun serialize(
        src: TripInvitationState?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        // Any non-null value becomes a string primitive.
        return if (src == null) null else JsonPrimitive(src.toString())
    }
}
