/*
 * Turns TripOpportunityState into its toString() text for output and hands incoming string
 * elements to TripOpportunityState.fromString, so the state travels as one JSON string.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import us.cylevik.client.data.TripOpportunityState

class TripOpportunityStateAdapter : JsonSerializer<TripOpportunityState?>,
    JsonDeserializer<TripOpportunityState?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TripOpportunityState? {
        // The element's raw text goes straight to fromString, with no quote removal, unlike the
        // trip type adapter.
        return TripOpportunityState.fromString(json.asString)
    }

    override fun serialize(
        src: TripOpportunityState?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        return if (src == null) null else JsonPrimitive(src.toString())
    }
}
