/*
 * Start and end instants that bound a range of dates.
 */
package models

import org.joda.time.DateTime

class DateRange(
    val start: DateTime,
    val end: DateTime
)
