package location.store

import com.google.gson.Gson
import org.joda.time.DateTime

/**
 * Column conversions for the location tables: times are stored as epoch millis and message lists as
 * JSON arrays.
 */
class Converters {

    private val gson = Gson()

    fun fromDateTime(value: DateTime?): Long? = value?.millis

    fun toDateTime(value: Long?): DateTime? = value?.let { DateTime(it) }

    fun fromPickupProcedure(value: String?): String? = value

    fun fromDropoffProcedure(value: String?): String? = value

    fun fromMessages(messages: List<String>?): String? = messages?.let { gson.toJson(it) }
}
