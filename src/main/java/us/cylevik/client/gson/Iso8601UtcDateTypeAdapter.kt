/*
 * Reads and writes Joda DateTime values as JSON strings for Gson, using two formatters shared
 * through the companion. Serialization goes through formatUtc, while the public parseDate helper,
 * unlike deserialize, falls back to a month-day-year form when ISO parsing fails.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

class Iso8601UtcDateTypeAdapter : JsonSerializer<DateTime?>, JsonDeserializer<DateTime?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DateTime? {
        // JSON objects, arrays and JSON null fail here with a JsonParseException.
        if (json !is JsonPrimitive) {
            throw JsonParseException("The date should be a string value")
        }

        val format = parseFormatter
        // The formatter is shared by all instances, so parsing runs under its monitor.
        synchronized(format) {
            var date = json.asString
            // Strip surrounding quotes before parsing
            if (date != null && date.startsWith("\"")) {
                // Removes every quote character, not only the outer pair.
                date = date.replace("\"", "")
            }
            return format.parseDateTime(date)
        }
    }

    override fun serialize(
        src: DateTime?, typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val format = serializeFormatter
        synchronized(format) { return JsonPrimitive(formatUtc(src)) }
    }

    companion object {
        /**
         * Milliseconds and zone are not printed, and the Z is accurate only because formatUtc
         * converts to UTC first.
         */
        private val serializeFormatter = DateTimeFormat
            .forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withLocale(Locale.US)
        private val parseFormatter = ISODateTimeFormat.dateTimeParser()

        private fun parseSlashDate(dateStr: String): DateTime {
            // Slashes become dashes, so slash- and dash-separated month-day-year text parse alike,
            // in the default zone.
            return DateTime.parse(dateStr.replace("/", "-"), DateTimeFormat
                .forPattern("MM-dd-yyyy"))
        }

        private fun parseWithFallback(s: String, parse: () -> DateTime): DateTime {
            try {
                return parse()
            } catch (e: Exception) {
                // Only these two parse-failure types lead to the slash-date retry, and any other
                // exception is rethrown.
                when (e) {
                    is UnsupportedOperationException, is IllegalArgumentException -> { }
                    else -> throw e
                }
                return parseSlashDate(s)
            }
        }

        @JvmStatic
        fun formatUtc(date: DateTime?): String? {
            // Null gives null; for example, 10:00 at +02:00 prints as 08:00 followed by Z.
            return date?.withZone(DateTimeZone.UTC)?.toString(serializeFormatter)
        }

        fun parseDate(isoDateStr: String?): DateTime? {
            return if (isoDateStr == null) null else parseWithFallback(isoDateStr) {
                parseFormatter.parseDateTime(isoDateStr)
            }
        }
    }
}
