package us.cylevik.client.events.data

import us.cylevik.client.data.ClientResource
import us.cylevik.client.gson.GsonHelper
import org.joda.time.DateTime

class ClientEventData : ClientResource() {
    enum class EventName {
        STATE_CHANGED
    }

    val eventName : String? = null

    val resourceType : String? = null

    val resourceId : Int? = null

    val lat : Double? = null

    val lng : Double? = null

    val senderId : Int? = null

    val senderType : String? = null

    val receiverId : Int? = null

    /**
     * eventAttributes is a JSON string parsed again on every call; the caller must cast the result
     * to jsonResponseClass. Null or empty attributes give null.
     */
    fun getEventAttributesObject(jsonResponseClass: Class<*>): Any? {
        return GsonHelper.gson.fromJson(eventAttributes, jsonResponseClass)
    }

    val tripId : Int? = null

    val eventAttributes : String? = null

    val resourceIds : List<Int?>? = null

    val updatedAt : DateTime? = null

    val createdAt : DateTime? = null

    /**
     * Only the exact lowercase "state_changed" maps to an enum value; null or any other name
     * yields null.
     */
    val eventNameEnum: EventName?
        get() = when(eventName) {
            "state_changed" -> EventName.STATE_CHANGED
            else -> null
        }
}
