/*
 * Singleton holding a Gson built in init with the same naming policy and adapter list as
 * AbstractGsonHolder, but with no configure hook. Its helpers parse JSON string extras from an
 * Intent or Bundle, turn a map into a typed object by a JSON round trip, and store any object in
 * an Intent as a JSON string. putJsonExtra and fromIntent work as a pair when they are given the
 * same key and type. Every helper goes through the one gson instance.
 */
package us.cylevik.client.gson

import android.content.Intent
import android.os.Bundle
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.joda.time.DateTime
import us.cylevik.client.data.ClaimabilityState
import us.cylevik.client.data.OrganizerRelationship
import us.cylevik.client.data.PassengerRelationship
import us.cylevik.client.data.RelationshipRequestState
import us.cylevik.client.data.SerializedTripType
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.TripInvitationState
import us.cylevik.client.data.TripOpportunityState
import us.cylevik.client.data.TripState
import us.cylevik.client.data.TripTemplateState
import us.cylevik.client.data.VerificationStatus
import us.cylevik.client.response.InvitationType
import us.cylevik.client.response.ProhibitedMenuItem
import kotlin.jvm.JvmStatic

/**
 * Shared [Gson] instance configured with the app's type adapters.
 */
object GsonHelper {

    @JvmStatic
    val gson: Gson

    /**
     * This list repeats AbstractGsonHolder's. Editing one copy leaves the other unchanged, so the
     * two Gson instances can drift apart.
     */
    init {
        val builder = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(DateTime::class.java, Iso8601UtcDateTypeAdapter())
            .registerTypeAdapter(TripState::class.java, TripStateAdapter())
            .registerTypeAdapter(TripTemplateState::class.java, TripTemplateStateAdapter())
            .registerTypeAdapter(SerializedTripType::class.java, SerializedTripTypeAdapter())
            .registerTypeAdapter(InvitationType::class.java, InvitationTypeAdapter())
            .registerTypeAdapter(ProhibitedMenuItem::class.java, ProhibitedMenuItemAdapter())
            .registerTypeAdapter(VerificationStatus::class.java, VerificationStatusAdapter())
            .registerTypeAdapter(ClaimabilityState::class.java, ClaimabilityStateAdapter())
            .registerTypeAdapter(RelationshipRequestState::class.java, RelationshipRequestStateAdapter())
            .registerTypeAdapter(PassengerRelationship::class.java, PassengerRelationshipAdapter())
            .registerTypeAdapter(OrganizerRelationship::class.java, OrganizerRelationshipAdapter())
            .registerTypeAdapter(TimeAnchor::class.java, TimeAnchorAdapter())
            .registerTypeAdapter(TripOpportunityState::class.java, TripOpportunityStateAdapter())
            .registerTypeAdapter(TripInvitationState::class.java, TripInvitationStateAdapter())
            .enableComplexMapKeySerialization()
        gson = builder.create()
    }

    fun <T> fromIntent(jsonL: Intent?, extraKey: String, type: Class<T>): T? {
        val jsonS = jsonL?.getStringExtra(extraKey)
        return if (jsonS != null) gson.fromJson(jsonS, type) else null
    }

    @JvmStatic
    fun <T> fromBundle(jsonL: Bundle?, extraKey: String, type: Class<T>): T? {
        val jsonS = jsonL?.getString(extraKey)
        return if (jsonS != null) gson.fromJson(jsonS, type) else null
    }

    /**
     * Converts a map into [type] by serializing it to JSON and parsing it back.
     */
    fun <T> fromMap(map: Map<String, Any>?, type: Class<T>): T? {
        // A null map gives null rather than an empty object.
        if (map == null) {
            return null
        }
        // Map keys are written verbatim, so they must already be snake_case. For example,
        // {"search_radius": 5} fills searchRadius, but {"searchRadius": 5} leaves it unset.
        val jsonL = gson.toJson(map)
        return gson.fromJson(jsonL, type)
    }

    fun putJsonExtra(target: Intent, key: String?, data: Any?) {
        // A null data serializes to the text null, which fromIntent later parses back to null.
        val json = gson.toJson(data)
        target.putExtra(key, json)
    }

    /**
     * Alias that returns the same gson instance.
     */
    @JvmStatic
    val gson2
        get() = gson
}
