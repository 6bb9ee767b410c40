/*
 * Checks a date against a range, counting both ends as inside.
 */
package models

import org.joda.time.DateTime

infix fun DateRange.contains(date: DateTime): Boolean {
    return date <= end && date >= start
}
