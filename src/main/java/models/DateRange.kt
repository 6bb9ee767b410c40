package models

import org.joda.time.b_2

/**
 * start and end are not checked; contains treats both as inclusive.
 */
class DateRange(
    val start: b_2,
    val end: b_2
)
