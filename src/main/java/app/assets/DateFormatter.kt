/*
 * Formats a Joda date in the given zone with a pattern. A null date yields an empty string, and a
 * null zone id means the default zone.
 */
package app.assets

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object DateFormatter {

    fun formatDate(date: DateTime?, format: String,timeZoneId:String?): String  {
        if (date == null) return ""
        return date.withZone(DateTimeZone.forID(timeZoneId)).toString(format)

    }

}
