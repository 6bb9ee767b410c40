/*
 * Builds one Gson per holder with snake_case field names and a fixed set of per-type adapters,
 * then lets each subclass add its own settings before the instance is created. The gson property
 * is filled during construction by buildGson, which calls the abstract configure hook.
 * getIntentExtra and getBundleExtra read a JSON string extra and parse it with that same instance.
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

abstract class AbstractGsonHolder {

    /**
     * Set in the base constructor, so configure runs before any subclass property initializers
     * have run; an override must not rely on subclass fields.
     */
    val gson: Gson = buildGson()
    /**
     * Returns the same instance as gson, not a second configuration.
     */
    val gson2: Gson
        get() = gson

    private fun buildGson(): Gson {
        // LOWER_CASE_WITH_UNDERSCORES maps a field such as tripIds to the JSON key trip_ids.
        // enableComplexMapKeySerialization writes maps with non-string keys as arrays of key/value
        // pairs instead of using each key's toString.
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
        // The subclass gets the builder after the shared settings and before create, so anything
        // it registers is part of the resulting instance.
        configure(builder)
        // create takes a snapshot, so later changes to the builder do not reach gson.
        return builder.create()
    }

    abstract fun configure(builder: GsonBuilder)

    /**
     * Returns null when the intent is null or the extra is absent. JSON that does not parse makes
     * Gson throw instead of returning null.
     */
    fun <T> getIntentExtra(intent: Intent?, extraKey: String, type: Class<T>): T? {
        if (intent != null) {
            val jsonL = intent.getStringExtra(extraKey)
            if (jsonL != null) {
                return gson.fromJson(jsonL, type)
            }
        }
        return null
    }

    /**
     * Same lookup as getIntentExtra, but reads a String from a Bundle.
     */
    fun <T> getBundleExtra(bundle: Bundle?, extraKey: String, type: Class<T>): T? {
        if (bundle != null) {
            val jsonL = bundle.getString(extraKey)
            if (jsonL != null) {
                return gson.fromJson(jsonL, type)
            }
        }
        return null
    }
}
