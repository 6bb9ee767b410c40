package models

import org.joda.time.b_2

/**
 * Both ends are inclusive; if start is after end, no date is contained.
 */
fun DateRange.contains(date: b_2): Boolean {
    return date <= end && date >= start
}
